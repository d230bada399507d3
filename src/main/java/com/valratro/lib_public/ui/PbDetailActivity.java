/*
 * Shows one loaded record `t` of type T on the activity_floor_detail layout, then handles the
 * actions available on it. The superclass supplies `t`, `remark`, `initNet`, `delete` and
 * `mPageToOther`, and calls `setUIData` once data arrives. Clicks lead to map navigation, the
 * hazard-report route, a place-code QR dialog that can be shared, or deletion through
 * `appPresenter`. `onEvent` listens on the event bus and either reloads through the subclass's
 * `getInfoById` or calls `initNet`. A successful delete removes the record locally, posts event 1
 * and closes the screen.
 */
package com.valratro.lib_public.ui;

import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;
import alan.zxing.EncodingUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.image.compress.ImageCompressUtil;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

/**
 * T must extend BaseInfo, because the shared owner, manager, address, picture, grade and
 * place-number fields are read straight from `t`.
 */
public abstract class PbDetailActivity<T extends BaseInfo> extends PbBaseDetailActivity<T> {

    protected LinearLayoutCompat llContent;
    protected LinearLayoutCompat llBaseContent;
    protected ImageView ivPic;
    protected TextView tvName;
    protected TextView tvZeRenName;
    protected TextView tvZeRenPhone;
    protected TextView tvManageName;
    protected TextView tvManagePhone;
    protected MsgView mLevel;
    protected LinearLayoutCompat llcJuBao;
    protected TextView tvAddress;
    protected ImageView ivLocation;

