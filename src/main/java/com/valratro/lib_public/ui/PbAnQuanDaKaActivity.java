/*
 * Manages the lists for one Info record in two modes. Mode 1 shows departments fetched by
 * getDepartment, and mode 2 shows items fetched by getItemList, filtered by the itemType tab. The
 * mode buttons set type and call initNet, whose responses replace the cached list and call
 * addItemView, which rebuilds every row of llViews from that cache. Row buttons open the shared
 * add/edit dialog or a delete confirmation, and a successful add, edit or delete calls initNet
 * again. The type field also decides which server call each dialog makes, so it has to match the
 * list on screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanDaKaBuMen;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class PbAnQuanDaKaActivity extends AppActivity {

    private Info mInfo;
    /**
     * Selects both the list that is loaded and the add/delete calls the dialogs make; it starts at
     * 1, so department calls are used until the second mode button is tapped.
     */
    private int type = 1;//1 是设置 2是设施
    private MsgView mSetting;
    private MsgView mSheShi;

    private LinearLayout llViews;

    /**
     * Item tab filter, used only in mode 2: addItemView shows items whose ItemType equals it, and
     * addItem sends it as the type of the saved item.
     */
    private int itemType = 1;
    private LinearLayout llXuanXiang;
    private TextView tvBiXuan;
    private TextView tvGongXuan;
    private View viewBiXuan;
    private View viewGongXuan;

    private View bottomView;
    /**
     * Item being edited, or null for a new entry; the bottom add row clears it and each item's
     * edit button sets it, and showAddZuZiDialog reads it both to prefill fields and to pick
     * ParentId.
     */
    private AnQuanDaKaItem mAnQuanDaKaItem;

    private ImageView imageView;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Last server results for each mode; initNet replaces their contents, so addItemView can
     * redraw from them, for example on a tab switch, without a new request.
     */
    private List<AnQuanDaKaItem> list = new ArrayList<>();
    private List<AnQuanDaKaBuMen> listBuMen = new ArrayList<>();

    private QuickDialog addZuZiDialog;
    private QuickDialog deleteDialog;
    private TextView tvHintTxt;
    private TextView tvTagName;

    /**
     * Fields of the most recently built add dialog, rebound every time showAddZuZiDialog runs; the
     * dialog's click handler reads them.
     */
    private EditText etYqZh;
    private EditText etCodePs;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全打卡");

        // initView sets this view's click listener, so it has to exist before initView runs.
        imageView = new ImageView(this);
        int size = DensityUtils.dip2px(this, 22);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(size, size);
        // The right margin is half the icon size, e.g. a 22dp icon leaves an 11dp gap.
        layoutParams2.rightMargin = size >> 1;
        imageView.setLayoutParams(layoutParams2);
        imageView.setImageResource(R.mipmap.icon_setting);
        imageView.setContentDescription("设置");
        titleBar.addRightView(imageView);

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_da_ka;
    }


    @Override
    protected void initData(Bundle mSavedInstanceState) {
        super.initData(mSavedInstanceState);
        if (getIntent() != null) {
            // Info carries the Id that every request on this screen sends, so the caller has to
            // supply it.
            mInfo = (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        llViews = findViewById(R.id.ll_views);
        mSetting = findViewById(R.id.mv_setting);
        mSheShi = findViewById(R.id.mv_she_shi);
        llXuanXiang = findViewById(R.id.ll_xuan_xiang);

        tvBiXuan = findViewById(R.id.tv_bi_xuan);
        tvGongXuan = findViewById(R.id.tv_gong_xuan);
        viewBiXuan = findViewById(R.id.view_bi_xuan);
        viewGongXuan = findViewById(R.id.view_gong_xuan);

        // Tab taps change only the filter and styling and redraw from the cached item list; no
        // request is made.
        tvBiXuan.setOnClickListener(v->{
            itemType = 1;
            tvBiXuan.setTextColor(Color.parseColor("#ff0773ef"));
            viewBiXuan.setVisibility(View.VISIBLE);
            viewGongXuan.setVisibility(View.INVISIBLE);
            tvGongXuan.setTextColor(Color.parseColor("#999999"));
            addItemView();
        });
        tvGongXuan.setOnClickListener(v->{
            itemType = 2;
            tvGongXuan.setTextColor(Color.parseColor("#ff0773ef"));
            viewGongXuan.setVisibility(View.VISIBLE);
            viewBiXuan.setVisibility(View.INVISIBLE);
            tvBiXuan.setTextColor(Color.parseColor("#999999"));
            addItemView();
        });

        // Switching mode hides or shows the item tabs, swaps the selected/unselected styling of
        // the two buttons, and reloads from the server for the new mode.
        mSetting.setOnClickListener(v -> {
            llXuanXiang.setVisibility(View.GONE);

            type = 1;
            mSetting.setBackgroundColor(Color.parseColor("#0099FF"));
            mSheShi.setBackgroundColor(Color.parseColor("#ffffff"));
            mSheShi.setStrokeColor(Color.parseColor("#999999"));
            mSetting.setTextColor(Color.parseColor("#ffffff"));
            mSheShi.setTextColor(Color.parseColor("#999999"));

            mSetting.setStrokeWidth(0);
            mSheShi.setStrokeWidth(1);

            initNet();
        });
        mSheShi.setOnClickListener(v -> {
            llXuanXiang.setVisibility(View.VISIBLE);

            type = 2;
            mSetting.setBackgroundColor(Color.parseColor("#ffffff"));
            mSheShi.setBackgroundColor(Color.parseColor("#0099FF"));
            mSheShi.setTextColor(Color.parseColor("#ffffff"));
            mSetting.setStrokeColor(Color.parseColor("#999999"));
            mSetting.setTextColor(Color.parseColor("#999999"));

            mSetting.setStrokeWidth(1);
            mSheShi.setStrokeWidth(0);

            initNet();
        });

        imageView.setOnClickListener(v->{
            Intent intent = new Intent(this, PbDaKaSettingActivity.class);
            intent.putExtra("Info", mInfo);
            startActivity(intent);
        });


    }

    @Override
    public void initNet() {
        super.initNet();
        // Only the current mode's list is fetched; the other cache keeps its old contents until
        // that mode is selected again.
        if (type == 1) {
            appPresenter.getDepartment(mInfo.Id, new DialogObserver<List<AnQuanDaKaBuMen>>(this) {
                @Override
                public void onResponse(List<AnQuanDaKaBuMen> data) {
                    listBuMen.clear();
                    listBuMen.addAll(data);
                    addItemView();
                }
            });
        } else {
            appPresenter.getItemList(mInfo.Id, new DialogObserver<List<AnQuanDaKaItem>>(this) {
                @Override
                public void onResponse(List<AnQuanDaKaItem> data) {
                    list.clear();
                    list.addAll(data);
                    addItemView();
                }
            });
        }

    }

    /**
     * Rebuilds from scratch: header and divider, one row plus divider per entry, then the add row.
     * In mode 1 the shown number is i + 1, while in mode 2 it counts only matching items, e.g.
     * items of types 1, 2, 1 under tab 1 are numbered 1 and 2.
     */
    private void addItemView() {
        llViews.removeAllViews();

        View view = View.inflate(this, R.layout.adapter_an_quan_da_ka_she_shi_item_head, null);
        View viewLine = View.inflate(this, R.layout.adapter_an_quan_da_ka_item_line, null);
        llViews.addView(view);
        llViews.addView(viewLine);

        if (type == 1) {
            int index = 0;
            for (int i = 0; i < listBuMen.size(); i++) {
                index = i + 1;
                addGroupItemView(index, listBuMen.get(i));
            }
        } else {
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).ItemType==itemType){
                    index = index + 1;
                    addSheShiItemView(index, list.get(i));
                }
            }
        }

        bottomView = View.inflate(this, R.layout.adapter_an_quan_da_ka_item_bottom, null);
        llViews.addView(bottomView);

        // The add row clears the edit target, so the dialog opens empty and ParentId is null.
        bottomView.setOnClickListener(v -> {
            mAnQuanDaKaItem = null;
            showAddZuZiDialog();
        });
    }

    /**
     * Delete passes the department's ArchivesId and DepartmentId, but in mode 1 only DepartmentId
     * reaches delDepartment; join opens the group screen with the department and the Info.
     */
    private void addGroupItemView(int indexGroup, AnQuanDaKaBuMen mAnQuanDaKaBuMen) {
        View view = View.inflate(this, R.layout.adapter_an_quan_da_ka_group_item, null);
        View viewLine = View.inflate(this, R.layout.adapter_an_quan_da_ka_item_line, null);
        llViews.addView(view);
        llViews.addView(viewLine);

        TextView tvPosition = view.findViewById(R.id.tv_position);
        TextView tvGroupName = view.findViewById(R.id.tv_group_name);
        MsgView mvJoin = view.findViewById(R.id.mv_join);
        MsgView mvDelete = view.findViewById(R.id.mv_delete);
        tvGroupName.setText(mAnQuanDaKaBuMen.DepartmentName);
        tvPosition.setText("" + indexGroup);

        mvDelete.setOnClickListener(v -> {
            showDeleteDialog(mAnQuanDaKaBuMen.ArchivesId, mAnQuanDaKaBuMen.DepartmentId, mAnQuanDaKaBuMen.DepartmentName);
        });

        mvJoin.setOnClickListener(V -> {
            Intent intent = new Intent(this, PbGroupDaKaActivity.class);
            intent.putExtra("AnQuanDaKaBuMen", mAnQuanDaKaBuMen);
            intent.putExtra("Info", mInfo);
            startActivity(intent);
        });
    }

    /**
     * The join button is relabeled as edit here; it stores this item as the edit target, so the
     * dialog opens prefilled with its ItemName and TotalNum. Delete sends ArchivesId and ItemId.
     */
    private void addSheShiItemView(int index, AnQuanDaKaItem mAnQuanDaKaItem) {
        View view = View.inflate(this, R.layout.adapter_an_quan_da_ka_she_shi_item, null);
        View viewLine = View.inflate(this, R.layout.adapter_an_quan_da_ka_item_line, null);

        llViews.addView(view);
        llViews.addView(viewLine);

        TextView tvPosition = view.findViewById(R.id.tv_position);
        TextView tvGroupName = view.findViewById(R.id.tv_group_name);
        TextView tvGroupCount = view.findViewById(R.id.tv_group_count);
        MsgView mvJoin = view.findViewById(R.id.mv_join);
        MsgView mvDelete = view.findViewById(R.id.mv_delete);

        mvJoin.setText("编辑");

        tvPosition.setText("" + index);
        tvGroupName.setText(mAnQuanDaKaItem.ItemName);
        tvGroupCount.setText("" + mAnQuanDaKaItem.TotalNum);

        mvDelete.setOnClickListener(v -> {
            showDeleteDialog(mAnQuanDaKaItem.ArchivesId,mAnQuanDaKaItem.ItemId,mAnQuanDaKaItem.ItemName);
        });

        mvJoin.setOnClickListener(v -> {
            this.mAnQuanDaKaItem = mAnQuanDaKaItem;
            showAddZuZiDialog();
        });

    }

    /**
     * A new dialog is built on each call, and the fields are rebound to its views before show. In
     * mode 1 the count row is hidden and only the name is checked; in mode 2 the count must also
     * be non-empty and is parsed as an int.
     */
    public void showAddZuZiDialog() {
        addZuZiDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_da_ka_group)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, v -> {
                    if (TextUtils.isEmpty(etYqZh.getText().toString().trim())) {
                        TSUtil.show("名称不能为空");
                        return;
                    }
                    int count = 0;
                    if (type != 1) {
                        if (TextUtils.isEmpty(etCodePs.getText().toString().trim())) {
                            TSUtil.show("数量不能为空");
                            return;
                        }
                        count = Integer.parseInt(etCodePs.getText().toString());
                    }
                    String Name = etYqZh.getText().toString().trim();

                    // The dialog is dismissed only in onResponse, so it stays open when a save
                    // fails; a success reloads the current mode's list.
                    if (type == 1) {
                        appPresenter.addDepartment(mInfo.Id, Name, new QuickObserver<Object>(this) {
                            @Override
                            public void onResponse(Object data) {
                                addZuZiDialog.dismiss();
                                initNet();
                            }
                        });
                    } else {
                        // ParentId carries the edited item's ItemId, or null when the dialog was
                        // opened from the add row.
                        String ParentId = null;
                        if(mAnQuanDaKaItem!=null){
                            ParentId = mAnQuanDaKaItem.ItemId;
                        }
                        appPresenter.addItem(mInfo.Id, Name, itemType, count,ParentId, new QuickObserver<Object>(this) {
                            @Override
                            public void onResponse(Object data) {
                                addZuZiDialog.dismiss();
                                initNet();
                            }
                        });
                    }
                })
                .setOnClickListener(R.id.bt_cancle, v -> addZuZiDialog.dismiss())
                .setCancelable(false)
                .create();
        tvHintTxt = addZuZiDialog.findViewById(R.id.tv_hint_txt);
        etYqZh = addZuZiDialog.getView(R.id.et_name);
        etCodePs = addZuZiDialog.getView(R.id.et_count);

        // Titles and hints depend on mode, and the fields are prefilled only in mode 2 with an
        // edit target.
        if (type == 1) {
            addZuZiDialog.findViewById(R.id.ll_count).setVisibility(View.GONE);
            addZuZiDialog.findViewById(R.id.tv_tag_name).setVisibility(View.GONE);
            tvHintTxt.setText("添加分组");
            etYqZh.setHint("请输入组别名称");
        } else {
            tvHintTxt.setText("添加选项");
            etYqZh.setHint("请输入选项名称");
            etCodePs.setHint("请输入选项数量");
            if(mAnQuanDaKaItem!=null){
                etYqZh.setText(mAnQuanDaKaItem.ItemName);
                etCodePs.setText(""+mAnQuanDaKaItem.TotalNum);
            }
        }

        addZuZiDialog.show();
    }

    /**
     * The second parameter holds a department id in mode 1 and an item id in mode 2; ArchivesId is
     * used only by delItem. The dialog closes before the request, and a success shows a toast and
     * reloads the list.
     */
    private void showDeleteDialog(String ArchivesId,String DepartmentId, String Name) {
        deleteDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_delete_da_ka_group)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, v -> {
                    deleteDialog.dismiss();
                    if (type == 1) {
                        appPresenter.delDepartment(DepartmentId, new DialogObserver<Object>(this) {
                            @Override
                            public void onResponse(Object data) {
                                TSUtil.show("删除成功");
                                initNet();
                            }
                        });
                    } else {
                        appPresenter.delItem(ArchivesId,DepartmentId, new DialogObserver<Object>(this) {
                            @Override
                            public void onResponse(Object data) {
                                TSUtil.show("删除成功");
                                initNet();
                            }
                        });
                    }


                })
                .setOnClickListener(R.id.bt_cancle, v -> deleteDialog.dismiss())
                .setCancelable(false)
                .create();
        // This reassigns tvHintTxt to the delete dialog's view; the add dialog rebinds it the next
        // time it opens.
        tvHintTxt = deleteDialog.findViewById(R.id.tv_hint_txt);
        tvTagName = deleteDialog.findViewById(R.id.tv_tag_name);
        if (type == 1) {
            tvTagName.setText("是否确定删除分组“" + Name + "”?");
        } else {
            tvTagName.setText("是否确定删除选项“" + Name + "”?");
        }

        deleteDialog.show();
    }
}
