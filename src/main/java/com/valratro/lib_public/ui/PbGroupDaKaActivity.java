/*
 * Lists the members of one department and lets the user add a member, edit a member's assigned
 * items, or delete a member. initNet fetches the department's users and rebuilds the list as a
 * header row, one row per user and a trailing add row. The add row, or a row's edit button, loads
 * the items, splits them by ItemType into two checkbox groups, and opens one shared dialog. The
 * mAnQuanDaKaUser field decides whether that dialog submits an edit or a new member. Adding or
 * deleting a member reloads the list through initNet.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.view.MyViewGroup;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanDaKaBuMen;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.model.AnQuanDaKaItemBase;
import com.valratro.lib_public.model.AnQuanDaKaUser;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PbGroupDaKaActivity extends AppActivity {
    private LinearLayout llViews;
    private View bottomView;
    private Info mInfo;
    /**
     * Both dialogs are rebuilt each time they are shown, and these fields hold the latest instance
     * so their click handlers can dismiss it.
     */
    private QuickDialog addZuZiDialog, deleteDialog;
    /**
     * etYqZh is the name input and etCodePs the phone input of the add dialog; they are rebound on
     * every showAddZuZiDialog call.
     */
    private EditText etYqZh, etCodePs;
    private TextView tvTagName;
    /**
     * Checkbox containers of the current add dialog; getChooseList and commitAddPersonInfo read
     * the checked state from them, so they must be bound before the submit button is pressed.
     */
    private MyViewGroup biXuan, gongXuan;
    private AnQuanDaKaBuMen mAnQuanDaKaBuMen;
    /**
     * dataFormat refills this list with items whose ItemType is 1 and listGongXuan with every
     * other item.
     */
    private List<AnQuanDaKaItem> listBiXuan = new ArrayList<>();
    private List<AnQuanDaKaItem> listGongXuan = new ArrayList<>();
    /**
     * Items already assigned to the user being edited, used only to pre-check boxes; the add row
     * clears it so a new member starts with nothing checked.
     */
    private List<AnQuanDaKaItem> userItemList = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * When non-null, the dialog edits this user; when null, it adds a new one. A row's edit button
     * sets it and the add row clears it.
     */
    private AnQuanDaKaUser mAnQuanDaKaUser;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Falls back to a fixed title when no department was passed in the intent.
        if (mAnQuanDaKaBuMen != null) {
            titleBar.setTitle(mAnQuanDaKaBuMen.DepartmentName);
        } else {
            titleBar.setTitle("安全打卡");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_group_da_ka;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llViews = findViewById(R.id.ll_views);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (getIntent() != null) {
            // Both extras are read once here; initNet and both submit paths dereference
            // mAnQuanDaKaBuMen, and getItemList uses mInfo.Id.
            mAnQuanDaKaBuMen = (AnQuanDaKaBuMen) getIntent().getSerializableExtra("AnQuanDaKaBuMen");
            mInfo = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Each response clears llViews and rebuilds it completely, so calling initNet again after
        // an add or delete replaces the rows rather than duplicating them.
        appPresenter.getDepartmentUser(mAnQuanDaKaBuMen.DepartmentId, new DialogObserver<List<AnQuanDaKaUser>>(this) {
            @Override
            public void onResponse(List<AnQuanDaKaUser> data) {
                llViews.removeAllViews();
                // The header reuses the item head layout, with its two columns relabelled as name
                // and phone captions.
                View headView = View.inflate(PbGroupDaKaActivity.this, R.layout.adapter_an_quan_da_ka_she_shi_item_head, null);
                View lineView = View.inflate(PbGroupDaKaActivity.this, R.layout.adapter_an_quan_da_ka_item_line, null);
                TextView tvName = headView.findViewById(R.id.tv_name);
                TextView tvCount = headView.findViewById(R.id.tv_count);
                tvName.setText("姓名");
                tvCount.setText("电话");
                llViews.addView(headView);
                llViews.addView(lineView);
                // Row numbers start at 1, so the first user shows "1".
                for (int i = 0; i < data.size(); i++) {
                    addSheShiItemView(i + 1, data.get(i));
                }
                bottomView = View.inflate(PbGroupDaKaActivity.this, R.layout.adapter_an_quan_da_ka_item_bottom, null);
                llViews.addView(bottomView);
                // Resetting the edit state here makes the dialog open with empty, editable inputs
                // and submit through commitAddPersonInfo.
                bottomView.setOnClickListener(v -> {
                    mAnQuanDaKaUser = null;
                    userItemList.clear();
                    getItemList();
                });
            }
        });
    }

    /**
     * Fetches every item for mInfo.Id, then opens the dialog through dataFormat with no user items
     * pre-checked.
     */
    private void getItemList() {
        appPresenter.getItemList(mInfo.Id, new DialogObserver<List<AnQuanDaKaItem>>(this) {
            @Override
            public void onResponse(List<AnQuanDaKaItem> data) {
                dataFormat(data);
            }
        });
    }


    /**
     * The two lists are cleared first so reopening the dialog does not accumulate items. For
     * example, types [1, 2, 1] give two entries in listBiXuan and one in listGongXuan. The method
     * always ends by opening the dialog.
     */
    private void dataFormat(List<AnQuanDaKaItem> data) {
        listBiXuan.clear();
        listGongXuan.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ItemType == 1) {
                listBiXuan.add(data.get(i));
            } else {
                listGongXuan.add(data.get(i));
            }
        }
        showAddZuZiDialog();
    }

    /**
     * Appends one user row and a divider. The parameter shadows the field, so the click lambdas
     * capture this row's user.
     */
    private void addSheShiItemView(int position, AnQuanDaKaUser mAnQuanDaKaUser) {
        View itemView = View.inflate(this, R.layout.adapter_an_quan_da_ka_she_shi_item, null);
        View lineView = View.inflate(this, R.layout.adapter_an_quan_da_ka_item_line, null);
        llViews.addView(itemView);
        llViews.addView(lineView);
        TextView tvPosition = itemView.findViewById(R.id.tv_position);
        TextView tvGroupName = itemView.findViewById(R.id.tv_group_name);
        TextView tvGroupCount = itemView.findViewById(R.id.tv_group_count);
        MsgView mvJoin = itemView.findViewById(R.id.mv_join);
        MsgView mvDelete = itemView.findViewById(R.id.mv_delete);
        mvJoin.setText("编辑");
        tvPosition.setText(position + "");
        tvGroupName.setText(mAnQuanDaKaUser.UserName);
        tvGroupCount.setText(mAnQuanDaKaUser.Phone);
        mvDelete.setOnClickListener(v -> showDeleteDialog(mAnQuanDaKaUser));
        mvJoin.setOnClickListener(v -> {
            // Assigns the field to switch the dialog into edit mode, then loads this user's items
            // before the dialog opens.
            this.mAnQuanDaKaUser = mAnQuanDaKaUser;
            getItemByUser();
        });
    }

    /**
     * A new dialog is built on every call. Trimmed name and phone must both be non-empty before
     * submitting. The dialog is dismissed as soon as the request is sent, not when the response
     * arrives.
     */
    public void showAddZuZiDialog() {
        addZuZiDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_da_ka_person)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, v -> {
                    if (TextUtils.isEmpty(etYqZh.getText().toString().trim())) {
                        TSUtil.show("名称不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(etCodePs.getText().toString().trim())) {
                        TSUtil.show("手机不能为空");
                        return;
                    }
                    //点击加入按钮
                    if (mAnQuanDaKaUser != null) {
                        commitEditPsersnInfo();
                    } else {
                        commitAddPersonInfo(etYqZh.getText().toString().trim(), etCodePs.getText().toString().trim());
                    }
                    addZuZiDialog.dismiss();
                })
                .setOnClickListener(R.id.bt_cancle, v -> addZuZiDialog.dismiss())
                .setCancelable(false)
                .create();
        etYqZh = addZuZiDialog.getView(R.id.et_name);
        etCodePs = addZuZiDialog.getView(R.id.et_count);
        biXuan = addZuZiDialog.getView(R.id.my_group_bi_xuan);
        gongXuan = addZuZiDialog.getView(R.id.my_group_gong_xuan);
        // In edit mode, name and phone are prefilled and locked, so only the item selection can
        // change.
        if (mAnQuanDaKaUser != null) {
            etYqZh.setText(mAnQuanDaKaUser.UserName);
            etCodePs.setText(mAnQuanDaKaUser.Phone);
            etYqZh.setEnabled(false);
            etCodePs.setEnabled(false);
        }
        // The groups are filled after the lists and userItemList have been set, so their checked
        // state reflects the user being edited, if any.
        addBiXuan(biXuan);
        addGongXuan(gongXuan);
        addZuZiDialog.show();
    }

    /**
     * Identifies the member by department and user ids and sends only the checked items; name and
     * phone are not part of the edit request.
     */
    private void commitEditPsersnInfo() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ArchivesId", mAnQuanDaKaBuMen.ArchivesId);
        jsonObject.addProperty("DepartmentId", mAnQuanDaKaBuMen.DepartmentId);
        jsonObject.addProperty("UserId", mAnQuanDaKaUser.UserId);
        jsonObject.addProperty("DepartmentUserId", mAnQuanDaKaUser.DepartmentUserId);
        // Gson serializes the item objects stored as checkbox tags into a JSON array.
        jsonObject.add("ItemList", new Gson().toJsonTree(getChooseList()));
        appPresenter.addUserItem(jsonObject, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("编辑成功");
            }
        });
    }

    /**
     * Every child of both groups is a LinearLayout whose first child is the CheckBox, with its
     * item stored as the tag. The checked items come back with the biXuan group first, then
     * gongXuan.
     */
    private List<AnQuanDaKaItem> getChooseList() {
        List<AnQuanDaKaItem> chooseList = new ArrayList<>();
        for (int i = 0; i < biXuan.getChildCount(); i++) {
            LinearLayout rowView = (LinearLayout) biXuan.getChildAt(i);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            if (checkBox.isChecked()) {
                chooseList.add((AnQuanDaKaItem) checkBox.getTag());
            }
        }
        for (int i = 0; i < gongXuan.getChildCount(); i++) {
            LinearLayout rowView = (LinearLayout) gongXuan.getChildAt(i);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            if (checkBox.isChecked()) {
                chooseList.add((AnQuanDaKaItem) checkBox.getTag());
            }
        }
        return chooseList;
    }

    /**
     * Collects the same selection as getChooseList, posts it with the entered name and phone, and
     * reloads the user list on success.
     */
    private void commitAddPersonInfo(String name, String phone) {
        List<AnQuanDaKaItem> chooseList = new ArrayList<>();
        for (int i = 0; i < biXuan.getChildCount(); i++) {
            LinearLayout rowView = (LinearLayout) biXuan.getChildAt(i);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            if (checkBox.isChecked()) {
                chooseList.add((AnQuanDaKaItem) checkBox.getTag());
            }
        }
        for (int i = 0; i < gongXuan.getChildCount(); i++) {
            LinearLayout rowView = (LinearLayout) gongXuan.getChildAt(i);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            if (checkBox.isChecked()) {
                chooseList.add((AnQuanDaKaItem) checkBox.getTag());
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ArchivesId", mAnQuanDaKaBuMen.ArchivesId);
        jsonObject.addProperty("DepartmentId", mAnQuanDaKaBuMen.DepartmentId);
        jsonObject.addProperty("Phone", phone);
        jsonObject.addProperty("UserName", name);
        jsonObject.add("ItemList", new Gson().toJsonTree(chooseList));
        appPresenter.addDepartmentUser(jsonObject, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                initNet();
            }
        });
    }

    /**
     * Adds one checkbox row per item and checks it when its ItemId equals the ItemId of any
     * assigned item. For example, with assigned ids {5, 8}, only items 5 and 8 start checked.
     */
    private void addBiXuan(MyViewGroup biXuan) {
        for (int i = 0; i < listBiXuan.size(); i++) {
            LinearLayout rowView = (LinearLayout) View.inflate(this, R.layout.view_layout_checkbox, null);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            checkBox.setText(listBiXuan.get(i).ItemName);
            checkBox.setTag(listBiXuan.get(i));
            for (int j = 0; j < userItemList.size(); j++) {
                if (listBiXuan.get(i).ItemId.equals(userItemList.get(j).ItemId)) {
                    checkBox.setChecked(true);
                    break;
                }
            }
            biXuan.addView(rowView);
        }
    }

    /**
     * Same as addBiXuan but over listGongXuan; despite the parameter name, it receives the
     * gongXuan container.
     */
    private void addGongXuan(MyViewGroup biXuan) {
        for (int i = 0; i < listGongXuan.size(); i++) {
            LinearLayout rowView = (LinearLayout) View.inflate(this, R.layout.view_layout_checkbox, null);
            CheckBox checkBox = (CheckBox) rowView.getChildAt(0);
            checkBox.setText(listGongXuan.get(i).ItemName);
            checkBox.setTag(listGongXuan.get(i));
            for (int j = 0; j < userItemList.size(); j++) {
                if (listGongXuan.get(i).ItemId.equals(userItemList.get(j).ItemId)) {
                    checkBox.setChecked(true);
                    break;
                }
            }
            biXuan.addView(rowView);
        }
    }

    /**
     * The confirm button dismisses the dialog first, then deletes by the user's ArchivesId and
     * DepartmentUserId, reloading the list on success.
     */
    private void showDeleteDialog(AnQuanDaKaUser mAnQuanDaKaUser) {
        deleteDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_delete_da_ka_group)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, v -> {
                    //点击加入按钮
                    deleteDialog.dismiss();
                    appPresenter.delDepartmentUser(mAnQuanDaKaUser.ArchivesId, mAnQuanDaKaUser.DepartmentUserId, new DialogObserver<Object>(this) {
                        @Override
                        public void onResponse(Object data) {
                            TSUtil.show("删除成功");
                            initNet();
                        }
                    });
                })
                .setOnClickListener(R.id.bt_cancle, v -> deleteDialog.dismiss())
                .setCancelable(false)
                .create();
        tvTagName = deleteDialog.findViewById(R.id.tv_tag_name);
        // The confirmation message names the user being deleted.
        tvTagName.setText("是否确定删除“" + mAnQuanDaKaUser.UserName + "”?");
        deleteDialog.show();
    }

    /**
     * 根据用户 获取 安全打卡 标签
     */
    private void getItemByUser() {
        // The response carries the user's assigned items in userItem and the full item list in
        // itemList. userItemList is replaced before dataFormat runs so the dialog pre-checks this
        // user's items.
        appPresenter.getItemListByUser(mAnQuanDaKaUser.ArchivesId, mAnQuanDaKaBuMen.DepartmentId, mAnQuanDaKaUser.UserId, new DialogObserver<AnQuanDaKaItemBase>(this) {
            @Override
            public void onResponse(AnQuanDaKaItemBase data) {
                userItemList.clear();
                userItemList.addAll(data.userItem);
                dataFormat(data.itemList);
            }
        });
    }


}
