package com.valratro.lib_public.model;

import java.io.Serializable;

//用于检查机制列表 动态控制UI显示 子数据
public class CheckUIData implements Serializable {
    public String index;
    public String prentId;
    public boolean isYinHuan;//是否添加了父级 有则跳过
    /**
     * The sign of kouFen matters: 0 means none and below 0 means a deduction.
     */
    public int kouFen;//是否添加了隐患 0代表没有，小于0代表扣分，大于0代表买过了
    public boolean hasAdded;//是否已添加到父级父立
}
