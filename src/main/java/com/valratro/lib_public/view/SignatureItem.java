/*
 * Shows a signature slot that opens a drawing dialog, saves the drawing to a local PNG and uploads
 * it through OssManager. The path field is shared by the flows: it holds a local file path while
 * an upload runs and is replaced by the remote URL when the upload succeeds. getImagePath exposes
 * only remote paths, and isUploading tells callers whether an upload is still pending. setData
 * should run before the slot is tapped, because the click check reads buildingId and imageType.
 * setImageUrl and isUpdata set the shown image and whether the slot can be tapped.
 */
package com.valratro.lib_public.view;

import alan.app.base.BaseActivity;
import alan.app.base.ViewCreator;
import alan.imageload.ImageLoader;
import alan.oss.OssManager;
import alan.utils.FileUtil;
import alan.utils.TSUtil;
import alan.view.SignatureView;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;

import java.io.File;

public class SignatureItem extends ViewCreator {

    private TextView tvTag,tvTimer;
    private LinearLayout llSignature,llSignatureParent;
    private ImageView ivSignature;
    private QuickDialog quickDialog;
    private SignatureView signatureView;
    private String path;
    private boolean isEnable = false;
    private boolean isUploading=false;
    private int imageType;
    private String buildingId;
    private String viewType;
    public SignatureItem(Activity activity) {
        super(activity);

    }

    /**
     * viewType is passed to the admin check when the slot is tapped; the one-argument constructor
     * leaves it null.
     */
    public SignatureItem(Activity activity, ViewGroup view,String viewType) {
        super(activity, view);
        this.viewType = viewType;
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_signature_item;
    }

    @Override
    protected void initView(View view) {
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvTimer = (TextView) findViewById(R.id.tv_timer);
        llSignature = (LinearLayout) findViewById(R.id.ll_signature);
        llSignatureParent = (LinearLayout) findViewById(R.id.ll_signature_parent);
        ivSignature = (ImageView) findViewById(R.id.iv_signature);
        llSignature.setOnClickListener(v->{
            // The dialog opens when the item is enabled, when imageType is 7, or when
            // AnJianTong.isAdminHintToast returns true; the || order means that call is skipped
            // when either earlier test already passes.
            if(isEnable||7==imageType||  AnJianTong.isAdminHintToast(mActivity,viewType,buildingId)){
                showSignatureDialog();
            }

        });
    }

    /**
     * 设置标题
     */
    public void setTag(String str){
        tvTag.setText(str);
    }

    public void isEnable(boolean isEnable) {
            this.isEnable =isEnable;
    }
    /**
     * str becomes the title and str1 the timer text, and the timer view is made visible here.
     */
    public void setData( String buildingId,String str,String str1,int imageType){
        this.buildingId=buildingId;
        tvTag.setText(str);
        tvTimer.setText(str1);
        tvTimer.setVisibility(View.VISIBLE);
        this.imageType=imageType;
    }
    /**
     * Unlike setImageUrl(String), this stores FilePath without checking for an http prefix.
     */
    public void setImageUrl(ImageModel model){
        ImageLoader.displayImage(ivSignature, model.FilePath);
        path=model.FilePath;
    }

    /**
     * When the slot is made read-only and no remote image is stored, the shown image is cleared so
     * that an unsaved local drawing is not displayed.
     */
    public void isUpdata(boolean isUpdata){
        llSignature.setEnabled(isUpdata);
        if(!isUpdata){
            if(TextUtils.isEmpty(path)||!path.startsWith("http")){
                ImageLoader.displayImage(ivSignature, "");
            }
        }
    }
    public void setImageUrl(String url){
        // A blank or non-http URL clears the image but keeps the stored path.
        if(TextUtils.isEmpty(url)||!url.startsWith("http")){
            ImageLoader.displayImage(ivSignature, "");


        }else {
            // For imageType 7 a loaded remote signature locks the slot, although that type skips
            // the enable check when tapped.
            if(imageType==7){
                llSignature.setEnabled(false);
            }
            ImageLoader.displayImage(ivSignature, url);
            path=url;
        }

    }





    private void showSignatureDialog() {
        // The dialog is built once and reused; signatureView is read from it right after creation,
        // so later taps share the same drawing view.
        if (quickDialog == null) {
            quickDialog = DialogBuilder.create(mActivity)
                    .setContentView(R.layout.dialog_signature_view)
                    .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mActivity).showPopup("获取文件读写权限说明", "为方便用户存储小安检下载或生成的文件、图片，或上传文件到小安检服务器，请您允许小安检获取文件读写权限");
                            XPermission.with(mActivity)
                                    .permissions(Permission.STORAGE)
                                    .request(new PermissionListener() {
                                        @Override
                                        public void onSucceed() {
                                            if (!signatureView.isContent()) {
                                                TSUtil.show("你还没有签名");
                                                return;
                                            }
                                            // The flag is set before the upload starts, so callers
                                            // polling isUploading see true until onSuccess or
                                            // onFailure resets it.
                                            isUploading=true;
                                            File file = FileUtil.createImagePngFilePath();
                                            // path briefly holds the local file, which is what
                                            // upLoadImage sends and what onSuccess later deletes.
                                            path = file.getAbsolutePath();
                                            try {
                                                signatureView.save(file.getAbsolutePath());
                                            } catch (Exception e) {
                                            }
                                            upLoadImage();
                                            // The local file is shown at once, without waiting for
                                            // the upload to finish.
                                            ImageLoader.displayImage(ivSignature, path);
                                            signatureView.clear();
                                            quickDialog.dismiss();

                                        }

                                        @Override
                                        public void onDismiss() {
                                            ((BaseActivity) mActivity).DismissPopup();
                                        }
                                    });

                        }
                    })
                    .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel clears the drawing and closes the dialog without touching
                            // path or the shown image.
                            signatureView.clear();
                            quickDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.bt_cong_zhi, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset only clears the canvas and keeps the dialog open.
                            signatureView.clear();

                        }
                    })
                    .setWidthScale(1.0f)
                    .setCancelable(false)
                    .create();
            signatureView = (SignatureView) quickDialog.getView(R.id.signatureView);

        }

        quickDialog.show();
    }

    public String getImagePath() {
        if(path!=null&&path.startsWith("http")){
            return path;
        }
      return null;
    }

    public boolean isUploading() {
        return isUploading;
    }


    /**
     * 上传图片
     */
    private void upLoadImage() {
        // The lambda's own path parameter hides the field, so the field is reached through
        // SignatureItem.this.path.
        OssManager.getInstance().upload(mActivity, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int position, String path, String url) {
                //删除本地文件
                FileUtil.deleteFileDir(new File(SignatureItem.this.path));
                isUploading=false;
                SignatureItem.this.path = url;

            }

            @Override
            public void onFailure(int position) {
                // On failure path keeps the local file, so getImagePath keeps returning null until
                // the user signs again.
                isUploading=false;
                TSUtil.show("签名上传失败，请重新签名");
            }

            @Override
            public void onProgress(int position, long progress, long total) {

            }
        });
    }

    /**
     * The value is handed straight to LinearLayout.setOrientation on the parent row.
     */
    public void setOrientation(int orientationVertical) {
        llSignatureParent.setOrientation(orientationVertical);
    }
}
