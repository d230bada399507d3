package com.lantevo.gonggongchangsuo.model;

import java.io.Serializable;

public class XiaoFangXieYi implements Serializable {
    public String AddTime; //添加时间	String	yyyy-MM-dd HH:mm:ss
    public String FireSafetyId;    //	id	string	
    public String HireName;    //乙方（场所主或者物业单位）负责人姓名	string	
    public String HireSignature;    //乙方（场所主或者物业单位）负责人签名	string	img
    /**
     * XieYiShuAdapter shows this name as the row label.
     */
    public String RentName;    //甲方（租赁方）负责人姓名	string	
    public String RentSignature;    //甲方（租赁方）负责人签名	string	img
    public String RoomId;   //	建筑id
}
