/*
 * Shows a hint screen for one of nine place or building categories, then lets a logged-in user
 * open that category's registration screen. The category name arrives as the "name" intent extra
 * in initData and drives two switches over the same nine names. setImage picks three images and
 * two texts for the name. getClassByT maps the name to a fully qualified activity class loaded by
 * reflection. Tapping create either opens that class and closes this screen, or opens the login
 * route when no login info is stored; tapping cancel just closes it.
 */
package com.valratro.lib_public.ui;

import alan.app.base.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.alibaba.android.arouter.launcher.ARouter;

public class PbHintCreateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Three illustration slots, filled in setImage; every one of the nine cases sets all three
     * from mipmaps with matching suffixes 2, 3 and 4.
     */
    private ImageFilterView ifv2, ifv3, ifv4;
    /**
     * tvText1 holds the short highlighted headline and tvText the longer plain description; both
     * are set in setImage.
     */
    private TextView tvText,tvText1;
    private ImageFilterView ifv_create, ifv_cancle;
    /**
     * name selects the category for both setImage and getClassByT; both fields are read from
     * intent extras in initData.
     */
    private String name, routeUrl;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_hint_create;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ifv2 = findViewById(R.id.ifv_2);
        ifv3 = findViewById(R.id.ifv_3);
        ifv4 = findViewById(R.id.ifv_4);

        tvText = findViewById(R.id.tv_text_2);
        tvText1 = findViewById(R.id.tv_text_1);
        ifv_create = findViewById(R.id.ifv_create);
        ifv_cancle = findViewById(R.id.ifv_cancle);
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        ifv_create.setOnClickListener(this);
        ifv_cancle.setOnClickListener(this);
        // setImage switches on name, so name must already hold the category read from the intent
        // by the time initView reaches this call.
        setImage();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Values are taken from the extras bundle and cast straight to String.
        name = (String) getIntent().getExtras().get("name");
        routeUrl = (String) getIntent().getExtras().get("routeUrl");
    }

    private void setImage() {
        // Each case matches the exact category text; a name that matches no case leaves the images
        // and texts as the layout defines them.
        switch (name) {
            case "居住房":
                ifv2.setImageResource(R.mipmap.hint_create_jz_2);
                ifv3.setImageResource(R.mipmap.hint_create_jz_3);
                ifv4.setImageResource(R.mipmap.hint_create_jz_4);
                tvText1.setText(getColorString("指住宅用房。"));
                tvText.setText("指住宅用房，包括别墅、公寓、员工家庭宿舍和集体宿舍、员工单身宿舍和学生宿舍。但不包括住宅楼的地下室，如人防、无人居住等，也不包括托儿所、病房、疗养院、酒店等具有特殊用途的房屋。");
                break;
            case "一般单位":
                ifv2.setImageResource(R.mipmap.hint_create_yb_2);
                ifv3.setImageResource(R.mipmap.hint_create_yb_3);
                ifv4.setImageResource(R.mipmap.hint_create_yb_4);

                tvText1.setText(getColorString("指规模大于三小场所，小于工业企业的社会组织单位。"));
                tvText.setText("社会一般单位，界于三小场所与工业企业之间的社会组织单位，规定了制定制度规程、开展巡查检查、配备设施器材等7项工作职责。");
                break;
            case "三小场所":
                ifv2.setImageResource(R.mipmap.hint_create_sx_2);
                ifv3.setImageResource(R.mipmap.hint_create_sx_3);
                ifv4.setImageResource(R.mipmap.hint_create_sx_4);
                tvText1.setText(getColorString("指小档口、小作坊、小娱乐场所。"));
                tvText.setText("1、具有销售、服务性质的商店、营业性餐馆、饭店、小吃店、汽车摩托车修理店、洗衣店、电器维修店等;\n" +
                        "2、具有加工、生产、制造性质的家庭作坊;\n" +
                        "3、具有休闲、娱乐功能的酒吧、茶艺馆、沐足屋、棋牌室、桌球室、麻将房、美容美发店等 。");
                break;
            case "工业建筑":
                ifv2.setImageResource(R.mipmap.hint_create_gy_2);
                ifv3.setImageResource(R.mipmap.hint_create_gy_3);
                ifv4.setImageResource(R.mipmap.hint_create_gy_4);
                tvText1.setText(getColorString("指从事各类生产活动和存储的建筑物和构筑物"));
                tvText.setText("指供人民从事各类生产活动和储存的建筑物和构筑物。包括,工业厂房, 可分为通用工业厂房和特殊工业厂房。");
                break;
            case "工业企业":
                ifv2.setImageResource(R.mipmap.hint_create_gq_2);
                ifv3.setImageResource(R.mipmap.hint_create_gq_3);
                ifv4.setImageResource(R.mipmap.hint_create_gq_4);
                tvText1.setText(getColorString("指直接从事工业性生产经营活动(或劳务)的营利性经济组织。"));
                tvText.setText("工业企业必须完备的三个法律程序:\n" +
                        "1、必须正式在国家工商管理部门注册备案;\n" +
                        "2、必须有特定的名称、固定的经营场所、一定的资金、一定的组织机构和企业章程;\n" +
                        "3、能独立对外行使法定权利和承担法律义务，");
                break;
            case "公共场所":
                ifv2.setImageResource(R.mipmap.hint_create_gc_2);
                ifv3.setImageResource(R.mipmap.hint_create_gc_3);
                ifv4.setImageResource(R.mipmap.hint_create_gc_4);
                tvText1.setText(getColorString("指供公众从事社会生活的各种场所。"));
                tvText.setText("公共场所指供公众从事社会生活的各种场所。公共场所是提供公众进行工作、学习、经济、文化、社交、娱乐、体育、参观、医疗、卫生、休息、旅游和满足部分生活需求所使用的一切公用建筑物、场所及其设施的总称。典型的公共场所如图书馆、医院、电影院等。");
                break;
            case "住宅建筑":
                ifv2.setImageResource(R.mipmap.hint_create_zz_2);
                ifv3.setImageResource(R.mipmap.hint_create_zz_3);
                ifv4.setImageResource(R.mipmap.hint_create_zz_4);
                tvText1.setText(getColorString("指为居住而建造的建筑物，如住宅楼、公寓、别墅等"));
                tvText.setText("住宅建筑指为居住而建造的建筑物，如住宅楼、公寓、别墅等");
                break;
            case "公共建筑":
                ifv2.setImageResource(R.mipmap.hint_create_gg_2);
                ifv3.setImageResource(R.mipmap.hint_create_gg_3);
                ifv4.setImageResource(R.mipmap.hint_create_gg_4);
                tvText1.setText(getColorString("指供人们进行各种公共活动的建筑"));
                tvText.setText("公共建筑是指供人们进行各种公共活动的建筑。一般包括办公建筑、商业建筑旅游建筑、科教文卫建筑、通信建筑、交通运输类建筑等。");
                break;
            case "临时构建物":
                ifv2.setImageResource(R.mipmap.hint_create_ls_2);
                ifv3.setImageResource(R.mipmap.hint_create_ls_3);
                ifv4.setImageResource(R.mipmap.hint_create_ls_4);
                // Unlike the other eight cases, this headline is set as plain text, so it gets no
                // red colour or bold weight.
                tvText1.setText("指临时建设的工棚、宿舍、车间、仓库、洗手间、垃圾房、配电房等建筑");
                tvText.setText("临时构建物是临时建设的工棚（宿舍、车间、仓库、洗手间、垃圾房、配电房等）");
                break;
        }
    }

    /**
     * 字体变色，部分字体加粗（最后一个字符除外）
     */
    public static SpannableString getColorString(String text) {
        // Both spans end at length minus one, so every character but the last is coloured and
        // bolded. For "指住宅用房。" (six characters), indices 0 to 4 are styled and the closing full
        // stop stays plain. The text needs at least one character, because otherwise the end index
        // would be negative.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E94D29")), 0, text.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        return spannableString;
    }



    @Override
    public void onClick(View v) {
        // The id decides the action; a click from any other view does nothing.
        int viewId = v.getId();
        if (viewId == R.id.ifv_create) {
            create();
        } else if (viewId == R.id.ifv_cancle) {
            // Cancel closes the hint without opening anything else.
            finish();
        }
    }

    public void create() {
        // A non-null login info is the only check for being logged in.
        if (AnJianTongApplication.getLoginInfo() != null) {
            Intent intent = new Intent(this, getClassByT());
            // The same page_type value of 1 is passed for every category.
            intent.putExtra("page_type", 1);
            startActivity(intent);
            // Finishing after starting the target removes the hint from the back stack, so Back
            // from the registration screen does not return here.
            finish();
        } else {
            // Without login the hint is not finished; the login route opens on top of it.
            ARouter.getInstance().build("/app/app/login").navigation();
        }
    }

    public Class getClassByT() {
        // Targets are named by string and loaded with Class.forName, so each class is looked up
        // only at run time from what the app contains. Each category name maps to its own class
        // here.
        String className = "";
        switch (name) {
            case "一般单位":
                className = "com.lantevo.yibandanwei.ui.YbAnQuanDengJiActivity";
                break;
            case "三小场所":
                className = "com.landera.sanxiao.ui.SxAnQuanDengJiActivity";
                break;
            case "工业建筑":
                className = "com.lantevo.gongyejianzhu.ui.GyAnQuanDengJiActivity";
                break;
            case "工业企业":
                className = "com.lantevo.gongyeqiye.ui.QyAnQuanDengJiActivity";
                break;
            case "公共场所":
                className = "com.lantevo.gonggongchangsuo.ui.GcAnQuanDengJiActivity";
                break;
            case "住宅建筑":
                className = "com.obvelia.zhuzhai.ui.AnQuanDengJiActivity";
                break;
            case "居住房":
                className = "com.lantevo.chuzufang.ui.CzAnQuanDengJiActivity";
                break;
            case "公共建筑":
                className = "com.lantevo.gonggongjianzhu.ui.GgAnQuanDengJiActivity";
                break;
            case "临时构建物":
                className = "com.lantevo.linshigouzhuwu.ui.LsAnQuanDengJiActivity";
                break;
        }
        // When loading fails, the stack trace is printed and null is returned. This includes a
        // name that matched no case, since className is then still the initial empty string and no
        // class has that name.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
