/*
 * Sets the screen title and layout, then in initView fills four string lists, each with six
 * numbered descriptive lines covering the same pattern of checking tool, record book, rating,
 * reporting, learning and service entries.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class ShiYongXingActivity extends AppActivity {
    private LinearLayout llQunZhong;
    private LinearLayout llYeZhu;
    private LinearLayout llBuMen;
    private LinearLayout llLingDao;
    /**
     * The lists start empty at construction and are only appended to by initView, which does not
     * clear them first.
     */
    private List<String> qunZhong = new ArrayList<>();
    private List<String> yeZhu = new ArrayList<>();
    private List<String> buMen = new ArrayList<>();
    private List<String> lingDao = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("小安检作用");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_shi_yong_xing;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Entries (1) to (5) line up by position across the four lists; entry (6) differs in the
        // last list.
        qunZhong.add("（1）群众对照各类消防标准检查的“小工具”；【九宫格入口】");
        qunZhong.add("（2）群众自我消防学习记录的“小帐本”；【“档案盒”记录】");
        qunZhong.add("（3）群众自我评级安全的“小尺子”；【“ABC”评级】");
        qunZhong.add("（4）群防群治的“小喇叭”；【隐患投诉上传】");
        qunZhong.add("（5）群众学习消防法规、知识的“小书库”；【动画、法规、案例视频】");
        qunZhong.add("（6）为群众提供便民服务的“小商城”。【服务、产品、广告窗口】");

        yeZhu.add("（1）责任人、管理人对照各类消防标准检查的“小工具”；【九宫格入口】");
        yeZhu.add("（2）责任人、管理人自我消防学习记录的“小帐本”；【“档案盒”记录】");
        yeZhu.add("（3）责任人、管理人自我评级安全的“小尺子”；【“ABC”评级】");
        yeZhu.add("（4）责任人、管理人的“小喇叭”；【隐患投诉上传】");
        yeZhu.add("（5）责任人、管理人学习消防法规、知识的“小书库”；【动画、法规、案例视频】");
        yeZhu.add("（6）为责任人、管理人提供便民服务的“小商城”。【服务、产品、广告窗口】");

        buMen.add("（1）部门对照各类消防标准的开展消防监管的“小工具”；【九宫格入口】");
        buMen.add("（2）部门减轻消防监管压力的“小帐本”；【“档案盒”记录】");
        buMen.add("（3）部门考评管理单元安全等级的“小尺子”；【“ABC”评级】");
        buMen.add("（4）部门监管管理单元的“小喇叭”；【隐患投诉上传】");
        buMen.add("（5）部门学习消防法规、知识的“小书库”；【动画、法规、案例视频】");
        buMen.add("（6）为部门提供便民服务的“小商城”。【服务、产品、广告窗口】");

        lingDao.add("（1）领导对照各类消防标准的开展消防监管的“小工具”；【九宫格入口】");
        lingDao.add("（2）领导独立考评消防管理的“小帐本”；【“档案盒”记录】");
        lingDao.add("（3）领导考评管理单元及监管部门工作成效的“小尺子”；【“ABC”评级】");
        lingDao.add("（4）领导观察监管部门、管理单元动态的“小喇叭”；【隐患投诉上传】");
        lingDao.add("（5）领导学习消防法规、知识的“小书库”；【动画、法规、案例视频】");
        lingDao.add("（6）为领导提供决策的“数据库”。【系统管理后台】");

    }

    @Override
    public void initNet() {
        super.initNet();
    }
}
