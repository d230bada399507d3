/*
 * Collects a maintenance contact's name, phone and pictures. getData turns the fields and the
 * pictures uploaded through VTCThree into an XFWeiBaoModel. setData fills them back in, either as
 * editable fields or, for isCust, as disabled fields with a read-only image grid in place of the
 * picker.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.bean.ImageBean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.XFWeiBaoModel;

import java.util.ArrayList;
import java.util.List;

public class XiaoFangWeiBao extends ViewCreator {
    private EditText etName;
    private EditText etPhone;
    private LinearLayout llWeiBaoPic;
    private VTCThree vtcThree;
    private GridImages gridImages;
    public XiaoFangWeiBao(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_xiao_fang_wei_bao;
    }

    @Override
    protected void initView(View view) {
      etName = findViewById(R.id.et_name);
      etPhone=findViewById(R.id.et_phone);
      llWeiBaoPic = findViewById(R.id.ll_wei_bao_pic);
      // No setMaxCount call is made on this picker, unlike the single-picture pickers in the other
      // views.
      vtcThree = new VTCThree(mActivity,llWeiBaoPic);
      llWeiBaoPic.addView(vtcThree.getContentView());
    }

    public XFWeiBaoModel getData(){
        XFWeiBaoModel mode=new XFWeiBaoModel();
        mode.MaintenanceName=etName.getText().toString();
        mode.MaintenancePhone=etPhone.getText().toString();
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null list from the picker makes the whole result null. An empty list still returns the
        // name and phone, with ImgList left null.
        if(uploadImages==null)return null;
        if(uploadImages.size()>0){
            mode.ImgList=new ArrayList<>();
            for (int i = 0; i <uploadImages.size() ; i++) {
                // WBImage is an inner class, so each one is created through a fresh XFWeiBaoModel
                // instance.
                XFWeiBaoModel.WBImage wbImage = new XFWeiBaoModel().new WBImage();
                wbImage.MaintenanceImgId = uploadImages.get(i).imageId;
                wbImage.MaintenancePath = uploadImages.get(i).imageUrl;
                mode.ImgList.add(wbImage);
            }
        }
        return mode;
    }
    public void setData(XFWeiBaoModel model,boolean isCust){
        // isCust disables both fields and replaces the picker view in llWeiBaoPic with a
        // GridImages view.
        if(isCust){
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            llWeiBaoPic.removeAllViews();
            gridImages=new GridImages(mActivity,llWeiBaoPic);
            llWeiBaoPic.addView(gridImages.getContentView());
        }else{
            etName.setEnabled(true);
            etPhone.setEnabled(true);
        }
        // A null model only changes the enabled state and the picture view.
        if(model==null)return;
        etName.setText(model.MaintenanceName);
        etPhone.setText(model.MaintenancePhone);
        if(model.ImgList!=null&&model.ImgList.size()>0){
            // Read-only mode passes just the paths to the grid. Edit mode rebuilds ImageBeans with
            // path and id, so the picker can hand both back from getData.
            if(isCust){
                List<String> strings=new ArrayList<>();
                for (int i = 0; i <model.ImgList.size() ; i++) {
                    strings.add(model.ImgList.get(i).MaintenancePath);
                }
                gridImages.setData(strings);
            }else{
                List<ImageBean> imgList=new ArrayList<>();
                for (int i = 0; i <model.ImgList.size() ; i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageUrl = model.ImgList.get(i).MaintenancePath;
                    imageBean.imageId = model.ImgList.get(i).MaintenanceImgId;
                    imgList.add(imageBean);
                }
                vtcThree.setImageData(imgList);
            }
        }
    }
}
