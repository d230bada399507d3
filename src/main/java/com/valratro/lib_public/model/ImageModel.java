/*
 * Serializable holder of one image's ids, building id, file path and name, time, type and
 * training-image fields, with no logic.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class ImageModel implements Serializable {
    public String ImgId;
    public String BuildingId;
    public String FilePath;
    public String FileName;
    public String AddTime;
    public String ImgType;
    public String StationSignature;
    public String TrainImgId;
    public String TrainPath;
}
