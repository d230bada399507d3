/*
 * Serializable set of boolean switches, each false until assigned.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class Development implements Serializable {
    public boolean isTestHttp;
    public boolean isOpen;
    public boolean isOpenDefaultCard;//是否显示我的七日楼栋卡
    public boolean isOpenFile;//是否显示图片
    public boolean IsTodayDaKa;
    public boolean isPrintLog;
}
