/*
 * Shows a list of Danger items with a footer form for an expert's name, phone, remark and date,
 * then checks the form and submits it through AppPresenter. initData reads JianCha, Examine and
 * Type from the intent. initView builds the list and the footer, wires the join button to
 * checkData, and calls setUIData, which pre-fills the form from Examine and locks it when
 * AdviseTime is set. The Danger items come from the sticky event with number 3. checkData runs
 * before commitData, and after a successful submit the form is locked the same way and event 12 is
 * posted.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.ExpertOpinionAdapter;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbExpertOpinionActivity extends AppActivity {
    protected HFRecyclerView recyclerView;
    /**
     * This list is handed to the adapter as its first data, but checkData and commitData read the
     * items back through mAdapter.getData(), not through this field.
     */
    protected List<Danger> list = new ArrayList<>();
    protected ExpertOpinionAdapter mAdapter;
    protected LinearLayout llDate;
    protected LinearLayout llZhuanName;
    protected EditText etZhuanJiaName;
    protected EditText etZhuanJiaPhone;
    protected TextView tvZhuanJiaDate;
    protected LinearLayout llPrint;
    protected LinearLayout llEditOpinion;
    protected LinearLayout llZhuanJia;
    protected LinearLayout llBeiZ;
    protected EditText etBeiZ;
    protected LinearLayout llSignatureContent;
    protected LinearLayout llSignatureZeRen;
    protected LinearLayout llImage;
    protected LinearLayout llBottomButtons;
    protected LinearLayout llButtons;
    protected Button bottomBtJoin;
    protected View viewGaiZhangHou;
    protected Button btJoin;
    protected Button btCancle;
    /**
     * mJianCha supplies only ExamineId for the submitted Examine.
     */
    protected JianCha mJianCha;
    /**
     * ExamineInfo is used only to pre-fill and possibly lock the form in setUIData.
     */
    protected Examine ExamineInfo;
    /**
     * Type is passed unchanged to zhenggaiQianMing.
     */
    protected String Type;
    protected AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("填写整改建议书");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_expert_opinion;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra leaves its field null, and setUIData then skips pre-filling.
        if (getIntent() != null) {
            mJianCha = (JianCha) getIntent().getSerializableExtra("JianCha");
            ExamineInfo = (Examine) getIntent().getSerializableExtra("Examine");
            Type = getIntent().getStringExtra("Type");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdapter = new ExpertOpinionAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // The footer is inflated on its own, so its views are found through inflate rather than
        // the activity, because it is attached only by addFooterView below.
        View inflate = View.inflate(this, R.layout.view_qian_ming_bottom, null);
        inflate.findViewById(R.id.view_shi_jian).setVisibility(View.GONE);
        viewGaiZhangHou = inflate.findViewById(R.id.view_gai_zhang_hou);
        llDate = inflate.findViewById(R.id.ll_date);
        llZhuanName = inflate.findViewById(R.id.ll_zhuan_name);
        etZhuanJiaName = inflate.findViewById(R.id.et_zhuan_jia_name);
        etZhuanJiaPhone = inflate.findViewById(R.id.et_zhuan_jia_phone);
        tvZhuanJiaDate = inflate.findViewById(R.id.tv_zhuan_jia_date);
        llPrint = inflate.findViewById(R.id.ll_print);
        llEditOpinion = inflate.findViewById(R.id.ll_edit_opinion);
        llZhuanJia = inflate.findViewById(R.id.ll_zhuan_jia);
        llBeiZ = inflate.findViewById(R.id.ll_bei_z);
        etBeiZ = inflate.findViewById(R.id.et_bei_z);
        llSignatureContent = inflate.findViewById(R.id.ll_signature_content);
        llSignatureZeRen = inflate.findViewById(R.id.ll_signature_ze_ren);
        llImage = inflate.findViewById(R.id.ll_image);
        llBottomButtons = inflate.findViewById(R.id.ll_bottom_buttons);
        llButtons = inflate.findViewById(R.id.ll_buttons);
        // bottomBtJoin is looked up inside llBottomButtons only, while btJoin further down
        // searches the whole footer.
        bottomBtJoin = llBottomButtons.findViewById(R.id.bt_join);

        // The ZhuanJia block and the stamp view are hidden, while the name and remark rows are
        // shown.
        llZhuanJia.setVisibility(View.GONE);
        viewGaiZhangHou.setVisibility(View.GONE);
        llZhuanName.setVisibility(View.VISIBLE);
        llBeiZ.setVisibility(View.VISIBLE);

        recyclerView.addFooterView(inflate);

        mAdapter.setVisible(true);

        btJoin = inflate.findViewById(R.id.bt_join);
        btCancle = inflate.findViewById(R.id.bt_cancle);
        // A click only runs the checks; commitData is reached only when every check passes.
        btJoin.setOnClickListener(v -> {
            checkData();
        });

        // This runs last because it writes into the footer views bound above.
        setUIData();

    }

    private void setUIData() {
        // Today's date is the default, and it is replaced by AdviseTime for an opinion that was
        // already submitted. commitData strips this exact prefix back off, so the two must match.
        tvZhuanJiaDate.setText("时间：" + DateFormatUtils.getCurrentDate());
        if (ExamineInfo != null) {
            etZhuanJiaName.setText(ExamineInfo.ExpertName);
            etZhuanJiaPhone.setText(ExamineInfo.ExpertPhone);
            etBeiZ.setText(ExamineInfo.ExamineRemark);
            // An already submitted opinion is shown read-only
            if (!TextUtils.isEmpty(ExamineInfo.AdviseTime)) {
                tvZhuanJiaDate.setText("时间：" + ExamineInfo.AdviseTime);
                mAdapter.setEnabled(false);
                etZhuanJiaName.setEnabled(false);
                etZhuanJiaPhone.setEnabled(false);
                etBeiZ.setEnabled(false);
                llButtons.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Because the subscription is sticky, it also receives an event posted before this screen
     * registered. Only event 3 is handled, and its data is cast unchecked to List<Danger>.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 3) {
            List<Danger> data = (List<Danger>) eventBeans.data;
            mAdapter.addAll(data);

        }
    }

    /**
     * Checks run in order: every Danger needs both Advise and According, then the name must be
     * non-empty, then the phone must be non-empty and must pass StringUtils.isPhone. The first
     * failure shows a toast and returns. An empty Danger list passes the loop.
     */
    protected void checkData() {
        List<Danger> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).Advise) || TextUtils.isEmpty(data.get(i).According)) {
                TSUtil.show("专家建议、整改依据每项必填");
                return;
            }
        }
        if (TextUtils.isEmpty(etZhuanJiaName.getText())) {
            TSUtil.show("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etZhuanJiaPhone.getText())) {
            TSUtil.show("电话不能为空");
            return;
        }
        if (!StringUtils.isPhone(etZhuanJiaPhone.getText().toString())) {
            TSUtil.show("手机号不合法");
            return;
        }


        commitData();


    }

    /**
     * Builds a fresh Examine with IsAdvise fixed at 2. AdviseTime is the date label with its
     * prefix removed, so the date on screen is the date that is sent.
     */
    public void commitData() {
        Examine e = new Examine();
        e.ListDanger = mAdapter.getData();
        e.IsAdvise = 2;
        e.ExamineId = mJianCha.ExamineId;
        e.ExpertName = etZhuanJiaName.getText().toString();
        e.ExpertPhone = etZhuanJiaPhone.getText().toString();
        e.AdviseTime = tvZhuanJiaDate.getText().toString().replace("时间：", "");
        e.ExamineRemark = etBeiZ.getText().toString();


        // On success the form is locked exactly as in setUIData's read-only branch, and event 12
        // is posted for other listeners.
        appPresenter.zhenggaiQianMing(e, Type, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object t) {
                TSUtil.show("提交成功");
                mAdapter.setEnabled(false);
                etZhuanJiaName.setEnabled(false);
                etZhuanJiaPhone.setEnabled(false);
                etBeiZ.setEnabled(false);
                llButtons.setVisibility(View.GONE);
                EventBeans.crate(12).post();
            }

        });

    }
}
