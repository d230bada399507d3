/*
 * Screen for viewing, editing and uploading one appointment record, which is a title plus a set of
 * images tagged with a numeric type. initData reads an Info, an optional existing SafeDutyModel,
 * the type and a page type from the intent, and initTitle and initView read those fields. When a
 * record was passed in, initNet fetches its current details and shows them read-only. setUIData is
 * the one place that fills the form from mSafeDutyModel and switches it between editable and
 * read-only. commitData validates the input, uploads a new model through AppPresenter and, on
 * success, makes that model current, locks the form and posts event 72.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class PbAddRenMingShuActivity extends AppActivity {

    private LinearLayout llPic;
    private Button btJoin;
    private Button btCancle;
    private ImageView ivSearch;
    private VTCThree mVTCThree;
    /**
     * Created in the constructor; used both to fetch a record in initNet and to upload one in
     * commitData.
     */
    private AppPresenter appPresenter;

    /**
     * Null for a new record. It is replaced by the fetched record in initNet and by the submitted
     * model after an upload, and its SafeDutyId decides whether commitData sends an id.
     */
    private SafeDutyModel mSafeDutyModel;
    private int type;//1.单位消防安全责任人 2.单位消防安全管理人 3.安全归口管理职能部门 4.部门消防安全责任人 5.全体员工
    /**
     * From the "page_type" extra, defaulting to 0. The value 1 hides the edit toggle and opens the
     * form editable.
     */
    private int pageType;
    private TextView tvDate;
    private EditText etZhuTi;
    private Info info;

    public PbAddRenMingShuActivity() {
        appPresenter = new AppPresenter();
    }

    @Override
    protected void initTitle( DefTitleBar titleBar) {
        titleBar.setTitle("上传消防安全相关责任任命书");
        View view = View.inflate(this,R.layout.view_title_add,null);
        ivSearch = (ImageView) view.findViewById(R.id. iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id. iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The right-hand icon works as an edit toggle. It is visible only when pageType is not 1
        // and AnJianTong.isAdmin(info) is true.
        if(pageType == 1){
            ivSearch.setVisibility(View. GONE );
        } else if(AnJianTong.isAdmin(info) ){
            ivSearch.setVisibility(View. VISIBLE );
        } else{
            ivSearch.setVisibility(View. GONE );
        }

        // A type outside 1..5 keeps the generic title set above.
        if(type==1){
            titleBar.setTitle("上传单位消防安全责任人任命书");
        }else if(type==2){
            titleBar.setTitle("上传单位消防安全管理人任命书");
        }else if(type==3){
            titleBar.setTitle("上传安全归口管理职能部门任命书");
        }else if(type==4){
            titleBar.setTitle("上传部门消防安全责任人任命书");
        }else if(type==5){
            titleBar.setTitle("上传全体员工消防安全责任书");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super .initData(savedInstanceState);
        if(getIntent()!=null){
            this .info = (Info) getIntent().getSerializableExtra("Info");
            mSafeDutyModel = (SafeDutyModel) getIntent().getSerializableExtra("SafeDutyModel");
            // When the extras are absent, type falls back to 1 and pageType to 0.
            type = getIntent().getIntExtra("type", 1);
            pageType = getIntent().getIntExtra("page_type", 0);
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View contentView) {
        super .initView(contentView);
        etZhuTi = (EditText)findViewById(R.id. et_zhu_ti);
        llPic = (LinearLayout)findViewById(R.id. ll_pic);
        tvDate =(TextView)findViewById(R.id. tv_date);
        btJoin =(Button)findViewById(R.id. bt_join);
        btCancle = (Button) findViewById(R.id. bt_cancle);


        // VTCThree shows and collects the images inside llPic. setUIData fills it with
        // setImageData, and commitData reads it back with getUploadImages.
        mVTCThree = new VTCThree( this ,llPic);
        llPic.addView(mVTCThree .getContentView());

        // Shows today's date until setUIData replaces it with the record's AddTime, and only when
        // that value is non-empty.
        tvDate.setText("时间：" +DateFormatUtils.getStringDateShort());

        btJoin.setOnClickListener(v ->commitData());

        btCancle.setOnClickListener(v ->finish() );

        // The selected state of ivSearch mirrors the current mode, because setUIData sets it to
        // the enable flag. Tapping therefore flips between editing and read-only, and only for an
        // admin.
        ivSearch.setOnClickListener(v -> {

            if(AnJianTong.isAdmin(info)) {
                setUIData(!ivSearch.isSelected());
            }
        });

        if(pageType==1){
            // If a record came with the intent, its values fill the form at this point. A later
            // fetch in initNet calls setUIData(false) and locks the form again.
            setUIData( true);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // The fetch runs only when a record was passed in. A null response leaves the form as it
        // is.
        if(mSafeDutyModel!=null){
            appPresenter.getSafeDutyInfo(info, mSafeDutyModel .SafeDutyId ,new DialogObserver<SafeDutyModel>( this) {
                @Override
                public void onResponse(SafeDutyModel data) {
                    if(data!=null){
                        PbAddRenMingShuActivity.this.mSafeDutyModel = data;
                        setUIData( false);
                    }
                }
            });
        }

    }

    /**
     * Fields are filled only when mSafeDutyModel is non-null, and each Imgs entry becomes an
     * ImageBean carrying its path and id. A null Imgs list passes an empty list, which clears the
     * shown images. The enable flag then applies whether or not a model exists.
     */
    private void setUIData(boolean enable){
        if(mSafeDutyModel!=null){
            etZhuTi.setText(mSafeDutyModel .Title);

            if(!TextUtils.isEmpty(mSafeDutyModel .AddTime )){
                tvDate.setText("时间：" +mSafeDutyModel .AddTime );
            }
            List<ImageBean> beans = new ArrayList<>();
            if(mSafeDutyModel .Imgs!=null){

                for ( int i=0;i<mSafeDutyModel .Imgs .size();i++){
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageUrl =mSafeDutyModel .Imgs .get(i).SafeDutyPath ;
                    imageBean.imageId = mSafeDutyModel .Imgs .get(i).SafeDutyImgId ;
                    beans.add(imageBean);
                }
            }
            mVTCThree.setImageData(beans);
        }
        ivSearch.setSelected(enable);
        etZhuTi.setEnabled(enable);
        mVTCThree.setEnable(enable);

        // Hides the submit and cancel buttons in read-only mode.
        findViewById(R.id. ll_buttons).setVisibility(enable ? View.VISIBLE : View.GONE);

    }

    private void commitData(){
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> list = mVTCThree.getUploadImages();
        // A null list returns without a toast, unlike an empty list, which shows one below.
        if(list==null){
            return;
        }
        if(list.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }
        // Builds a fresh model rather than editing mSafeDutyModel. SafeDutyId is copied only when
        // a record exists, so a new record is sent without an id.
        SafeDutyModel model = new SafeDutyModel();
        model.Title = etZhuTi .getText().toString();
        model.Type = type ;
        model.IsDefault = 0;
        model.Imgs = new ArrayList<>();
        if(mSafeDutyModel!=null){
            model.SafeDutyId =mSafeDutyModel .SafeDutyId ;
        }
        // Only each image's URL is sent; the image ids are not copied. Images is an inner class,
        // so an enclosing SafeDutyModel instance is needed to create each entry.
        for ( int i=0;i<list.size();i++){
            SafeDutyModel safeDutyModel = new SafeDutyModel();
            SafeDutyModel.Images entity = safeDutyModel.new Images();
            entity.SafeDutyPath = list.get(i).imageUrl ;
            model.Imgs.add(entity);
        }

        appPresenter.UpSafeDuty(info, model,new DialogObserver<Object>( this) {
            @Override
            public void onResponse(Object data) {
                // The submitted model has no AddTime, so setUIData keeps the date text that is
                // already shown.
                mSafeDutyModel = model;
                setUIData( false);
                EventBeans.crate(72).post();
            }
        });

    }

}
