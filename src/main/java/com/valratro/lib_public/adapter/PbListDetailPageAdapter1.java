/*
 * Builds one ViewPager page per place item, showing a dot indicator, owner and manager contacts,
 * address, head picture and grade badge. Subclasses supply getType, getId and getName, and onBind
 * uses getId and getName to decide whether an item holds data worth showing. Buttons on each page
 * report a hazard, navigate to the item's coordinates, ask the hosting PbBaseDetailActivity to
 * delete, or show the place-number code. showPlaceNo writes that code image to a file and passes
 * the file path to showDialog, whose share button renders the dialog's content into a second image
 * file for sharing.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;
import alan.zxing.EncodingUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.valratro.lib_public.ui.PbBaseDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import alan.utils.DensityUtils;
import com.valratro.lib_public.utils.MapUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.image.compress.ImageCompressUtil;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public abstract class PbListDetailPageAdapter1<T extends BaseInfo> extends QuickPagerAdapter<T> {
    /**
     * Content container of the dialog built most recently by showDialog. It is assigned before the
     * dialog is shown, and the share button's handler reads it at click time to render the shared
     * bitmap.
     */
    private View dialogView;
    /**
     * Every page inflates adapter_floor_detail_new, and isLopper is handed to QuickPagerAdapter
     * unchanged. The context must be a PbBaseDetailActivity, because the delete tap casts it to
     * that class and the preview and share code cast it to Activity.
     */
    public PbListDetailPageAdapter1(Context context, List<T> data, boolean isLopper) {
        super(data, R.layout.adapter_floor_detail_new, isLopper);
        this.mContent = context;
    }

    /**
     * Assigned by create() in showDialog. The share button's lambda reads this field only when
     * clicked, so by then it already refers to the created dialog.
     */
    private QuickDialog quickDialogUnUpdate;
    private Context mContent;

    @Override
    public void onBind(QuickPagerHolder<T> holder, final T t, int position) {
        LinearLayout ll_doc = holder.getView(R.id.ll_doc);

        // Each item gets a 5dp dot with a 10dp right margin, and the dot at this page's position
        // uses the focus drawable. For example, 3 items on position 1 give normal, focus, normal.
        // With 0 or 1 item the indicator row is hidden.
        if (getDataSize() > 1) {
            ll_doc.setVisibility(View.VISIBLE);
            ImageView iv;

            for (int i = 0; i < getDataSize(); i++) {
                iv = new ImageView(mContent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContent,5), DensityUtils.dip2px(mContent,5));
                params.rightMargin = DensityUtils.dip2px(mContent,10);
                iv.setLayoutParams(params);
                if (i == position) {
                    iv.setBackgroundResource(R.drawable.dot_focus);
                } else {
                    iv.setBackgroundResource(R.drawable.dot_normal);
                }
                ll_doc.addView(iv);
            }
        } else {
            ll_doc.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, getName(t));
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        // An item counts as filled when either getId or getName is non-empty. Only then are the
        // contact values shown, the location icon made visible and the report button given a
        // listener.
        if (!StringUtils.isEmpty(getId(t)) || !StringUtils.isEmpty(getName(t))) {
            // CzInfo items use a different label for the responsible-person line. The null checks
            // keep the text "null" out of the names, and phone numbers go through
            // StringUtils.getPhone.
            if (t instanceof CzInfo) {
                holder.setText(R.id.tv_ze_ren_name, "户主" + ":" + (t.OwnerName == null ? "" : t.OwnerName));
                holder.setText(R.id.tv_ze_ren_phone, "电话" + ":" + StringUtils.getPhone(t.OwnerPhone));
            }else {
                holder.setText(R.id.tv_ze_ren_name, "责任人" + ":" + (t.OwnerName == null ? "" : t.OwnerName));
                holder.setText(R.id.tv_ze_ren_phone, "电话" + ":" + StringUtils.getPhone(t.OwnerPhone));
            }

            holder.setText(R.id.tv_manage_name, "管理人" + ":" + (t.ManageName == null ? "" : t.ManageName));
            holder.setText(R.id.tv_manage_phone, "电话" + ":" + StringUtils.getPhone(t.ManagePhone));


            holder.setText(R.id.tv_address, "地址" + ":" + (t.Address == null ? "" : t.Address));
            holder.setVisible(R.id.iv_location,View.VISIBLE);
            holder.setOnClickListener(R.id.llc_ju_bao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item is converted to an Info by AnJianTong.getInfoByT and passed to the
                    // hazard-report route with page_type 1.
                    Info info = AnJianTong.getInfoByT(t);
                    ARouter.getInstance().build("/lib_public/public/yinhuanshangbao")
                            .withInt("page_type", 1)
                            .withSerializable("Info", info)
                            .navigation();
                }
            });

        } else {

            // Unfilled items keep the labels but show no values. The location icon is hidden, so
            // its listener below cannot be reached.
            if (t instanceof CzInfo) {
                holder.setText(R.id.tv_ze_ren_name, "户主" + ":");
                holder.setText(R.id.tv_ze_ren_phone, "电话" + ":");

            }else {
                holder.setText(R.id.tv_ze_ren_name, "责任人" + ":");
                holder.setText(R.id.tv_ze_ren_phone, "电话" + ":");
            }
            holder.setText(R.id.tv_manage_name, "管理人" + ":");
            holder.setText(R.id.tv_manage_phone, "电话" + ":");
            holder.setText(R.id.tv_address, "地址" + ":");
            holder.setVisible(R.id.iv_location, View.GONE);
        }
        // A non-empty HeadPicture is loaded with corner radius 10 and pb_check_1 as the fallback.
        // Tapping it opens a preview of a one-image list starting at index 0. The other two
        // branches make the same load call without adding a preview tap.
        if (!StringUtils.isEmpty(t.HeadPicture)) {
            ImageLoader.displayRadiusImage(iv_pic, t.HeadPicture, R.mipmap.pb_check_1,10);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImageBean> list = new ArrayList<>();
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageUrl = t.HeadPicture;
                    list.add(imageBean);
                    ImageHelper.preview((Activity) mContent, list, 0, true);
                }
            });
        } else if (!StringUtils.isEmpty(getId(t)) || !StringUtils.isEmpty(getId(t))) {
            ImageLoader.displayRadiusImage(iv_pic, t.HeadPicture, R.mipmap.pb_check_1,10);
        } else {
            ImageLoader.displayRadiusImage(iv_pic, t.HeadPicture, R.mipmap.pb_check_1,10);
        }

        MsgView mv_level = holder.getView(R.id.mv_level);
        AnJianTong.setLevel(mv_level, t.Grade);

        // Starts navigation to the item's Lat and Long through MapUtils.toDaoHang.
        holder.setOnClickListener(R.id.iv_location, v-> {
            if (t != null)
                MapUtils.toDaoHang(mContent, new LocationInfo(t.Lat, t.Long));
        });
        // Deletion is delegated to the hosting activity. The cast throws ClassCastException if the
        // context is any other class.
        holder.setOnClickListener(R.id.llc_delete, v->{
            ((PbBaseDetailActivity)mContent).delete();
        });

        holder.setOnClickListener(R.id.llc_cspm, v->{
            showPlaceNo(t);
        });

    }



    /**
     * Requires a non-null item with a non-empty PlaceNo; otherwise only a toast is shown. The
     * address is always copied. Id and Name come from BuildingId and BuildingName for the four
     * building types, and from RoomId and RoomName for the five room types. Any other subclass
     * leaves them as BaseInfo's constructor sets them.
     */
    private void showPlaceNo(T t) {

        if (t != null && !TextUtils.isEmpty(t.PlaceNo)){
            BaseInfo baseInfo = new BaseInfo();
            baseInfo.Address = t.Address;
            if (t instanceof JianZhuInfo){
                baseInfo.Id = ((JianZhuInfo)t).BuildingId;
                baseInfo.Name = ((JianZhuInfo)t).BuildingName;
            }else if (t instanceof GgInfo){
                baseInfo.Id = ((GgInfo)t).BuildingId;
                baseInfo.Name = ((GgInfo)t).BuildingName;
            }else if (t instanceof GyInfo){
                baseInfo.Id = ((GyInfo)t).BuildingId;
                baseInfo.Name = ((GyInfo)t).BuildingName;
            }else if (t instanceof LsInfo){
                baseInfo.Id = ((LsInfo)t).BuildingId;
                baseInfo.Name = ((LsInfo)t).BuildingName;
            }else if (t instanceof SxInfo){
                baseInfo.Id = ((SxInfo)t).RoomId;
                baseInfo.Name = ((SxInfo)t).RoomName;
            }else if (t instanceof YbInfo){
                baseInfo.Id = ((YbInfo)t).RoomId;
                baseInfo.Name = ((YbInfo)t).RoomName;
            }else if (t instanceof QyInfo){
                baseInfo.Id = ((QyInfo)t).RoomId;
                baseInfo.Name = ((QyInfo)t).RoomName;
            }else if (t instanceof GcInfo){
                baseInfo.Id = ((GcInfo)t).RoomId;
                baseInfo.Name = ((GcInfo)t).RoomName;
            }else if (t instanceof CzInfo){
                baseInfo.Id = ((CzInfo)t).RoomId;
                baseInfo.Name = ((CzInfo)t).RoomName;
            }
            // field names are serialized as the JSON keys of the QR code content
            ErWeiMaModel erWeiMaModel = new ErWeiMaModel();
            // The payload holds the fixed tag "pn" and the place number in d.i. D is an inner
            // class, so it needs an enclosing ErWeiMaModel instance to be created.
            erWeiMaModel.t = "pn";
            erWeiMaModel.d = new ErWeiMaModel().new D();
            erWeiMaModel.d.i = t.PlaceNo;
            String content = GsonUtils.toJson(erWeiMaModel);
            // The JSON is encoded into a bitmap with size argument 200 and written at quality 100
            // to a newly created image file. showDialog receives the file path rather than the
            // bitmap and loads it through ImageLoader.
            Bitmap bitmap = EncodingUtils.createCode(content, 200);
            File file = FileUtil.createImageFilePath();
            ImageCompressUtil.compress(bitmap, file.getAbsolutePath(), 100);
            showDialog(file.getAbsolutePath(),baseInfo.Name,baseInfo.Address);
        }else {
            TSUtil.show("当前未绑定场所配码！");
        }
    }

    /**
     * onBind reads getId and getName to decide whether a page shows values. getType is only
     * declared here and is not called in this class.
     */
    public abstract String getType();
    public abstract String getId(T t);
    public abstract String getName(T t);
    /**
     * Returning POSITION_NONE for every page makes ViewPager destroy and recreate all pages on
     * notifyDataSetChanged. This re-runs onBind with the current data and dot count.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Shows a cancelable dialog at 0.75 of the width scale, holding the code image loaded from
     * erWeiMaUrl plus the name and address lines. Each call replaces quickDialogUnUpdate and
     * dialogView with the new dialog's objects.
     */
    public void showDialog(String erWeiMaUrl,String roomName,String roomAddress) {

        quickDialogUnUpdate = DialogBuilder.create(mContent)
                .setContentView(R.layout.dialog_share_place_code)
                .setWidthScale(0.75f)
                .setOnClickListener(R.id.bt_join, view -> {
                    quickDialogUnUpdate.dismiss();
                    // The dialog is dismissed first. Share.view then renders dialogView, the
                    // ll_content container with the code, name and address, so the shared picture
                    // matches what was on screen. The bitmap is saved to a fresh file, and the
                    // ShareModel carries both the file's URI and its absolute path, with shareType
                    // 1.
                    Bitmap bitmap = Share.view(dialogView);
                    File file = FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(bitmap,file.getAbsolutePath(),100);
                    String fileUri = FileUtil.getFileUri(mContent, file);

                    ShareModel shareModel = new ShareModel();
                    shareModel.title = "小安检场所配码分享";
                    shareModel.imageUrl = fileUri;
                    shareModel.shareType = 1;
                    shareModel.imagePath = file.getAbsolutePath();
                    Share.showDialog((Activity)mContent,shareModel);
                })
                .setCancelable(true)
                .create();
        ImageView iv_code = quickDialogUnUpdate.getView(R.id.iv_code_share);
        TextView tv_room_name = quickDialogUnUpdate.getView(R.id.tv_room_name);
        TextView tv_room_address = quickDialogUnUpdate.getView(R.id.tv_room_address);
        // The name and address lines are made visible explicitly before their prefixed text is
        // set.
        tv_room_name.setVisibility(View.VISIBLE);
        tv_room_address.setVisibility(View.VISIBLE);

        tv_room_name.setText("名称："+roomName);
        tv_room_address.setText("地址：" + roomAddress);
        // Captured before show() so that the share handler has the container to render.
        dialogView = quickDialogUnUpdate.getView(R.id.ll_content);
        ImageLoader.displayImage(iv_code,erWeiMaUrl);
        quickDialogUnUpdate.show();
    }
}
