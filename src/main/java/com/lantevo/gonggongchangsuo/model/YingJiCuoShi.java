package com.lantevo.gonggongchangsuo.model;

import java.io.Serializable;
import java.util.List;

public class YingJiCuoShi implements Serializable {
    public String AddTime; //添加时间	String	yyyy-MM-dd HH:mm:ss
    public String DutySignature;    //	责任人签名	String	
    public String EmergencyId; //	id	String  新增是不传
    public String EmergencyRemark; //	内容	string
    public String EmergencyTitle;  //	标题	string
    public String LandlordName; //	房东	string
    public String LandlordPhone;    //	房东电话	string
    public String PolicePhone;  //	公安系统	string
    public String StationPhone; //	消防站	string
    /**
     * An unset type reads 0, not the listed default 1. Only 5 opens its own screen in the adapter.
     */
    public int EmergencyType;  //	类型	int	类型 默认1，单位负责人及联系方式2，消防安全管理人及联系方式3，消防联络员及联系方式4，应急处置职责分工及演练组织5
    public String RoomId;   // 建筑id
    public List<Image> Imgs;

    /**
     * The adapter shows this as the row label; EmergencyTitle does not fill it in this class.
     */
    public String title;

    /**
     * Equal only when this EmergencyId is non-null and matches the other's. With a null id, equals
     * returns false even for the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof YingJiCuoShi) {
            YingJiCuoShi m = (YingJiCuoShi) o;
            if (EmergencyId != null)
                return EmergencyId.equals(m.EmergencyId);
        }
        return false;
    }

    public class Image implements Serializable {
        public String EmergencyImgId;   //id
        public String EmergencyPath; //图片
    }
}
