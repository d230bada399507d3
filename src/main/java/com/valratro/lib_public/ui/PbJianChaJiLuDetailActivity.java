/*
 * Shows one inspection record from the intent as a three-page pager, with three tabs that pick
 * pages 0, 1 and 2 and subclasses supplying the pages through addFragment. A share label in the
 * title bar is shown only when the record has hazards. It encodes the inspection id, plus a
 * category picked from the concrete subclass's simple name, as a QR image and opens a dialog
 * showing that code with the inspector, hazard count, place name and address. Confirming the
 * dialog turns its content into an image file and passes it to the share dialog. Event 12 calls
 * initNet, and formatData posts the formatted result as event 13.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.view.DisableSlideViewPage;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.zxing.EncodingUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.image.compress.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public abstract class PbJianChaJiLuDetailActivity extends AppActivity {

    protected DisableSlideViewPage mViewPage;

    protected ImageView ivJiLu;
    protected TextView tvJiLu;
    protected LinearLayout llJiLu;

    protected ImageView ivZhengGai;
    protected TextView tvZhengGai;
    protected LinearLayout llZhengGai;

    protected ImageView ivYinHuanImage;
    protected TextView tvYinHuanImage;
    protected LinearLayout llYinhuanImage;

    protected JianCha mJianCha;

    protected List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The address only appears in the share dialog; if it is still null when showDialog runs,
     * string concatenation prints the line as "地址：null".
     */
    public void setAddress(String address) {
        this.address = address;
    }

    protected String address;


    /**
     * The title-bar share label is kept in a field because initView attaches its click listener,
     * so initTitle must have run before initView or this is still null.
     */
    protected View view;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查详情");
        view = View.inflate(this, R.layout.view_title_text, null);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvRight.setText("分享隐患");

        titleBar.addRightView(view);

        // This applies only if the record is already loaded: the title gains the record's AddTime
        // prefix, and the share label is hidden when DangerNum is zero or negative.
        if (null != mJianCha) {
            titleBar.setTitle(mJianCha.AddTime + "检查详情");
            view.setVisibility(mJianCha.DangerNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (null != getIntent()) {
            // The record comes in as a Serializable extra under the key "mJianCha"; without it the
            // field stays null, and the share click and formatData both dereference it.
            mJianCha = (JianCha) getIntent().getSerializableExtra("mJianCha");
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        mViewPage = findViewById(R.id.viewPage);

        llJiLu = findViewById(R.id.ll_ji_lu);
        ivJiLu = findViewById(R.id.iv_ji_lu);
        tvJiLu = findViewById(R.id.tv_ji_lu);

        llZhengGai = findViewById(R.id.ll_zheng_gai);
        ivZhengGai = findViewById(R.id.iv_zheng_gai);
        tvZhengGai = findViewById(R.id.tv_zheng_gai);


        llYinhuanImage = findViewById(R.id.ll_yinhuan_image);
        ivYinHuanImage = findViewById(R.id.iv_yin_huan_image);
        tvYinHuanImage = findViewById(R.id.tv_yin_huan_image);

        // Subclasses must fill fragmentList here, before the adapter is built, and the tab
        // listeners below expect pages at positions 0, 1 and 2.
        addFragment();

        mViewPage.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With a limit of 2, all three pages stay alive whichever one is showing, so switching
        // tabs does not rebuild them.
        mViewPage.setOffscreenPageLimit(2);

        // The first tab starts highlighted to match the pager's initial page 0.
        llJiLu.setSelected(true);
        llJiLu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab clears the other two before selecting itself, so exactly one tab is
                // highlighted at a time.
                llYinhuanImage.setSelected(false);
                llZhengGai.setSelected(false);
                llJiLu.setSelected(true);
                mViewPage.setCurrentItem(0);
            }
        });

        llZhengGai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llJiLu.setSelected(false);
                llYinhuanImage.setSelected(false);
                llZhengGai.setSelected(true);
                mViewPage.setCurrentItem(1);

            }
        });
        llYinhuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                llZhengGai.setSelected(false);
                llJiLu.setSelected(false);
                llYinhuanImage.setSelected(true);
                mViewPage.setCurrentItem(2);
            }
        });


        // The title's share button encodes this inspection as a QR code and shows the share dialog
        view.setOnClickListener(v -> {
            ErWeiMaModel modelEr = new ErWeiMaModel();
            // The category must equal the concrete subclass's simple name exactly; for example,
            // YbJianChaJiLuDetailActivity gives "GeneralUnit", and any other class name leaves d.m
            // at its default.
            modelEr.t = "s_d";
            modelEr.d = new ErWeiMaModel().new D();
            modelEr.d.i = mJianCha.ExamineId;
            String name = getClass().getSimpleName();
            if (name.equals("JianChaJiLuDetailActivity")) {
                modelEr.d.m = "HouseBuilding";
            } else if (name.equals("SxJianChaJiLuDetailActivity")) {
                modelEr.d.m = "SmallPlaces";
            } else if (name.equals("YbJianChaJiLuDetailActivity")) {
                modelEr.d.m = "GeneralUnit";
            } else if (name.equals("CzJianChaJiLuDetailActivity")) {
                modelEr.d.m = "RentingHouse";
            } else if (name.equals("GcJianChaJiLuDetailActivity")) {
                modelEr.d.m = "PublicPlace";
            } else if (name.equals("GgJianChaJiLuDetailActivity")) {
                modelEr.d.m = "PublicBuilding";
            } else if (name.equals("GyJianChaJiLuDetailActivity")) {
                modelEr.d.m = "IndustrialBuilding";
            } else if (name.equals("LsJianChaJiLuDetailActivity")) {
                modelEr.d.m = "TempBuilding";
            } else if (name.equals("QyJianChaJiLuDetailActivity")) {
                modelEr.d.m = "IndustrialEnterprise";
            }

            // The model is serialised to JSON and drawn as a 200-pixel QR bitmap, then written at
            // quality 100 to a new image file, whose path the dialog loads.
            Bitmap bitmap = EncodingUtils.createCode(GsonUtils.toJson(modelEr), 200);
            File file = FileUtil.createImageFilePath();
            ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);

            // RealName is shown as the inspector and DangerNum as the hazard count.
            showDialog(file.getAbsolutePath(), mJianCha.RealName, mJianCha.DangerNum);
        });
    }

    protected abstract void addFragment();


    /**
     * A null input is ignored and nothing is posted.
     */
    protected void formatData(RiChangJianCha riChangJianCha) {
        if (null == riChangJianCha) {
            return;
        }
        RiChangJianCha _data = ModelUtlis.formatData(riChangJianCha);
        // The formatted copy has its ExamineInfo.Id set to this record's ExamineId before it is
        // posted as event 13 to the event bus.
        _data.ExamineInfo.Id = mJianCha.ExamineId;
        EventBeans.crate(13).setData(_data).post();

    }


    /**
     * Only event 12 is handled, and it reloads through initNet; every other event code is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            case 12:
                initNet();
                break;
        }
    }


    /**
     * This is a field because the confirm lambda dismisses it, and each showDialog call replaces
     * it with a new dialog.
     */
    private QuickDialog quickDialogUnUpdate;
    /**
     * This is assigned after the dialog is built, so by the time the confirm button is clicked it
     * holds the ll_content view that gets captured.
     */
    private View dialogView;

    public void showDialog(String imagePath, String name, int num) {
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_share_activation_code)
                .setWidthScale(0.75F)
                .setOnClickListener(R.id.bt_join, v -> {

                    quickDialogUnUpdate.dismiss();

                    // The capture comes from the kept content view, so the shared image shows the
                    // QR code and text lines exactly as they were filled in.
                    Bitmap shareBitmap = Share.view(dialogView);
                    File file = FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(shareBitmap, file.getAbsolutePath(), 100);
                    String imageUrl = FileUtil.getFileUri(this, file);
                    ShareModel shareModel = new ShareModel();
                    shareModel.title = "小安检检查隐患分享";
                    shareModel.imageUrl = imageUrl;
                    shareModel.shareType = 1;
                    shareModel.imagePath = file.getAbsolutePath();

                    Share.showDialog(this, shareModel);


                })
                .setCancelable(true)
                .create();


        ImageView iv_code = quickDialogUnUpdate.getView(R.id.iv_code_share);

        TextView tv_name = quickDialogUnUpdate.getView(R.id.tv_name);
        TextView tv_phone = quickDialogUnUpdate.getView(R.id.tv_phone);
        TextView tv_room_name = quickDialogUnUpdate.getView(R.id.tv_room_name);
        TextView tv_room_address = quickDialogUnUpdate.getView(R.id.tv_room_address);

        tv_room_name.setVisibility(View.VISIBLE);
        tv_room_address.setVisibility(View.VISIBLE);
        // The place name falls back to RoomName when BuildingName is null or empty.
        tv_room_name.setText("名称：" + (TextUtils.isEmpty(mJianCha.BuildingName) ? mJianCha.RoomName : mJianCha.BuildingName));
        tv_room_address.setText("地址：" + address);

        tv_name.setText("检查人：" + name);
        tv_phone.setText("隐患条数：" + num);


        dialogView = quickDialogUnUpdate.getView(R.id.ll_content);

        ImageLoader.displayImage(iv_code, imagePath);

        quickDialogUnUpdate.show();
    }

}
