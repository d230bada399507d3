/*
 * Serializable training record with theme, time, lecturer, people count, content, ids and a list
 * of images.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class PeiXun implements Serializable {
    public String BuildingId;
    public String RoomId;
    public String TrainId;
    public String TrainTheme;
    public String TrainTime;
    public String LectorName;
    public String AddName;
    public String AddTime;
    public String PeopleNum;
    public String TrainContent;
    public List<TrainImg> TrainImgs;

    /**
     * Static nested, so TrainImg instances can be created and serialized without a PeiXun.
     */
    public static class TrainImg implements Serializable {
        public String TrainPath;
        public String TrainImgId;
    }
}
