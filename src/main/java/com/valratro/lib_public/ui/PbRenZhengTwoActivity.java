/*
 * Second certification step, for uploading ID photos. initData takes the RenZhengModel from the
 * Intent, and initView shows any image URLs already in it and lets each of four image views pick
 * one photo. On submit the front, back and hand-held ID photos are required, and the business
 * licence is optional. Local paths are compressed and uploaded one at a time in the fixed order
 * front, back, hand-held, licence, and each success starts the next. When no slot holds a local
 * path, uploadedImage writes the four values into the model and calls the subclass's commitData.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.ImageHelper;
import alan.image.OnImageListener;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.LoadingDialog;

import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.net.AppPresenter;
import com.image.compress.ImageCompressUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class PbRenZhengTwoActivity extends AppActivity {
    protected RenZhengModel mRenZhengModel;
    protected ImageView ivZheng;
    protected ImageView ivFan;
    protected ImageView ivShouCi;
    protected ImageView ivYingYe;
    protected Button btJoin;
    protected Button btCancle;
    protected AppPresenter pbAppPersenter =new AppPresenter();
    /**
     * Each slot holds either a local path still to upload or a server URL. StringUtils.isHttpStart
     * tells them apart, so an http value counts as already uploaded.
     */
    protected String zhengUrl;
    protected String fanUrl;
    protected String shouCiUrl;
    protected String yingYeUrl;
    protected LoadingDialog mLoadingDialog;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("证件照上传");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mRenZhengModel= (RenZhengModel) getIntent().getSerializableExtra("RenZhengModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ren_zheng_two;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivZheng=findViewById(R.id.iv_zheng);
        ivFan=findViewById(R.id.iv_fan);
        ivShouCi=findViewById(R.id.iv_shou_ci);
        ivYingYe=findViewById(R.id.iv_ying_ye);
        btJoin=findViewById(R.id.bt_join);
        btCancle=findViewById(R.id.bt_cancle);
        btJoin.setText("提交审核");
        mLoadingDialog=new LoadingDialog(this);
        // Prefilled URLs count as uploaded, so resubmitting with unchanged photos goes straight to
        // uploadedImage without any upload.
        if(mRenZhengModel!=null){
            if(!TextUtils.isEmpty(mRenZhengModel.FrontCard)){
                zhengUrl= mRenZhengModel.FrontCard;
                ImageLoader.displayImage(ivZheng,mRenZhengModel.FrontCard,R.mipmap.idcard_face);
            }
            if(!TextUtils.isEmpty(mRenZhengModel.VersoCard)){
                fanUrl= mRenZhengModel.VersoCard;
                ImageLoader.displayImage(ivFan,mRenZhengModel.VersoCard,R.mipmap.idcard_back);
            }
            if(!TextUtils.isEmpty(mRenZhengModel.HoldCard)){
                shouCiUrl= mRenZhengModel.HoldCard;
                ImageLoader.displayImage(ivShouCi,mRenZhengModel.HoldCard,R.mipmap.hand_idcard);
            }
            if(!TextUtils.isEmpty(mRenZhengModel.Business)){
                yingYeUrl= mRenZhengModel.Business;
                ImageLoader.displayImage(ivYingYe,mRenZhengModel.Business,R.mipmap.business_license);
            }
        }

        ivZheng.setOnClickListener(v->checkImage(ivZheng) );
        ivFan.setOnClickListener(v->checkImage(ivFan) );
        ivShouCi.setOnClickListener(v->checkImage(ivShouCi) );
        ivYingYe.setOnClickListener(v->checkImage(ivYingYe) );
        //提交审核
        btJoin.setOnClickListener(v->{
            if(TextUtils.isEmpty(zhengUrl)){
                TSUtil.show("请上传身份证正面照片");
                return;
            }

            if(TextUtils.isEmpty(fanUrl)){
                TSUtil.show("请上传身份证反面照片");
                return;
            }

            if(TextUtils.isEmpty(shouCiUrl)){
                TSUtil.show("请上传手持身份证正面照片");
                return;
            }
            // The button stays disabled for the whole upload chain. It is re-enabled only on an
            // upload error or an unmatched response; the success path ends in commitData and
            // leaves it disabled.
            btJoin.setEnabled(false);
            mLoadingDialog.show("正在上传图片");
            // Starts the chain at the first slot that still holds a local path. onResponse
            // continues from that slot onward in the same order.
            if(!StringUtils.isHttpStart(zhengUrl)){
                uploadImage(zhengUrl);
            }else if(!StringUtils.isHttpStart(fanUrl)){
                uploadImage(fanUrl);
            }else if(!StringUtils.isHttpStart(shouCiUrl)){
                uploadImage(shouCiUrl);
            }else  if(!TextUtils.isEmpty(yingYeUrl)&&!StringUtils.isHttpStart(yingYeUrl)){
                uploadImage(yingYeUrl);
            }else{
                uploadedImage();
            }

        });

    }
    /**
     * Opens the picker for one image with the camera enabled. The first returned path replaces the
     * slot whose view is the tapped view, compared by identity, and is previewed at once. An empty
     * selection changes nothing.
     */
    protected void checkImage(final ImageView iView){
        ImageHelper.with(this).origin(new ArrayList()).showCamera(true).count(1).start(new OnImageListener() {
            @Override
            public void onImageSelected(List<ImageBean> images) {
                if(images.size()>0){
                    if(iView==ivZheng){
                        zhengUrl=images.get(0).path;
                    }else if(iView==ivFan){
                        fanUrl=images.get(0).path;
                    }else if(iView==ivShouCi){
                        shouCiUrl=images.get(0).path;
                    }else if(iView==ivYingYe){
                        yingYeUrl=images.get(0).path;
                    }
                    ImageLoader.displayImage(iView,images.get(0).path);
                }
            }
        });
    }

    /**
     * Compresses the image into a new file, copies EXIF tags across, then swaps the slot's value
     * for the compressed path before uploading. The swap is needed because onResponse finds the
     * slot by searching each slot value for the returned FileName. Slots are matched by string
     * equality in front, back, hand-held, licence order, so a path shared by two slots resolves to
     * the first.
     */
    protected void uploadImage(final String imageUrl){
        File file= FileUtil.createImageFilePath();
        ImageCompressUtil.compress(this,imageUrl,file.getAbsolutePath());
        copyExif(imageUrl,file.getAbsolutePath());
        if(imageUrl.equals(zhengUrl)){
            zhengUrl=file.getAbsolutePath();
        }else if(imageUrl.equals(fanUrl)){
            fanUrl=file.getAbsolutePath();
        }else if(imageUrl.equals(shouCiUrl)){
            shouCiUrl=file.getAbsolutePath();
        }else if(imageUrl.equals(yingYeUrl)){
            yingYeUrl=file.getAbsolutePath();
        }
        // On success the matched slot takes the server FilePath. The branches below then pick the
        // next local slot in order, or finish with uploadedImage.
        pbAppPersenter.upLoadImage(file,new QuickObserver<ImageModel>(this){
            @Override
            public void onResponse(ImageModel data) {
                // Each branch stores the server FilePath for its slot, then starts the next
                // pending upload in the fixed order or finishes. If FileName matches no slot, the
                // dialog closes and the button is enabled again, as after a failed upload.
                if(zhengUrl.indexOf(data.FileName)!=-1){
                    zhengUrl=data.FilePath;
                    if(!StringUtils.isHttpStart(fanUrl)){
                        uploadImage(fanUrl);
                    }else if(!StringUtils.isHttpStart(shouCiUrl)){
                        uploadImage(shouCiUrl);
                    }else if(!TextUtils.isEmpty(yingYeUrl)&&!StringUtils.isHttpStart(yingYeUrl)){
                        uploadImage(yingYeUrl);
                    }else{
                        uploadedImage();
                    }
                }else if(fanUrl.indexOf(data.FileName)!=-1){
                    fanUrl=data.FilePath;
                    if(!StringUtils.isHttpStart(shouCiUrl)){
                        uploadImage(shouCiUrl);
                    }else if(!TextUtils.isEmpty(yingYeUrl)&&!StringUtils.isHttpStart(yingYeUrl)){
                        uploadImage(yingYeUrl);
                    }else{
                        uploadedImage();
                    }
                } else if(shouCiUrl.indexOf(data.FileName)!=-1){
                    shouCiUrl=data.FilePath;
                    if(!TextUtils.isEmpty(yingYeUrl)&&!StringUtils.isHttpStart(yingYeUrl)){
                        uploadImage(yingYeUrl);
                    }else{
                        uploadedImage();
                    }
                }else if(!TextUtils.isEmpty(yingYeUrl)&&yingYeUrl.indexOf(data.FileName)!=-1){
                    yingYeUrl=data.FilePath;
                    uploadedImage();
                }else{
                    mLoadingDialog.dismiss();
                    btJoin.setEnabled(true);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismiss();
                btJoin.setEnabled(true);
            }

        });
    }

    protected abstract void commitData();

    /**
     * 上传完毕后将图片路径赋值给mRenZhengModel
     */
    protected void uploadedImage(){
        mRenZhengModel.FrontCard =zhengUrl;
        mRenZhengModel.VersoCard =fanUrl;
        mRenZhengModel.HoldCard =shouCiUrl;
        mRenZhengModel.Business=yingYeUrl;
        mLoadingDialog.dismiss();
        commitData();
    }

    /**
     * 处理exif
     */
    protected void copyExif(String sourceFile, String newFile) {
        try {
            ExifInterface source = new ExifInterface(sourceFile);
            ExifInterface newE = new ExifInterface(newFile);
            Class<ExifInterface> cls = ExifInterface.class;
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object obj = field.get(source);
                // Only String-valued fields whose names start with TAG_ name attributes; every
                // other declared field is skipped.
                if (field.getName().startsWith("TAG_") && obj instanceof String) {
                    newE.setAttribute(obj.toString(), source.getAttribute(obj.toString()));
                    newE.saveAttributes();
                }

            }
        } catch (Exception e) {
        }
    }
}
