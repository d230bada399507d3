/*
 * Edits a site's fire-safety organisation chart and uploads it as a flat list of typed
 * JiaGouTuModel entries: 1 safety-responsible person, 2 safety manager, 3 department (person plus
 * unit), 4 fire-team captain, 5 team member, 6 maintenance unit and its responsible person. A
 * sticky event 70 can supply an existing chart, which initNet copies into the fixed fields and
 * dynamic rows. Each prefilled name field keeps its record's StructureId in its view tag, and
 * commit reads it back. Commit rebuilds the list from the screen, sends it with info, then posts
 * event 71 and closes.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JiaGouTuModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**------------------------
 * desc :编辑消防安全组织结构网
 *------------------------**/
public class PbEditJiaGouTuActivity extends AppActivity {

    private EditText etZeRenName, etGuanLiName, etDuiZhangName, etWeiBaoZeRen, etWeiBaoDanWei;
    private TextView tvGuanLiBuAdd, tvDuiYuanAdd;
    private LinearLayout llXiaoFangDuiList, llGuanLiBuList;
    /**
     * Upload buffer. commit clears it and refills it from the current screen on every submit, so
     * nothing carries over from an earlier attempt.
     */
    private List<JiaGouTuModel> list = new ArrayList<>();
    /**
     * Stays null until a sticky event 70 arrives. initNet only fills the screen if the list is set
     * by the time it runs.
     */
    private List<JiaGouTuModel> defaultList;
    private AppPresenter appPresenter = new AppPresenter();
    private Info info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全组织架构");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_edit_jia_gou_tu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info drives every upload: its ModuleType picks BuildingId or RoomId, and its Id fills
        // that field. It must be present before commit.
        info = (Info) getIntent().getSerializableExtra("Info");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etWeiBaoZeRen = findViewById(R.id.et_wei_bao_ze_ren);
        etWeiBaoDanWei = findViewById(R.id.et_wei_bao_dan_wei);
        etDuiZhangName = findViewById(R.id.et_xiao_fang_zui_zhang_name);
        etGuanLiName = findViewById(R.id.et_guan_li_name);
        etZeRenName = findViewById(R.id.et_ze_ren_name);
        tvGuanLiBuAdd = findViewById(R.id.tv_guan_li_bu_add);
        tvDuiYuanAdd = findViewById(R.id.tv_xiao_fang_dui_yuan_add);
        llXiaoFangDuiList = findViewById(R.id.ll_xiao_fang_dui_list);
        llGuanLiBuList = findViewById(R.id.ll_guan_li_bu_list);
        // A null model adds an empty department row. setUI passes a real model to prefill one.
        tvGuanLiBuAdd.setOnClickListener(v -> addBuMen(null));
        tvDuiYuanAdd.setOnClickListener(v -> addDuiYuan(null));
        findViewById(R.id.bt_join).setOnClickListener(v -> commit());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (null != defaultList) {
            setUI(defaultList);
        }
    }

    private void commit() {
        // The fixed calls below run on every submit, so types 1, 2, 4 and 6 each yield exactly one
        // entry even when their field is blank. Types 5 and 3 yield one entry per row on screen.
        list.clear();
        // 安全负责人
        getJiaGouTuModelByEd(etZeRenName, 1);
        // 安全管理人
        getJiaGouTuModelByEd(etGuanLiName, 2);
        // 消防队长
        getJiaGouTuModelByEd(etDuiZhangName, 4);
        // 消防队员
        if (llXiaoFangDuiList.getChildCount() > 0) {
            for (int i = 0; i < llXiaoFangDuiList.getChildCount(); i++) {
                View view = llXiaoFangDuiList.getChildAt(i);
                EditText etName = view.findViewById(R.id.et_guanli_bu_name);
                // Member rows use et_guanli_bu_name for the name, matching the view that
                // addDuiYuan fills.
                getJiaGouTuModelByEd(etName, 5);
            }
        }
        // 各部门
        if (llGuanLiBuList.getChildCount() > 0) {
            for (int i = 0; i < llGuanLiBuList.getChildCount(); i++) {
                View view = llGuanLiBuList.getChildAt(i);
                EditText etPerson = view.findViewById(R.id.et_guan_li_bu_person);
                EditText etCompanyName = view.findViewById(R.id.et_guanli_bu_name);
                // The person field goes first, so it becomes Name and supplies the StructureId
                // tag. The unit field becomes CompanyName.
                getJiaGouTuModelByEd(etPerson, etCompanyName, 3);
            }
        }
        // 维保单位及责任人
        getJiaGouTuModelByEd(etWeiBaoZeRen, etWeiBaoDanWei, 6);
        appPresenter.upStructure(info, list, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("编辑成功");
                // Event 71 is posted only after the server accepts the chart, just before the
                // screen closes.
                EventBeans.crate(71).post();
                finish();
            }
        });
    }

    /**
     * Builds one entry from a single field: the trimmed text becomes Name. A tag left by setUI
     * becomes StructureId; an untagged field, such as a newly added row, leaves StructureId unset.
     */
    private void getJiaGouTuModelByEd(EditText etZeRenName, int type) {
        JiaGouTuModel mAnQuanZeRen = new JiaGouTuModel();
        mAnQuanZeRen.Name = etZeRenName.getText().toString().trim();
        mAnQuanZeRen.Type = type;
        if (AnJianTong.isBuilding(info.ModuleType)) {
            mAnQuanZeRen.BuildingId = info.Id;
        } else {
            mAnQuanZeRen.RoomId = info.Id;
        }
        if (null != etZeRenName.getTag()) {
            mAnQuanZeRen.StructureId = etZeRenName.getTag().toString();
        }
        addListModel(mAnQuanZeRen);
    }

    /**
     * Two-field variant for types 3 and 6: the first field gives Name and the StructureId tag, and
     * the second gives CompanyName.
     */
    private void getJiaGouTuModelByEd(EditText etZeRenName, EditText etCompanyName, int type) {
        JiaGouTuModel mAnQuanZeRen = new JiaGouTuModel();
        mAnQuanZeRen.Name = etZeRenName.getText().toString().trim();
        mAnQuanZeRen.CompanyName = etCompanyName.getText().toString().trim();
        mAnQuanZeRen.Type = type;
        if (AnJianTong.isBuilding(info.ModuleType)) {
            mAnQuanZeRen.BuildingId = info.Id;
        } else {
            mAnQuanZeRen.RoomId = info.Id;
        }
        if (null != etZeRenName.getTag()) {
            mAnQuanZeRen.StructureId = etZeRenName.getTag().toString();
        }
        addListModel(mAnQuanZeRen);
    }

    private void addListModel(JiaGouTuModel mAnQuanZeRen) {
        // Both builders always pass a newly created model, so each call appends exactly one entry.
        if (null != mAnQuanZeRen) {
            list.add(mAnQuanZeRen);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(EventBeans eventBeans) {

        int event = eventBeans.event;

        if (event == 70) {
            // Unchecked cast: the event's data is assumed to be a List of JiaGouTuModel.
            defaultList = (List<JiaGouTuModel>) eventBeans.data;
        }
    }

    /**
     * Walks the stored entries in order. For types 1, 2, 4 and 6 a later entry of the same type
     * overwrites the field set by an earlier one, while types 3 and 5 add one row each. For
     * example, [type 5 A, type 5 B, type 1 C] yields two member rows and C in the
     * responsible-person field.
     */
    private void setUI(List<JiaGouTuModel> defaultList) {
        for (int i = 0; i < defaultList.size(); i++) {
            if (defaultList.get(i).Type == 1) {
                etZeRenName.setText(defaultList.get(i).Name);//消防安全责任人
                etZeRenName.setTag(defaultList.get(i).StructureId);
            } else if (defaultList.get(i).Type == 2) {
                etGuanLiName.setText(defaultList.get(i).Name);//消防安全管理人
                etGuanLiName.setTag(defaultList.get(i).StructureId);
            } else if (defaultList.get(i).Type == 3) {
                addBuMen(defaultList.get(i));//各部门管理人
            } else if (defaultList.get(i).Type == 4) { //消防队长
                etDuiZhangName.setTag(defaultList.get(i).StructureId);
                etDuiZhangName.setText(defaultList.get(i).Name);
            } else if (defaultList.get(i).Type == 5) { //消防队员
                addDuiYuan(defaultList.get(i));
            } else if (defaultList.get(i).Type == 6) { //维保单位及责任人
                etWeiBaoDanWei.setText(defaultList.get(i).CompanyName);
                etWeiBaoZeRen.setText(defaultList.get(i).Name);
                etWeiBaoZeRen.setTag(defaultList.get(i).StructureId);
            }
        }

    }

    // 消防队员
    private void addDuiYuan(JiaGouTuModel model) {
        View view = View.inflate(this, R.layout.view_xiao_fang_dui_yuan_item, null);
        TextView tvDelete = view.findViewById(R.id.tv_dui_yuan_add);
        EditText etName = view.findViewById(R.id.et_guanli_bu_name);
        // The row's button keeps the row itself in its tag, so its click removes exactly that row
        // from the list container.
        tvDelete.setTag(view);
        llXiaoFangDuiList.addView(view);

        tvDelete.setOnClickListener(v -> llXiaoFangDuiList.removeView((View) v.getTag()));

        // The Type check stops a non-member model from prefilling a member row.
        if (null != model && model.Type == 5) {
            etName.setTag(model.StructureId);
            etName.setText(model.Name);
        }
    }

    // 各部门
    private void addBuMen(JiaGouTuModel model) {
        View view = View.inflate(this, R.layout.view_xiao_fang_guan_li_item, null);
        TextView tvDelete = view.findViewById(R.id.tv_guan_li_bu_add);
        EditText etCompanyName = view.findViewById(R.id.et_guanli_bu_name);
        EditText etPerson = view.findViewById(R.id.et_guan_li_bu_person);
        tvDelete.setTag(view);
        llGuanLiBuList.addView(view);

        tvDelete.setOnClickListener(v -> llGuanLiBuList.removeView((View) v.getTag()));

        if (null != model && model.Type == 3) {
            // The StructureId goes on the person field because commit reads the tag from that
            // field, not from the unit field.
            etPerson.setTag(model.StructureId);
            etPerson.setText(model.Name);
            etCompanyName.setText(model.CompanyName);
        }
    }
}
