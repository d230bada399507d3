/*
 * Shows one saved fire-safety pledge record. It reads the GcInfo and ZeRenShu passed in the
 * intent, fetches that record's detail by DutyId, and fills in a title, a date and a row of
 * images. The title-bar edit icon is visible only to admins of the place's RoomId, and it opens
 * GcAddChengNuoShuActivity with the same two extras. Event code 18 triggers a refetch. ivSearch is
 * created in initTitle and given its listener in initView, so initTitle must run first, and info
 * must already be set when either reads RoomId.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.ZeRenShu;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GcChengNuoShuActivity extends AppActivity {

    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;
    private GcInfo info;
    private ImageView ivSearch;

    private AppPresenter appPresenter= new AppPresenter();
    /**
     * Starts as the record from the intent and is then replaced by the fetched detail, whose
     * DutyId drives later reloads.
     */
    private ZeRenShu mChengNuoShu;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        View inflate = View.inflate(this,R.layout.view_title_add,null);
        ivSearch = inflate.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        inflate.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(inflate);
        // info is dereferenced here, so a missing "GcInfo" extra would throw.
        if(AnJianTong.isAdmin("PublicPlace",info.RoomId)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent()!=null){
            info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);
        // ivSearch is assigned in initTitle and would still be null here if that had not run.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rights are checked again at click time, using the activity as the context
                // for isAdminHintToast.
                if(AnJianTong.isAdminHintToast(GcChengNuoShuActivity.this,"PublicPlace",info.RoomId)) {
                    Intent intent = new Intent(GcChengNuoShuActivity.this, GcAddChengNuoShuActivity.class);
                    intent.putExtra("GcInfo", info);
                    intent.putExtra("ZeRenShu", mChengNuoShu);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a record nothing is fetched, and the views keep their layout defaults.
        if (mChengNuoShu!=null){
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    // The response replaces the whole record, so the edit screen later receives
                    // the fetched version and not the intent's.
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }

    }

    private void setUIData() {
        if (mChengNuoShu!=null) {
            tvName.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间："+ DateFormatUtils.getDate(mChengNuoShu.AddTime));
            if (mChengNuoShu.Imgs!=null&&mChengNuoShu.Imgs.size()>0) {
                // Old views are cleared only when there are images to show, so each reload with
                // images rebuilds the row instead of appending to it.
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // The root of view_item_pic is cast to ImageView, one per entry; for example,
                    // three Imgs give three image views, each loaded from DutyPath.
                    ImageView view = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(view, mChengNuoShu.Imgs.get(i).DutyPath);
                    llPic.addView(view);
                }
            }
        }

    }




    @Subscribe
    public void onEvent(EventBeans event) {
        // GcChengNuoShuDefaultActivity posts 18 after a successful signature upload, and on it the
        // detail is fetched again.
        if(event.event==18){
            initNet();
        }

    }

}
