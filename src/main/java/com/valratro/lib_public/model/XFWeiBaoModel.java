/*
 * Serializable maintenance record: time, maintainer name, phone and id, plus a list of images,
 * each with a path and image id.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class XFWeiBaoModel implements Serializable {
    public String AddTime;
    public String MaintenanceName;
    public String MaintenancePhone;
    public String MaintenanceId;

    public List<WBImage> ImgList;

    public class WBImage implements Serializable {
        public String MaintenancePath;
        public String MaintenanceImgId;

    }
}
