/*
 * Builds three dialogs on demand: a complaint form that posts a report with uploaded images, a
 * share card that is rendered to an image file and handed to the share dialog, and a record card
 * that can copy a place record into another region. Each show method creates its dialog, looks up
 * its views and stores them in fields. The click lambdas read those fields later, so they must be
 * assigned after create() and before the user can click. Every call overwrites the fields, so one
 * instance tracks only the latest dialog of each kind.
 */
package com.valratro.lib_public.utils;

import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.TouSuModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.google.gson.JsonObject;
import com.image.compress.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public class DialogUtils {

    private QuickDialog touSuDialog;
    private EditText etContent;
    private LinearLayout llImage;
    private VTCThree vtcThree;
    private View dialogView;

    private QuickDialog quickDialogUnUpdate;
    private TextView tvPhone;

    private FiveLevelView fiveLevelView;

    private QuickDialog copyInfoDialog;

    private AppPresenter presenter = new AppPresenter();

    /**
     * Submitting builds the report from the store id, the typed text and the image URLs that
     * VTCThree reports as uploaded. It then sends the report and dismisses the dialog at once; the
     * success toast comes later with the server reply. Back and outside taps cannot cancel the
     * dialog, only its cancel button can.
     */
    public void showTouSu(Activity context, String id) {
        touSuDialog = DialogBuilder.create(context)
                .setContentView(R.layout.dialog_lian_meng_tou_su)
                .setOnClickListener(R.id.bt_join, v -> {
                    TouSuModel touSuModel = new TouSuModel();
                    touSuModel.StoreId = id;
                    touSuModel.ReportRemark = etContent.getText().toString();
                    touSuModel.ReportImgs = new ArrayList<>();
                    List<ImageBean> images = vtcThree.getUploadImages();
                    for (int i = 0; i < images.size(); i++) {
                        // ReportImg is an inner class, so each instance needs an enclosing
                        // TouSuModel. A fresh one is made for that purpose, while the image itself
                        // is added to touSuModel.
                        TouSuModel.ReportImg img = new TouSuModel().new ReportImg();
                        img.DangerPath = images.get(i).imageUrl;
                        touSuModel.ReportImgs.add(img);
                    }

                    addStoreReport(context, touSuModel);
                    touSuDialog.dismiss();
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    touSuDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_phone, v -> {
                    AnJianTong.callPhone(context, "0123-45678901");
                })
                .setCancelable(false)
                .create();
        // These lookups run after create() because the views exist only in the built dialog. The
        // submit lambda reads etContent and vtcThree, which are assigned here before show().
        llImage = touSuDialog.getView(R.id.ll_images);
        etContent = touSuDialog.getView(R.id.et_content);
        tvPhone = touSuDialog.getView(R.id.tv_phone);
        // Indices 5 and 18 bound the part after the five-character label, which is 13 characters
        // long.
        tvPhone.setText(AnJianTong.getLinkString(5, 18, "电话投诉：0123-45678901"));
        vtcThree = new VTCThree(context, llImage);
        llImage.addView(vtcThree.getContentView());
        touSuDialog.show();
    }

    private void addStoreReport(Activity context, TouSuModel touSuModel) {
        // There is no onError override, so failures are handled by DialogObserver alone.
        presenter.addStoreReport(touSuModel, new DialogObserver<Object>(context) {
            @Override
            public void onResponse(Object response) {
                TSUtil.show("投诉成功");
            }
        });
    }

    /**
     * Shows a card with the image at imagePath, the name, the address and a yearly icon. Its join
     * button turns the card's content view into a new image file and opens the share dialog for
     * it. mContent must be an Activity, because it is cast for Share.showDialog.
     */
    public void showDialog(Context mContent, String imagePath,String name,String address) {
        quickDialogUnUpdate = DialogBuilder.create(mContent)
                .setContentView(R.layout.dialog_share_activation_code_new)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, v -> {
                    quickDialogUnUpdate.dismiss();

                    // The bitmap comes from dialogView, the ll_content view stored when the dialog
                    // was built. It is compressed at quality 100 into a fresh path from FileUtil.
                    Bitmap view = Share.view(dialogView);
                    File imageFile = FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(view, imageFile.getAbsolutePath(), 100);
                    String joinPath = FileUtil.getFileUri(mContent,imageFile);

                    // The source image is deleted only after the new image has been written; the
                    // share uses the new file.
                    FileUtil.deleteFileDir(new File(imagePath));

                    ShareModel model = new ShareModel();
                    model.title= "小安检档案复制";
                    model.imageUrl=joinPath;
                    model.shareType=1;
                    model.imagePath= imageFile.getAbsolutePath();
                    Share.showDialog((Activity) mContent,model);
                })
                .setCancelable(true)
                .create();
        ImageView imageView = quickDialogUnUpdate.getView(R.id.iv_code_share);
        ImageView imageIcon = quickDialogUnUpdate.getView(R.id.iv_icon);
        TextView tvName = quickDialogUnUpdate.getView(R.id.tv_room_name);
        TextView tvAddress = quickDialogUnUpdate.getView(R.id.tv_room_address);
        tvName.setText("名称："+name);
        tvAddress.setText("地址："+address);
        dialogView = quickDialogUnUpdate.getView(R.id.ll_content);
        ImageLoader.displayImage(imageView,imagePath);

        //icon显示
        GregorianCalendar calendar = new GregorianCalendar();
        int year = calendar.get(GregorianCalendar.YEAR);
        // Picks one of 12 icons by the year's offset from the base year, in a 12-year cycle. Three
        // years after the base gives index 3. The year before gives -1 % 12 = -1, plus 12 = 11,
        // because Java's % keeps the sign of the dividend.
        int index = (year-2020) >= 0 ? (year-2020)%12 : (year-2020)%12 + 12;
        imageIcon.setImageResource(images[index]);
        quickDialogUnUpdate.show();
    }

    /**
     * Order matters here: index 0 is the icon for the base year, and each later entry is one step
     * further in the 12-step cycle.
     */
    private Integer[] images = {R.mipmap.icon_zodiac_signs1,R.mipmap.icon_zodiac_signs2,
            R.mipmap.icon_zodiac_signs3,R.mipmap.icon_zodiac_signs4,
            R.mipmap.icon_zodiac_signs5,R.mipmap.icon_zodiac_signs6,
            R.mipmap.icon_zodiac_signs7,R.mipmap.icon_zodiac_signs8,
            R.mipmap.icon_zodiac_signs9,R.mipmap.icon_zodiac_signs10,
            R.mipmap.icon_zodiac_signs11,R.mipmap.icon_zodiac_signs12,};

    /**
     * Fills a card from info. For the two accounts checked below, it also shows a region picker.
     * Copy sends a request only for the "SmallPlaces" module type, and only once all five region
     * ids are chosen.
     */
    public void showCopyInfo(Activity activity, Info info) {
        copyInfoDialog = DialogBuilder.create(activity)
                .setContentView(R.layout.dialog_copy_info_view)
                .setWidthScale(1.0f)
                .setOnClickListener(R.id.m_copy, v -> {
                    if(info.ModuleType.equals("SmallPlaces")){
                        // fiveLevelView is created only for the accounts checked below; without
                        // it, nothing is sent.
                        if(fiveLevelView != null){
                            String provinceId = fiveLevelView.getShengId();
                            String cityId = fiveLevelView.getShiId();
                            String areaId = fiveLevelView.getQuId();
                            String streeId = fiveLevelView.getJieDaoId();
                            String communityId = fiveLevelView.getSheQuId();
                            if(TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(streeId) || TextUtils.isEmpty(communityId)){
                                TSUtil.show("请选择完整区域");
                                // Returning here skips the dismiss, so the dialog stays open for
                                // the user to finish choosing.
                                return;
                            }
                            // The server receives the record id as RoomId together with the five
                            // target region ids. The module type is passed separately to copyInfo.
                            JsonObject params = new JsonObject();
                            params.addProperty("RoomId",info.Id);
                            params.addProperty("ProvinceId",provinceId);
                            params.addProperty("CityId",cityId);
                            params.addProperty("AreaId",areaId);
                            params.addProperty("StreetId",streeId);
                            params.addProperty("CommunityId",communityId);
                            presenter.copyInfo(params, info.ModuleType, new QuickObserver<Object>(activity) {
                                @Override
                                public void onResponse(Object response) {
                                    TSUtil.show("复制成功");
                                }
                            });
                        }
                    }else{
                        // Other module types show this toast and close the dialog without any
                        // request.
                        TSUtil.show("当前建筑或场所类型不支持复制转移");
                    }
                    // Reached right after the request is sent, so the dialog closes before the
                    // reply arrives.
                    copyInfoDialog.dismiss();
                })
                .setCancelable(true)
                .create();
        LinearLayout llBottomCopy = copyInfoDialog.getView(R.id.ll_bottom_copy);
        ImageView imgPic = copyInfoDialog.getView(R.id.iv_pic);
        TextView tvTypeName = copyInfoDialog.getView(R.id.tv_type_name);
        TextView tvName = copyInfoDialog.getView(R.id.tv_name);
        TextView tvZeRenName = copyInfoDialog.getView(R.id.tv_ze_ren_name);
        TextView tvZeRenPhone = copyInfoDialog.getView(R.id.tv_ze_ren_phone);
        TextView tvArea = copyInfoDialog.getView(R.id.tv_area);
        TextView tvAddress = copyInfoDialog.getView(R.id.tv_address);

        tvTypeName.setText(AnJianTong.getTypeNameByType(info.ModuleType));
        tvName.setText(info.Name);
        tvArea.setText("区域："+info.ProvinceName+info.CityName+info.AreaName+info.StreetName+info.CommunityName);
        // Removes the first match of each region name from the address, because the region has its
        // own line. With names "A", "B" and "C", the address "ABC Road 5" becomes "Road 5". This
        // rewrites info.Address on the caller's object.
        if(!TextUtils.isEmpty(info.ProvinceName)){
            info.Address = info.Address.replaceFirst(info.ProvinceName,"");
        }
        if(!TextUtils.isEmpty(info.CityName)){
            info.Address = info.Address.replaceFirst(info.CityName,"");
        }
        if(!TextUtils.isEmpty(info.AreaName)){
            info.Address = info.Address.replaceFirst(info.AreaName,"");
        }
        tvAddress.setText("地址："+info.Address);
        tvZeRenName.setText("责任人："+info.OwnerName);
        tvZeRenPhone.setText("电话："+ StringUtils.getXingPhone(info.OwnerPhone));
        ImageLoader.displayImage(imgPic,info.FilePath,R.mipmap.pic_house);
        LoginInfo loginInfo = AnJianTongApplication.getLoginInfo();
        // Only these two accounts see llBottomCopy and get the region picker. The picker is
        // prefilled with the login's own five region ids and names, and its two extra slots get
        // empty strings.
        if(loginInfo.Account.equals("10000000001") || loginInfo.Account.equals("10000000002")){
            llBottomCopy.setVisibility(View.VISIBLE);
            LinearLayout llLocation = copyInfoDialog.getView(R.id.ll_location);
            fiveLevelView = new FiveLevelView(activity, llLocation);
            llLocation.addView(fiveLevelView.getContentView());
            fiveLevelView.setWangGeVisibility(View.GONE);
            fiveLevelView.setMsgView(View.GONE);
            fiveLevelView.setTopBg(0);
            fiveLevelView.setIds(loginInfo.ProvinceId,loginInfo.CityId,loginInfo.AreaId,loginInfo.StreetId,loginInfo.CommunityId,"","");
            fiveLevelView.setNames(loginInfo.ProvinceName,loginInfo.CityName,loginInfo.AreaName,loginInfo.StreetName,loginInfo.CommunityName,"","");
        }else{
            llBottomCopy.setVisibility(View.GONE);
        }
        copyInfoDialog.show();
    }
}