    /**
     * Stored in fields so that the share-button lambda, which runs after `create()` returns, can
     * reach the dialog and its content view.
     */
    private QuickDialog quickDialogUnUpdate;
    private View dialogView;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_floor_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llContent = findViewById(R.id.ll_content);
        llBaseContent = findViewById(R.id.ll_base_content);
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvZeRenName = findViewById(R.id.tv_ze_ren_name);
        tvZeRenPhone = findViewById(R.id.tv_ze_ren_phone);
        tvManageName = findViewById(R.id.tv_manage_name);
        tvManagePhone = findViewById(R.id.tv_manage_phone);
        mLevel = findViewById(R.id.mv_level);
        llcJuBao = findViewById(R.id.llc_ju_bao);
        tvAddress = findViewById(R.id.tv_address);
        ivLocation = findViewById(R.id.iv_location);
        // The location icon is always shown, and its click goes through `onClick` like the report
        // row does.
        ivLocation.setVisibility(View.VISIBLE);
        ivLocation.setOnClickListener(this);
        llcJuBao.setOnClickListener(this);
        // The lambda passes the current `t`, which is read at click time, so a click before
        // loading reaches the null check in `showPlaceNo`.
        findViewById(R.id.llc_cspm).setOnClickListener(v -> {
            showPlaceNo(t);
        });
        findViewById(R.id.llc_delete).setOnClickListener(v -> {
            delete();
        });
    }

    /**
     * Stops with a toast when there is no record or `PlaceNo` is empty; otherwise it puts
     * `PlaceNo` into a QR image file and opens the share dialog.
     */
    private void showPlaceNo(T t) {
        if (t == null || TextUtils.isEmpty(t.PlaceNo)) {
            TSUtil.show("当前未绑定场所配码！");
            return;
        }
        // Only `Name` and `Address` of this temporary object reach the dialog, and for a type
        // outside the listed ones `Name` keeps whatever a new BaseInfo holds.
        BaseInfo o = new BaseInfo();
        o.Address = t.Address;
        // Building-style records take their name from `BuildingName`; room-style records (Sx, Yb,
        // Qy, Gc, Cz) take it from `RoomName`.
        if (t instanceof JianZhuInfo) {
            JianZhuInfo jianZhuInfo = (JianZhuInfo) t;
            o.Id = jianZhuInfo.BuildingId;
            o.Name = jianZhuInfo.BuildingName;
        } else if (t instanceof GgInfo) {
            GgInfo jianZhuInfo = (GgInfo) t;
            o.Id = jianZhuInfo.BuildingId;
            o.Name = jianZhuInfo.BuildingName;
        } else if (t instanceof GyInfo) {
            GyInfo jianZhuInfo = (GyInfo) t;
            o.Id = jianZhuInfo.BuildingId;
            o.Name = jianZhuInfo.BuildingName;
        } else if (t instanceof LsInfo) {
            LsInfo jianZhuInfo = (LsInfo) t;
            o.Id = jianZhuInfo.BuildingId;
            o.Name = jianZhuInfo.BuildingName;
        } else if (t instanceof SxInfo) {
            SxInfo jianZhuInfo = (SxInfo) t;
            o.Id = jianZhuInfo.RoomId;
            o.Name = jianZhuInfo.RoomName;
        } else if (t instanceof YbInfo) {
            YbInfo jianZhuInfo = (YbInfo) t;
            o.Id = jianZhuInfo.RoomId;
            o.Name = jianZhuInfo.RoomName;
        } else if (t instanceof QyInfo) {
            QyInfo jianZhuInfo = (QyInfo) t;
            o.Id = jianZhuInfo.RoomId;
            o.Name = jianZhuInfo.RoomName;
        } else if (t instanceof GcInfo) {
            GcInfo jianZhuInfo = (GcInfo) t;
            o.Id = jianZhuInfo.RoomId;
            o.Name = jianZhuInfo.RoomName;
        } else if (t instanceof CzInfo) {
            CzInfo jianZhuInfo = (CzInfo) t;
            o.Id = jianZhuInfo.RoomId;
            o.Name = jianZhuInfo.RoomName;
        }
        // The QR payload is `d` serialised by Gson, with `d.d.i` holding the place number; `D` is
        // an inner class and needs an outer instance to be created.
        ErWeiMaModel d = new ErWeiMaModel();
        d.t = "pn";
        d.d = new ErWeiMaModel().new D();
        d.d.i = t.PlaceNo;
        // The code is drawn at size 200 and written to a fresh image file at quality 100, so the
        // dialog loads it by path.
        Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(d), 200);
        File file = FileUtil.createImageFilePath();
        ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);
        showDialog(file.getAbsolutePath(), o.Name, t.Address);
    }

    /**
     * Builds a dialog at 75% of the screen width showing the QR image, the name and the address.
     * Its join button dismisses the dialog, captures `dialogView` as a bitmap, saves it to a new
     * file and passes both the file URI and the absolute path to the share sheet.
     */
    public void showDialog(String path, String name, String address) {
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_share_place_code)
                .setWidthScale(0.75f)
                .setOnClickListener(R.id.bt_join, v -> {
                    quickDialogUnUpdate.dismiss();
                    Bitmap bitmap = Share.view(dialogView);
                    File file = FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);
                    String imagePath = FileUtil.getFileUri(this, file);
                    ShareModel shareModel = new ShareModel();
                    shareModel.title = "小安检场所配码分享";
                    shareModel.imageUrl = imagePath;
                    shareModel.shareType = 1;
                    shareModel.imagePath = file.getAbsolutePath();
                    Share.showDialog(this, shareModel);
                })
                .setCancelable(true)
                .create();
        ImageView ivShare = quickDialogUnUpdate.getView(R.id.iv_code_share);
        TextView tvName = quickDialogUnUpdate.getView(R.id.tv_room_name);
        TextView tvAddress = quickDialogUnUpdate.getView(R.id.tv_room_address);
        tvName.setVisibility(View.VISIBLE);
        tvAddress.setVisibility(View.VISIBLE);
        tvName.setText("名称：" + name);
        tvAddress.setText("地址：" + address);
        // Must be set before `show()`, because the share lambda captures this view into the image
        // that gets shared.
        dialogView = quickDialogUnUpdate.getView(R.id.ll_content);
        ImageLoader.displayImage(ivShare, path);
        quickDialogUnUpdate.show();
    }

    @Override
    protected View getContentView() {
        return llContent;
    }

    @Override
    public void onClick(View v) {
        // Navigation does nothing until the record has loaded.
        if (v == ivLocation) {//导航
            if (t != null) {
                MapUtils.toDaoHang(this, new LocationInfo(t.Lat, t.Long));
            }
        } else if (v == llcJuBao) {
            Info info = AnJianTong.getInfoByT(t);
            ARouter.getInstance().build("/lib_public/public/yinhuanshangbao")
                    .withInt("page_type", 1)
                    .withSerializable("Info", info)
                    .navigation();
        } else {
            toPageByView(v);
        }
    }

    /**
     * Does nothing when `t` is null. Phones are formatted through `StringUtils.getPhone`, and an
     * empty `HeadPicture` falls back to the pb_check_1 image.
     */
    protected void setUIData() {
        if (t != null) {
            tvZeRenName.setText("责任人：" + t.OwnerName);
            tvZeRenPhone.setText("电话：" + StringUtils.getPhone(t.OwnerPhone));
            tvManageName.setText("管理人：" + t.ManageName);
            tvManagePhone.setText("电话：" + StringUtils.getPhone(t.ManagePhone));
            tvAddress.setText("地址：" + t.Address);
            if (!StringUtils.isEmpty(t.HeadPicture)) {
                ImageLoader.displayRadiusImage(ivPic, t.HeadPicture, R.mipmap.pb_check_1, 5.0F);
            } else {
                ivPic.setImageResource(R.mipmap.pb_check_1);
            }
            AnJianTong.setLevel(mLevel, t.Grade);
            // The daily-check entry comes from the superclass and is enabled and selected only
            // after a record has been shown.
            rlRiChangJianCha.setEnabled(true);
            rlRiChangJianCha.setSelected(true);
            if (!StringUtils.isEmpty(t.HeadPicture)) {
                // The preview listener is attached only when a picture exists, and it reads
                // `t.HeadPicture` again when clicked.
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<ImageBean> list = new ArrayList<>();
                        ImageBean imageBean = new ImageBean();
                        imageBean.imageUrl = t.HeadPicture;
                        list.add(imageBean);
                        ImageHelper.preview(PbDetailActivity.this, list, 0, true);
                    }
                });
            }

            // `ISAdmin` 0 gives a white panel background; any other value gives the gray
            // translucent one.
            if (t.ISAdmin == 0) {
                llBaseContent.setBackgroundResource(R.drawable.app_shape_white_5px);
            } else {
                llBaseContent.setBackgroundResource(R.drawable.app_shape_gray_tran_5px);
            }
        }
    }

    @Override
    protected void toPageByView(View view) {
        // Without a `mPageToOther` helper, clicks on unhandled views are ignored.
        if (mPageToOther != null) {
            mPageToOther.toPageByView(view);
        }
    }

    protected abstract void getInfoById(String id);

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 17 carries an id in `data`, which must be non-null for `toString()`, and reloads
        // through the subclass; events 2 and 35 both rerun `initNet`.
        if (beans.event == 17) {
            getInfoById(beans.data.toString());
        } else if (beans.event == 2) {
            initNet();
        } else if (beans.event == 35) {
            initNet();
        }
    }

    /**
     * The delete callback; the dialog behaviour comes from DialogObserver. It is an inner class so
     * that it can reach the activity's `t` and `finish()`.
     */
    public class MDialogObserver extends DialogObserver<Object> {

        public MDialogObserver(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(Object o) {
            TSUtil.show("删除成功");
            // The local copy is removed and event 1 is posted before `finish()`, while `t` is
            // still available.
            AnJianTong.removeData(PbDetailActivity.this.t);
            EventBeans.crate(1).post();
            PbDetailActivity.this.finish();
        }

    }

    @Override
    protected void deleteInfo() {
        // Sends the Info built from `t` together with the superclass's `remark` text to the server
        // delete call.
        appPresenter.delete(AnJianTong.getInfoByT(t), remark, new MDialogObserver(this));
    }
}
