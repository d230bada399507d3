/*
 * Serializable danger entry with text fields, IsRectify and RectifyNum codes, two image lists and
 * rectify data. ZhengGaiTongZhiAdapter displays it and writes typed text back into Opinion, Advise
 * or According.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class Danger implements Serializable {
    /**
     * A String, shown right after the label in ZhengGaiTongZhiAdapter; for example "3" appears as
     * the label followed by 3 and a colon.
     */
    public String num;
    public String DangerId;
    public String ExamineItem;
    public String ExamineItemContent;
    public String F_QuickQuery;//大标题
    public String Remark;//详细内容
    public String ISDanger;
    public String Advise;
    public String According;
    public String Opinion;//检查意见
    public String AfterRemark;//复查结果
    public String ExamineDangerId;
    public String F_SimpleSpelling;
    public int IsRectify;//0无隐患，1有隐患，2立改
    public int RectifyNum;//0:复查，1:继续整改
    public List<Images> ListImg;//检查照片
    public List<Images> DangerImgs;//复查照片
    public List<RectifyInfo> RectifyData;//整改通知书
    /**
     * Plain booleans that stay false until set.
     */
    public boolean isOpen;
    public boolean isShare;

    /**
     * Images is a non-static inner class, so each instance keeps a reference to its enclosing
     * Danger.
     */
    public class Images implements Serializable {
        public String ExamineDangerId;
        public String DangerPath;
        public int DangerImgType;
    }
}
