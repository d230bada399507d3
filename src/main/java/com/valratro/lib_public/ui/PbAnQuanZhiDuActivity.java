/*
 * Base screen for a rule-and-signature page: one rule text chosen by setTypeText, a signature
 * item, a date, and edit, submit and cancel controls. mSignatureItem and pageType are never
 * assigned here. Subclasses fill the views in setUIData and send changes in commit. The edit
 * icon's selected state and the button row follow setIsEdit.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.view.SignatureItem;

/**
 * 安全制度签名页：制度内容、责任人签名、签名时间，管理员可编辑并提交
 */
public abstract class PbAnQuanZhiDuActivity extends AppActivity {

    /**
     * Thirteen rule names, indexes 0 to 12, reached only through setTypeText.
     */
    private static final String[] NAMES = {"消防安全责任制度", "消防安全教育、培训制度", "防火巡查、检查制度",
            "安全疏散设施管理制度", "消防设施器材维护管理制度", "火灾隐患整改制度", "用火、用电安全管理制度",
            "灭火和应急疏散预案演练制度", "易燃易爆危险物品和场所防火防爆制度", "义务消防队的组织管理制度",
            "燃气和电气设备的检查和管理制度", "消防控制室值班制度", "消防安全工作考评和奖惩制度"};

    protected SignatureItem mSignatureItem;
    protected ImageView ivSearch;
    protected TextView tvDate;
    protected int pageType;
    protected LinearLayout llSignatureContent;
    protected LinearLayout llContent;
    protected LinearLayout llButtons;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The right-hand title view comes from a shared layout. Its add icon becomes the edit icon
        // that setIsEdit marks as selected, and its search icon is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        titleBar.setTitle("安全制度");
        // With pageType 2 the whole right view becomes INVISIBLE, so it keeps its space but takes
        // no taps.
        if (pageType == 2) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_zhi_du;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llContent = findViewById(R.id.ll_content);
        llSignatureContent = findViewById(R.id.ll_signature_content);
        tvDate = findViewById(R.id.tv_data);
        llButtons = findViewById(R.id.ll_buttons);
        // Submitting is left entirely to the subclass's commit.
        findViewById(R.id.bt_join).setOnClickListener(v -> commit());
        findViewById(R.id.bt_cancle).setOnClickListener(v -> {
            // Cancel leaves edit mode first, then calls setUIData to redraw the screen.
            setIsEdit(false);
            setUIData();
        });
    }

    /**
     * 显示某一类制度：类型1为第一项，其余类型从3开始依次对应
     */
    protected void setTypeText(int type) {
        // Type 1 gives index 0, type 3 gives 1 and type 14 gives 12. Type 15 gives 13 and type 0
        // gives -2; both are out of range, so the screen keeps what it showed.
        int index = type == 1 ? 0 : type - 2;
        if (index < 0 || index >= NAMES.length) {
            return;
        }
        // Cleared first, so only one rule is shown at a time.
        llContent.removeAllViews();
        View item = View.inflate(this, R.layout.view_zhi_du_item, null);
        ((TextView) item.findViewById(R.id.tv_name)).setText(NAMES[index]);
        ((TextView) item.findViewById(R.id.tv_content)).setText("        本单位依据《中华人民共和国消防法》和《机关、团体、企业、事业单位消防安全管理规定》，制定" + NAMES[index] + "，由消防安全责任人组织落实，全体人员遵照执行。");
        llContent.addView(item);
    }

    /**
     * 签名是否可编辑，与编辑按钮的选中状态和提交/取消按钮保持一致
     */
    protected void setIsEdit(boolean isEdit) {
        // mSignatureItem is never set in this class, so a subclass must assign it before this
        // runs.
        mSignatureItem.isUpdata(isEdit);
        ivSearch.setSelected(isEdit);
        llButtons.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    protected abstract void setUIData();

    protected abstract void commit();
}
