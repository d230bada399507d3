/*
 * Shows a glossary of definitions in three groups: building and site types, responsible roles, and
 * inspection actions. initView fills three string lists, each entry a bracketed term, a full-width
 * colon and its definition. initNet then inflates one text row per entry into the matching
 * LinearLayout. initNet reads the lists that initView fills, so it relies on initView running
 * first.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.utils.AnJianTong;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class ZhuanYeXingActivity extends AppActivity {
    /**
     * Each list lives for the activity's lifetime. A second initView call would append the same
     * entries again, and initNet would add duplicate rows.
     */
    private List<String> jzCs = new ArrayList<>();
    private List<String> zeRen = new ArrayList<>();
    private List<String> zhuTi = new ArrayList<>();
    private LinearLayout llJzCs,llZeRen,llZhuTi;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("小安检相关定义");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zhuan_ye_xing;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llJzCs = findViewById(R.id.ll_jz_cs);
        // This container ID comes from a different R class than the other two containers.
        llZeRen = findViewById(com.lantevo.video.R.id.ll_ze_ren);
        llZhuTi = findViewById(R.id.ll_zhu_ti);

        jzCs.add("【住宅建筑】：属于民用建筑，包含各类商住楼、城中村的出租屋建筑。");
        jzCs.add("【公共建筑】：属于民用建筑，包含各类政府部门大楼、学校、银行、影剧院、车站、码头、大型超市、商业综合体等公用建筑。");
        jzCs.add("【工业建筑】：指用于工业生产、经营、加工、存储、所用的建筑。");
        jzCs.add("【临时构建物】：临时建设的工棚（宿舍、车间、仓库、洗手间、垃圾房、配电房等）。");
        jzCs.add("【三小场所】：泛指建筑占地面积在一定范围内的小档口、小作坊、小娱乐等场所和单位。也有地方分为“九小场所”、“六小场所”等。（一般小档口一般不超过300平米；小作坊一般不超过250平米；小娱乐场所一般不超过200平米）。");
        jzCs.add("【居住房】：一般指用于在民用建筑内（住宅建筑、公共建筑）用于居住的场所。包含商住房、自建房、出租房等居住场所。");

        jzCs.add("【一般单位】：一般指处于民用建筑内，除开三小场所、公共场所、工业企业范畴，面积较小、人数较少，火灾风险较小的供办公、加工、存储、所用的场所和单位。（即也属于面积较小的公共场所）。");
        jzCs.add("【公共场所】：一般指处于民用建筑内，面积较大、人数较多，或拥有较大火灾风险的场所和单位（消防重点单位居多）。");
        jzCs.add("【工业企业】：指处于工业建筑范围内，用于工业生产经营、加工贸易、存储、运输及其配套服务的场所和单位。");

        zeRen.add("【责任人】：管理单元（所创建的建筑、场所）内的法人、业主、实际产权所有人。");
        zeRen.add("【管理人】：管理单元接收法人、业主、设计产权所有人或受其委托的实际管理人、转租人聘请的专（兼）职管理员。");
        zeRen.add("【管理员】：管理单元的责任人、管理人及其授权管理的专（兼职）管理员。");

        zhuTi.add("【巡查】：责任主体依法对管理单元进行快捷、不全面的检查（所有规定检查项不少于1次的检查）。");
        zhuTi.add("【检查】：责任主体依法对管理单元进行细致、全面的检查（所有规定的检查项全部检查完成）。");
        zhuTi.add("【整改】：对管理单元检查的隐患进行整改，即可以巡查完成，也可以检查完成整改记录（拍照上传）。");
        zhuTi.add("【建档】：管理员对管理单元进行信息采集、巡查、检查、整改、培训后自动形成标准化记录的过程和行为。");
    }

    @Override
    public void initNet() {
        super.initNet();

        // Each entry gets its own freshly inflated row view, because a single view instance can
        // have only one parent.
        for (int i = 0; i < jzCs.size(); i++) {
            View inflate = View.inflate(this, com.obvelia.zhuzhai.R.layout.layout_view_textview, null);
            TextView viewById = inflate.findViewById(com.obvelia.zhuzhai.R.id.tv_text);
            // The end offset is the index just past the first full-width colon. For "【责任人】：…" the
            // colon is at index 5, so anInt is 6 and the range 0 to 6 spans "【责任人】：". If an entry
            // had no colon, indexOf returns -1, anInt becomes 0, and the range is empty.
            int anInt = jzCs.get(i).indexOf("：") + 1;
            viewById.setText(AnJianTong.getColorString(0,anInt,jzCs.get(i)));

            llJzCs.addView(inflate);
        }

        for (int i = 0; i < zeRen.size(); i++) {
            View inflate = View.inflate(this, com.obvelia.zhuzhai.R.layout.layout_view_textview, null);
            TextView viewById = inflate.findViewById(com.obvelia.zhuzhai.R.id.tv_text);
            // Same term-and-colon range as the loop above, here for the role definitions.
            int anInt = zeRen.get(i).indexOf("：") + 1;
            viewById.setText(AnJianTong.getColorString(0,anInt,zeRen.get(i)));

            llZeRen.addView(inflate);
        }
        for (int i = 0; i < zhuTi.size(); i++) {
            View inflate = View.inflate(this, com.obvelia.zhuzhai.R.layout.layout_view_textview, null);
            TextView viewById = inflate.findViewById(com.obvelia.zhuzhai.R.id.tv_text);
            // Same term-and-colon range for the action definitions. Rows are appended in list
            // order, so on-screen order matches the add calls in initView.
            int anInt = zhuTi.get(i).indexOf("：") + 1;
            viewById.setText(AnJianTong.getColorString(0,anInt,zhuTi.get(i)));

            llZhuTi.addView(inflate);
        }
    }
}
