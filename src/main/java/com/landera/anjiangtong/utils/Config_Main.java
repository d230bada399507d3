/*
 * Holds static, app-wide lookup tables for grids of module entries: each group pairs drawable
 * resource ids or display labels with route path strings, and a caller picks one entry by its
 * position in each array. Nothing here is computed, and the arrays are public and non-final, so
 * any code can read or replace them.
 */
package com.landera.anjiangtong.utils;

import scaq.com.xiaoanjian_android.R;

/**
 * 全局通用变量管理
 */
public class Config_Main {
    //创建模块的预览图片
    public static Integer[] images = new Integer[]{
            //房间的风格
            R.mipmap.fragment_room_2,
            R.mipmap.fragment_room_3,
            R.mipmap.fragment_room_4,
            R.mipmap.fragment_room_8,
            R.mipmap.fragment_room_9,
            R.mipmap.fragment_room_10,
            R.mipmap.fragment_room_14,
            R.mipmap.fragment_room_15,
            R.mipmap.fragment_room_16,
    };
    /**
     * Nine icons, the same count as jianCahRootNames and jianChaRootrouteUrls, so reordering one
     * of these three arrays without the others would pair an icon with a different label or route.
     */
    public static Integer[] jianChaRootImg = new Integer[]{
            R.mipmap.ic_xiaofanganquan,
            R.mipmap.ic_xiaosangongcheng_black,
            R.mipmap.ic_jiaotonganquan_root,
            R.mipmap.ic_shequsanfang_root,
            R.mipmap.ic_anquanshengchan_root,
            R.mipmap.ic_senlinfanghuo_root,
            R.mipmap.ic_weifangjibianpo_root,
            R.mipmap.ic_diandongchechongdiandian_root,
            R.mipmap.ic_yingjijiuyuan_root,
    };

    /**
     * Has no entries, so any indexed read from it throws ArrayIndexOutOfBoundsException.
     */
    public static Integer[] images1 = new Integer[]{

    };
    /**
     * Nine labels, matching the nine images and nine routeUrls by position.
     */
    public static String[] names = new String[]{
            "三小场所",
            "居住房",
            "公共场所",
            "工业企业",
            "一般单位",
            "住宅建筑",
            "工业建筑",
            "公共建筑",
            "临时构建物"
    };
    public static String[] names1 = new String[]{
            "学法园地",
            "趣味视频",
            "聚焦安全",
            "知识训练",
            "公司",
            "产品",
            "活动",
            "打卡",
            "物联"

    };
    public static String[] jianCahRootNames = new String[]{
            "消防安全",
            "小散工程",
            "交通安全",
            "社区三防",
            "安全生产",
            "森林防火",
            "危房及边坡",
            "电动车充电点",
            "应急救援",
    };
    /**
     * Each path has a module/group/listFloorDetail shape, and entry i belongs to names[i] and
     * images[i].
     */
    public static String[] routeUrls = new String[]{
            "/sanxiao/sanxiao/listFloorDetail",
            "/chuzufang/chuzufang/listFloorDetail",
            "/gonggongchangsuo/gonggongchangsuo/listFloorDetail",
            "/gongyeqiye/gongyeqiye/listFloorDetail",
            "/yibandanwei/yibandanwei/listFloorDetail",
            "/zhuzhai/zhuzhai/listFloorDetail",
            "/gongyejianzhu/gongyejianzhu/listFloorDetail",
            "/gonggongjianzhu/gonggongjianzhu/listFloorDetail",
            "/linshigoujianwu/linshigoujianwu/listFloorDetail",
    };
    /**
     * Only two distinct paths recur here, so several categories in jianCahRootNames open the same
     * destination and are told apart only by their index.
     */
    public static String[] jianChaRootrouteUrls = new String[]{
            "/jiancha/xiaofanganquan/listFloorDetail",
            "/xiaosan/xiaosangongcheng/listFloorDetail",
            "/xiaosan/xiaosangongcheng/listFloorDetail",
            "/jiancha/xiaofanganquan/listFloorDetail",
            "/xiaosan/xiaosangongcheng/listFloorDetail",
            "/jiancha/xiaofanganquan/listFloorDetail",
            "/xiaosan/xiaosangongcheng/listFloorDetail",
            "/jiancha/xiaofanganquan/listFloorDetail",
            "/xiaosan/xiaosangongcheng/listFloorDetail",
    };
    /**
     * Paired by position with the nine labels in names1; these paths lead into several different
     * modules, and the last one ends with a slash.
     */
    public static String[] routeUrls1 = new String[]{
            "/video/video/faguilist",
            "/video/video/videolist",
            "/video/video/jiaodianguanchalist",
            "/lib_zhishitiku/zhishitiku/zhishitiku",
            "/video/video/shangchenglist",
            "/video/video/anquanchanpinlist",
            "/video/video/huodonglist",
            "/lib_public/public/anquandaka",
            "/lib_equipment/equipment_user_data/"
    };

}
