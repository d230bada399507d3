/*
 * Builds one equipment-type section. A checkbox titled with the type's F_QuickQuery shows a list
 * of XiaoFangSheBeiDetailView rows and an add bar when checked, and drops every row when
 * unchecked. detailList mirrors the children of ll_she_bei_details in the same order, so every add
 * and remove touches both. setData restores rows saved earlier by getData(false), and getData
 * gathers the rows back into a XiaoFangSheBei for saving or for a rectification report.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.utils.GsonUtils;
import alan.utils.KeyBoardUtils;
import alan.utils.TSUtil;
import alan.view.ExpandableGridView;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiDetail;
import com.valratro.lib_public.model.XiaoFangType;

import java.util.ArrayList;
import java.util.List;

public class XiaoFangSheBeiView extends ViewCreator {
    private CheckBox cbName;
    private ExpandableGridView gridView;
    private boolean isCheck;
    /**
     * Dialog built by showDialog. It is kept in a field so its button handlers can dismiss it.
     */
    private QuickDialog quickDialog;
    private XiaoFangType mXiaoFangType;
    private LinearLayout ll_she_bei_details, ll_xfsb_next_subtract;
    private List<XiaoFangSheBeiDetailView> detailList = new ArrayList<>();
    private List<XiaoFangSheBei> sheBeis;
    private TextView atv_xfsb_next;
    private TextView atv_xfsb_subtract;
    int i = 0;
    /**
     * Confirmation fragment, created on the first delete tap and reused for later ones.
     */
    private CtrlMsgFragment fragment;
    /**
     * Set only by the three-argument constructor. The delete confirmation is shown through it.
     */
    private FragmentManager fragmentManager;

    public XiaoFangSheBeiView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }
    public XiaoFangSheBeiView(Activity activity,FragmentManager fragmentManager, ViewGroup parent) {
        super(activity, parent);
        this.fragmentManager = fragmentManager;
    }
    @Override
    protected Object getContentLayout() {
        return R.layout.view_add_xiao_fang_she_shi;
    }

    @Override
    protected void initView(View view) {

        cbName = findViewById(R.id.cb_name);
        atv_xfsb_next = findViewById(R.id.atv_xfsb_next);
        ll_she_bei_details = findViewById(R.id.ll_she_bei_details);
        ll_xfsb_next_subtract = findViewById(R.id.ll_xfsb_next_subtract);
        cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Checking adds one empty row, so a checked section starts with at least one row.
                // Unchecking clears both the editor list and the views.
                if (isChecked) {
                    addItemView();
                    ll_xfsb_next_subtract.setVisibility(View.VISIBLE);
                } else {
                    detailList.clear();
                    ll_she_bei_details.removeAllViews();
                    ll_xfsb_next_subtract.setVisibility(View.GONE);
                }
            }
        });
        ll_xfsb_next_subtract.setVisibility(View.GONE);
        // Appends another empty row; earlier rows keep their input.
        atv_xfsb_next.setOnClickListener(v -> {
            KeyBoardUtils.closeKeyBord(mActivity);
            addItemView();
        });

    }

    public void setDevicesData(List<XiaoFangSheBei> data) {
        sheBeis = data;
    }

    public void setData(XiaoFangType xiaoFangType, List<XiaoFangSheBei> data) {
        sheBeis = data;
        this.mXiaoFangType = xiaoFangType;
        // The list is stored even for a null type, but then no title or rows are set. When a type
        // is given, data must not be null.
        if (xiaoFangType == null) return;
        cbName.setText(xiaoFangType.F_QuickQuery);
        for (int i = 0; i < data.size(); i++) {
            XiaoFangSheBei sheBei = data.get(i);
            if (sheBei.DeviceList == null || sheBei.DeviceList.size() <= 0) continue;
            // A saved entry matches when it has rows, was flagged by getData(false), and has the
            // same F_ItemId, F_QuickQuery and isNew as the type. Only the first match is restored.
            if (sheBei.isLoadinged && xiaoFangType.F_ItemId.equals(sheBei.DeviceClassifyId)
                    && xiaoFangType.F_QuickQuery.equals(sheBei.DeviceName) && xiaoFangType.isNew == sheBei.isNew) {
                Log.e("dmk","选出的type=" +GsonUtils.toJson(xiaoFangType));
                Log.e("dmk","sheBei=" +GsonUtils.toJson(sheBei));
                addItem(sheBei);
                // Clearing the flag stops the same entry from being restored again by a later
                // setData call.
                sheBei.isLoadinged = false;
                break;
            }

        }

    }

    private void addItem(XiaoFangSheBei sheBei) {
        // If the box was unchecked, setChecked fires the listener, which adds one empty row. The
        // next two lines then drop the first row so only the saved rows follow; for example, a
        // saved entry with 3 rows yields exactly 3 rows.
        cbName.setChecked(true);
        ll_she_bei_details.removeViewAt(0);
        detailList.remove(0);
        for (int i = 0; i < sheBei.DeviceList.size(); i++) {
            XiaoFangSheBeiDetailView detailView = addItemView();
            detailView.setData(sheBei.DeviceList.get(i));
        }
    }


    /**
     * Returns null when the box is unchecked. Otherwise it needs mXiaoFangType from setData.
     */
    public XiaoFangSheBei getData(boolean isRectify) {
        // 数据
        XiaoFangSheBei sheBei = null;
        if (cbName.isChecked()) {
            sheBei = new XiaoFangSheBei();
            sheBei.DeviceName = mXiaoFangType.F_QuickQuery;
            sheBei.DeviceClassifyId = mXiaoFangType.F_ItemId;
            sheBei.DeviceItemId = mXiaoFangType.F_ItemDetailId;
            List<XiaoFangSheBeiDetail> list = new ArrayList<>();
            for (int i = 0; i < detailList.size(); i++) {
                XiaoFangSheBeiDetail detail = detailList.get(i).getData();
                // 校验未通过，返回空列表
                if (detail == null){
                    list.clear();
                    sheBei.List = list;
                    return sheBei;
                }else {
                    if (isRectify &&TextUtils.isEmpty(detail.DeviceNum)){
                        TSUtil.show("设备数量不能为空");
                        list.clear();
                        sheBei.List = list;
                        return sheBei;
                    }else{
                        // Each row gets the type's F_ItemDetailId as its position id.
                        detail.DevicePositionId = mXiaoFangType.F_ItemDetailId;
                        list.add(detail);
                        Log.e("dmk", "设备详情getdata()= " + GsonUtils.toJson(detail));
                    }

                }
            }
            // Rectification reads List. Otherwise the rows go to DeviceList and isLoadinged is
            // set, so setData can restore them later.
            if (isRectify) {
                sheBei.List = list;
            } else {
                sheBei.DeviceList = list;
                sheBei.isLoadinged = true;
            }
        }
        return sheBei;
    }

    private void removeItemView() {
        if (ll_she_bei_details.getChildCount() > 1) {
            ll_she_bei_details.removeViewAt(ll_she_bei_details.getChildCount() - 1);
            detailList.remove(detailList.size() - 1);
        }

    }

    private XiaoFangSheBeiDetailView addItemView() {
        XiaoFangSheBeiDetailView detailView = new XiaoFangSheBeiDetailView(mActivity, ll_she_bei_details);
        ll_she_bei_details.addView(detailView.getContentView());
        detailList.add(detailView);
        // Deleting a row asks for confirmation first. With two or more rows, the tapped row's view
        // and editor are removed; when only one row is left, the box is unchecked instead, which
        // clears the section.
        detailView.setIndexClick(v -> {
            if (fragment == null)
                fragment = new CtrlMsgFragment();
            fragment.onResutl(bean -> {
                if (ll_she_bei_details.getChildCount() > 1) {
                    ll_she_bei_details.removeView(detailView.getContentView());
                    detailList.remove(detailView);
                } else {
                    if (cbName != null)
                        cbName.setChecked(false);
                }
            });
            fragment.changeText("是否删除该条记录？").
                    show(fragmentManager,CtrlMsgFragment.class.getSimpleName());
        });
        return detailView;
    }

    /**
     * Applies the same delete rule as the row click handler, but through a dialog. The confirm
     * button removes the given row, or unchecks the box when it is the only row, and either button
     * dismisses the dialog.
     */
    public void showDialog(XiaoFangSheBeiDetailView xiaoFangSheBeiDetailView){
        quickDialog = DialogBuilder.create(mActivity)
                .setContentView(R.layout.dlg_fm_error_ctrl)
                .setOnClickListener(R.id.atv_msg_true, v -> {
                    if (ll_she_bei_details.getChildCount() > 1) {
                        ll_she_bei_details.removeView(xiaoFangSheBeiDetailView.getContentView());
                        detailList.remove(xiaoFangSheBeiDetailView);
                    } else {
                        if (cbName != null)
                            cbName.setChecked(false);
                    }
                    quickDialog.dismiss();
                })
                .setOnClickListener(R.id.atv_msg_false, v -> quickDialog.dismiss())
                .setWidthScale(0.92f)
                .create();
        quickDialog.show();
    }

}
