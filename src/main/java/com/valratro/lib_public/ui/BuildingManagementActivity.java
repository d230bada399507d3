/*
 * Shows the building bound to one room and lets an admin add, bind or unbind it. The room and its
 * module type come from the RoomId and ModuleType intent extras. Every onResume calls
 * getRoomBuilding, which sets the info field and switches between the filled card and the empty
 * view. The add and bind clicks act only while info is null. Add opens a type dialog that routes
 * to a create page, and bind opens BindingPlaceActivity. Unbind asks for confirmation, calls
 * unBindRoom and then reloads through getRoomBuilding.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.DensityUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.RouteUrl;
import com.alibaba.android.arouter.launcher.ARouter;

public class BuildingManagementActivity extends AppActivity implements View.OnClickListener {
    private LinearLayoutCompat ll_add;
    private LinearLayoutCompat ll_binding;
    private FrameLayout fl_jiebang;
    private ImageView iv_pic;
    private TextView tv_text;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_phone;
    private LinearLayout ll_content;
    private LinearLayout ll_empty;
    private LinearLayoutCompat ll_binding_parent;
    /**
     * The last dialog of each kind is kept here so that opening it again dismisses the old one
     * before a new one is built.
     */
    private QuickDialog selTypeDialog;
    private QuickDialog unBindPlaceDialog;
    private String moduleType;
    private String roomID;
    /**
     * Set only by getRoomBuilding's response. It holds null whenever the room has no bound
     * building, and the click handlers use that null as their gate.
     */
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read once. roomID keys every presenter call and every route below, and moduleType
        // decides which options the type dialog shows and feeds the admin check.
        roomID = getIntent().getStringExtra("RoomId");
        moduleType = getIntent().getStringExtra("ModuleType");
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("建筑管理");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ll_add = findViewById(R.id.ll_add);
        ll_binding = findViewById(R.id.ll_binding);
        fl_jiebang = findViewById(R.id.fl_jiebang);
        iv_pic = findViewById(R.id.iv_pic);
        tv_text = findViewById(R.id.tv_text);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        ll_content = findViewById(R.id.ll_content);
        ll_empty = findViewById(R.id.ll_empty);
        ll_binding_parent = findViewById(R.id.ll_binding_parent);
        // Non-admins lose the bind row and the unbind button. The add row stays visible and
        // clickable for everyone.
        if (!AnJianTong.isAdmin(moduleType, roomID)) {
            ll_binding_parent.setVisibility(View.GONE);
            fl_jiebang.setVisibility(View.GONE);
        }
        ll_add.setOnClickListener(this);
        ll_binding.setOnClickListener(this);
        fl_jiebang.setOnClickListener(this);
        ll_content.setOnClickListener(this);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_building_management;
    }

    @Override
    public void onClick(View v) {
        // Add and bind are refused with a toast while a building is loaded. Because info is
        // reloaded on every resume, this check follows the server state after returning from
        // either flow.
        if (v.getId() == R.id.ll_add) {
            if (info == null) {
                showSelTypeDialog();
            } else {
                TSUtil.show("当前场所已绑定建筑！");
            }
        } else if (v.getId() == R.id.ll_binding) {
            if (info == null) {
                Intent intent = new Intent(this, BindingPlaceActivity.class);
                intent.putExtra("ModuleType", moduleType);
                intent.putExtra("ID", roomID);
                startActivity(intent);
            } else {
                TSUtil.show("当前场所已绑定建筑！");
            }
        } else if (v.getId() == R.id.fl_jiebang) {
            showUnBindPlaceDialog();
        } else if (v.getId() == R.id.ll_content) {
            // Tapping the card does nothing until a building has loaded.
            if (info != null) {
                RouteUrl.toDetailByInfo(info);
            }
        }
    }

    private void showSelTypeDialog() {
        if (selTypeDialog != null) {
            selTypeDialog.dismiss();
        }
        // The dialog width is 300dp, converted to pixels for the current screen density by
        // DensityUtils.dip2px.
        selTypeDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_place_sel_type)
                .setWidth(DensityUtils.dip2px(this, 300.0f))
                .create();
        MsgView mv_ggjz = (MsgView) selTypeDialog.findViewById(R.id.mv_ggjz);
        MsgView mv_gyjz = (MsgView) selTypeDialog.findViewById(R.id.mv_gyjz);
        MsgView mv_zzjz = (MsgView) selTypeDialog.findViewById(R.id.mv_zzjz);
        // Each listed module type shows a subset of the three building options. For example,
        // "RentingHouse" hides only mv_gyjz and "IndustrialEnterprise" leaves only mv_gyjz. Any
        // type not listed keeps whatever visibility the dialog layout sets.
        if (moduleType.equals("GeneralUnit")) {
            mv_ggjz.setVisibility(View.VISIBLE);
            mv_gyjz.setVisibility(View.VISIBLE);
            mv_zzjz.setVisibility(View.VISIBLE);
        } else if (moduleType.equals("SmallPlaces")) {
            mv_ggjz.setVisibility(View.VISIBLE);
            mv_gyjz.setVisibility(View.VISIBLE);
            mv_zzjz.setVisibility(View.VISIBLE);
        } else if (moduleType.equals("PublicPlace")) {
            mv_ggjz.setVisibility(View.VISIBLE);
            mv_gyjz.setVisibility(View.VISIBLE);
            mv_zzjz.setVisibility(View.VISIBLE);
        } else if (moduleType.equals("RentingHouse")) {
            mv_ggjz.setVisibility(View.VISIBLE);
            mv_gyjz.setVisibility(View.GONE);
            mv_zzjz.setVisibility(View.VISIBLE);
        } else if (moduleType.equals("IndustrialEnterprise")) {
            mv_ggjz.setVisibility(View.GONE);
            mv_gyjz.setVisibility(View.VISIBLE);
            mv_zzjz.setVisibility(View.GONE);
        }
        // Each option routes through ARouter to its own create page, passing RoomId and page_type
        // 1, and then closes the dialog.
        mv_ggjz.setOnClickListener(v -> {
            ARouter.getInstance().build("/gonggongjianzhu/gonggongjianzhu/createFloor").withString("RoomId", roomID).withInt("page_type", 1).navigation();
            selTypeDialog.dismiss();
        });
        mv_gyjz.setOnClickListener(v -> {
            ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/createFloor").withString("RoomId", roomID).withInt("page_type", 1).navigation();
            selTypeDialog.dismiss();
        });
        mv_zzjz.setOnClickListener(v -> {
            ARouter.getInstance().build("/zhuzhai/zhuzhai/createFloor").withString("RoomId", roomID).withInt("page_type", 1).navigation();
            selTypeDialog.dismiss();
        });
        selTypeDialog.show();
    }

    private void showUnBindPlaceDialog() {
        if (unBindPlaceDialog != null) {
            unBindPlaceDialog.dismiss();
        }
        unBindPlaceDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_unbind_place)
                .setWidth(DensityUtils.dip2px(this, 300.0f))
                .create();
        TextView tv_place_name = (TextView) unBindPlaceDialog.findViewById(R.id.tv_place_name);
        MsgView mv_cancle = (MsgView) unBindPlaceDialog.findViewById(R.id.mv_cancle);
        MsgView mv_ok = (MsgView) unBindPlaceDialog.findViewById(R.id.mv_ok);
        // Shows the name from the currently loaded building, read when the dialog is built.
        tv_place_name.setText(info.Name);
        mv_cancle.setOnClickListener(v -> {
            unBindPlaceDialog.dismiss();
        });
        mv_ok.setOnClickListener(v -> {
            // The unbind request is asynchronous, so the dialog closes at once while the request
            // runs under DialogObserver.
            unBindPlace();
            unBindPlaceDialog.dismiss();
        });
        unBindPlaceDialog.show();
    }

    private void unBindPlace() {
        appPresenter.unBindRoom(roomID, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("解绑成功！");
                // Reloading after success refreshes info and the card. Add and bind open up again
                // once the server stops returning a building.
                getRoomBuilding();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the base observer handling runs first, then the throwable's message
                // is shown as a toast.
                TSUtil.show(e.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and each return from the create
        // or bind pages.
        getRoomBuilding();
    }

    private void getRoomBuilding() {
        appPresenter.getRoomBuilding(roomID, new DialogObserver<Info>(this) {
            @Override
            public void onResponse(Info data) {
                info = data;
                // A building counts as present only when data is non-null and its Id is non-empty.
                // Otherwise the else branch resets info to null, so a response with an empty Id
                // does not block add and bind.
                if (info != null && !TextUtils.isEmpty(info.Id)) {
                    ll_content.setVisibility(View.VISIBLE);
                    tv_text.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // Maps each known ModuleType to a fixed label. An unmatched type leaves
                    // tv_text with whatever text it had before.
                    if (info.ModuleType.equals("HouseBuilding")) {
                        tv_text.setText("住宅建筑");
                    } else if (info.ModuleType.equals("SmallPlaces")) {
                        tv_text.setText("三小场所");
                    } else if (info.ModuleType.equals("IndustrialBuilding")) {
                        tv_text.setText("工业建筑");
                    } else if (info.ModuleType.equals("PublicPlace")) {
                        tv_text.setText("公共场所");
                    } else if (info.ModuleType.equals("IndustrialEnterprise")) {
                        tv_text.setText("工业企业");
                    } else if (info.ModuleType.equals("RentingHouse")) {
                        tv_text.setText("居住房");
                    } else if (info.ModuleType.equals("GeneralUnit")) {
                        tv_text.setText("一般单位");
                    } else if (info.ModuleType.equals("PublicBuilding")) {
                        tv_text.setText("公共建筑");
                    } else if (info.ModuleType.equals("TempBuilding")) {
                        tv_text.setText("临时构建物");
                    }
                    tv_name.setText(info.Name);
                    // A null owner name or address becomes empty text instead of the word null.
                    // The phone number is formatted by StringUtils.getPhone.
                    tv_phone.setText("责任人：" + ((info.OwnerName == null) ? "" : info.OwnerName) + "    电话：" + StringUtils.getPhone(info.OwnerPhone));
                    tv_address.setText("地址：" + ((info.Address != null) ? info.Address : ""));
                    // Loads HeadPicture with a corner radius of 5 and passes R.mipmap.pic_house as
                    // the default resource.
                    ImageLoader.displayRadiusImage(iv_pic, info.HeadPicture, R.mipmap.pic_house, 5.0f);
                } else {
                    info = null;
                    ll_content.setVisibility(View.GONE);
                    tv_text.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }
}
