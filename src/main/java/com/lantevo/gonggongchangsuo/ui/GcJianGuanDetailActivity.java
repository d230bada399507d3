/*
 * Shows one department-supervision record and its before and after rectification states, using the
 * JianGuan passed in the intent. The "before" title, remark and images are always shown read-only.
 * If AfterTitle is already set, the "after" section is filled read-only from the record. Otherwise
 * a VTCThree picker lets the user add after-images, and commitData submits them with the after
 * title and remark, posts event 16 and closes. DocumentType 1 hides the whole after section and
 * its buttons.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcJianGuanDetailActivity extends AppActivity {

    /**
     * Read from the "JianGuan" intent extra. initView reads its AfterTitle without a null check,
     * so the extra is required.
     */
    private JianGuan mJianGuan;
    private TextView tvTitleBf,tvTitleAf;
    private LinearLayout llZhengGaiAf;
    private LinearLayout llButtons;
    private EditText etZhuTiB ,etShuoMingB,etZhuTi,etShuoMing;

    private LinearLayout llPicB,llPic;
    private GridImages gridImages;
    private GridImages gridImages1;
    private VTCThree vtcThree;
    private AppPresenter appPresenter=new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar tvTitle1) {
        tvTitle1.setTitle("部门监管");
        // Falls back to "部门监管" while mJianGuan is null; otherwise the title bar shows the record's
        // BeforeTitle.
        if(mJianGuan!=null){
            tvTitle1.setTitle(mJianGuan.BeforeTitle);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mJianGuan = (JianGuan)getIntent().getSerializableExtra("JianGuan");
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_guan_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvTitleBf=findViewById(R.id.tv_title_bf);
        tvTitleAf=findViewById(R.id.tv_title_af);
        llZhengGaiAf=findViewById(R.id.ll_zheng_gai_af);
        llButtons=findViewById(R.id.ll_buttons);
        etZhuTiB=findViewById(R.id.et_zhu_ti_b);
        etShuoMingB=findViewById(R.id.et_shuo_ming_b);
        llPicB=findViewById(R.id.ll_pic_b);
        etZhuTi=findViewById(R.id.et_zhu_ti);
        etShuoMing=findViewById(R.id.et_shuo_ming);
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llPic=findViewById(R.id.ll_pic);
        // The before-images always use a GridImages in ll_pic_b.
        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());

        // Exactly one of gridImages1 and vtcThree is created. A record that already has AfterTitle
        // gets the display-only grid, and any other record gets the picker that commitData reads.
        if(mJianGuan.AfterTitle!=null){
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
        }else{
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }
        // Runs after the image widgets exist, because setUIData fills gridImages and gridImages1.
        setUIData();
    }

    private void commitData() {
        // Checks run in order: after title, after remark, then images. The first failure shows its
        // message and stops.
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("请填写整改后主题");
            return;
        }

        if(TextUtils.isEmpty(etShuoMing.getText().toString())){
            TSUtil.show("请填写整改后说明");
            return;
        }
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null result returns without a message, while an empty list asks for after-images.
        if(uploadImages==null){
            return;
        }
        if(uploadImages.size()==0){
            TSUtil.show("请添加整改后图片");
            return;
        }

        // The existing ImgList is replaced, so the request carries only the newly picked images,
        // each marked ReformType 1.
        mJianGuan.ImgList=new ArrayList<JianGuan.JianGuanImage>();
        for(int i=0;i<uploadImages.size();i++){
            // JianGuanImage is an inner class, so it needs an enclosing JianGuan; a new one is
            // created here instead of using mJianGuan.
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            jianGuanImage.ReformType=1;
            jianGuanImage.DocumentPath=uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(jianGuanImage);
        }

        // The request stores the trimmed title and remark.
        mJianGuan.AfterTitle=etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark=etShuoMing.getText().toString().trim();

        appPresenter.jianGuanZhengGai(mJianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 16 is posted without data, and only after the server accepts the request.
                EventBeans.crate(16).post();
                finish();
            }
        });
    }

    private void setUIData() {
        if(mJianGuan!=null){
            // DocumentType 1 hides the before title label, the after section and the buttons,
            // leaving only the read-only before fields.
            if(mJianGuan.DocumentType==1){
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);

            // A null ImgList is treated as empty, so a record with an AfterTitle still shows its
            // after-state read-only.
            List<JianGuan.JianGuanImage> imgList = mJianGuan.ImgList != null
                    ? mJianGuan.ImgList : new ArrayList<JianGuan.JianGuanImage>();
            if(imgList!=null){
                List<String> listBf=new ArrayList<>();
                List<String> listAf=new ArrayList<>();
                for(int i=0;i<imgList.size();i++){
                    // ReformType 0 sorts a path into the before list, and any other value into the
                    // after list. Example: types 0, 1, 0 give two before paths and one after path.
                    if(imgList.get(i).ReformType==0){
                        listBf.add(imgList.get(i).DocumentPath);
                    }else{
                        listAf.add(imgList.get(i).DocumentPath);
                    }
                }

                // The before grid is filled even when both lists are empty.
                gridImages.setData(listBf);
                // After data is shown only for records that already have AfterTitle. Those records
                // always have gridImages1 from initView, and their buttons are hidden so
                // commitData cannot run.
                if(mJianGuan.AfterTitle!=null){
                    if(gridImages1!=null){
                        gridImages1.setData(listAf);
                        llButtons.setVisibility(View.GONE);

                        etZhuTi.setText(mJianGuan.AfterTitle);
                        etShuoMing.setText(mJianGuan.AfterRemark);
                        etZhuTi.setEnabled(false);
                        etShuoMing.setEnabled(false);
                    }
                }

            }



        }
    }
}
