/*
 * Plain Serializable record of one person tied to a room by RoomId. Its status is held as an int,
 * and its images as a list of non-static inner PiImage objects.
 */
package com.lantevo.chuzufang.model;

import java.io.Serializable;
import java.util.List;

public class PersonInfo implements Serializable {

    public String PeopleName;
    public String PeopleId;
    public String PeopleCard;
    public String PeoplePhone;
    public String PeopleRemark;
    public int PeopleStatus;//是否已结
    public String EnterTime;
    public String RoomId;
    public List<PiImage> Imgs;

    public class PiImage implements Serializable {
        public String PeopleImgId;
        public String PeoplePath;
    }
}
