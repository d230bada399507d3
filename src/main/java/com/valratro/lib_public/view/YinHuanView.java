/*
 * Edits or shows one hazard supplement entry: a text field, pictures and a count badge. setType
 * picks the mode and creates the picture view, so it has to run before getData. getData packs the
 * text and the uploaded pictures into a YinHuan.YinHuanItem.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.bean.ImageBean;
import alan.utils.StringUtils;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.YinHuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患补充
 */
public class YinHuanView extends ViewCreator {
    private LinearLayout llPic,llDate;
    private TextView tvDate;
    private EditText etInfo;
    private VTCThree mVTCThree;
    private GridImages mGridImages;
    private MsgView mvCount;
    /**
     * Stored by setType; no other method here reads it.
     */
    private int type=1;
    public YinHuanView(Activity activity) {
        super(activity);
    }

    public YinHuanView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_yin_huan_item;
    }

    @Override
    protected void initView(View view) {
        llPic=findViewById(R.id.ll_pic);
        etInfo=findViewById(R.id.et_info);
        llDate=findViewById(R.id.ll_date);
        tvDate=findViewById(R.id.tv_date);
        mvCount=findViewById(R.id.mv_count);
    }

    /**
     * Each call appends another picker or grid to llPic.
     */
    public void setType(int type) {
        this.type = type;
        // 类型 1、2 可编辑上传，其余只读展示
        if(type==1||type==2){
            mVTCThree=new VTCThree(mActivity,llPic);
            mVTCThree.setMaxCount(1);
            llPic.addView(mVTCThree.getContentView());
            etInfo.setEnabled(true);
            llDate.setVisibility(View.GONE);
        }else{
            mGridImages=new GridImages(mActivity,llPic);
            llPic.addView(mGridImages.getContentView());
            etInfo.setEnabled(false);
            llDate.setVisibility(View.VISIBLE);
        }
    }
    public void setCount(int count){
        mvCount.setText(""+count);
    }
    public YinHuan.YinHuanItem getData(){
        String info=etInfo.getText().toString();
        // mVTCThree only exists after setType(1) or setType(2); other types leave it null.
        List<ImageBean> uploadImages =
                mVTCThree.getUploadImages();
        // An entry with no text and no pictures yields null. Text alone or pictures alone is
        // enough.
        if(StringUtils.isEmpty(info)&&(uploadImages==null||uploadImages.size()==0))return null;
        // YinHuanItem is an inner class of YinHuan, so it is built through a new YinHuan instance.
        YinHuan.YinHuanItem item=new YinHuan().new YinHuanItem();
        if(uploadImages!=null&&uploadImages.size()>0){
            item.DangerImgs=new ArrayList<>();
            for (int i = 0; i <uploadImages.size() ; i++) {
                YinHuan.Images images=new YinHuan.Images();
                images.DangerImgId = uploadImages.get(i).imageId;
                images.DangerPath = uploadImages.get(i).imageUrl;
                item.DangerImgs.add(images);
            }
        }
        // ReportRemark is set only for non-empty text, and DangerImgs stays null when there are no
        // pictures.
        if(!StringUtils.isEmpty(info))
            item.ReportRemark = info;
        return item;
    }
}
