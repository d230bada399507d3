/*
 * Shows one product's detail page. It takes the product passed in the launching intent and
 * requests its full record. The response fills the price, the name and an image carousel with a
 * "current/total" counter, and then builds two tabbed pages below. The fetched record is also
 * copied into a ServicesModel of company contact fields, which is shared by the contact page and
 * by the company button that opens AnQuanFuWuDetailActivity. The "type" extra only decides whether
 * that button is visible.
 */
package com.lantevo.video.ui;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantevo.video.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.model.ImageModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnQuanChanPinDetailActivity extends AppActivity {
    private ViewPager viewPage;
    private MsgView msgview;
    private TextView tvPrice;
    private TextView tvChanPinName;

    private ViewPager viewPager;
    private TabLayout tbTitle;
    private MsgView mGongSi;

    private AppPresenter appPresenter = new AppPresenter();
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ChanPinModel mChanPinModel;

    /**
     * Company contact details copied from the fetched product. It stays null until the detail
     * response arrives, so tapping the company button does nothing before then.
     */
    private ServicesModel model;

    /**
     * 0, which is also the default when the extra is missing, hides the company button. Any other
     * value shows it.
     */
    private int type = 0;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Dereferences mChanPinModel, so the intent's ChanPinModel extra must already be read when
        // the title is set.
        titleBar.setTitle(mChanPinModel.ProductName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Before the detail response replaces it, only ProductId and ProductName of this
            // passed-in object are read.
            mChanPinModel = (ChanPinModel) getIntent().getSerializableExtra("ChanPinModel");
            type = getIntent().getIntExtra("type",0);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_chan_pin_detail_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        viewPage = (ViewPager) findViewById(R.id.viewPage);
        msgview = (MsgView) findViewById(R.id.msgview);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvChanPinName = (TextView) findViewById(R.id.tv_chan_pin_name);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        mGongSi = (MsgView) findViewById(R.id.mv_gong_si);
        tbTitle = (TabLayout) findViewById(R.id.tb_title);
        tbTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mChanPinModel != null && mChanPinModel.ImgList != null) {
                    // Reduces the pager position modulo the image count. The adapter is built with
                    // true as its third argument. For example, with 3 images, position 7 becomes 1
                    // and shows as 2/3.
                    position = position % mChanPinModel.ImgList.size();
                    msgview.setText((position+1) + "/" + mChanPinModel.ImgList.size());
                }
            }
        });
        // One title for each fragment added in initNet, in the same order: the product details
        // page, then the contact page.
        titleList.add("产品详情");
        titleList.add("联系我们");
        if(type==0){
            mGongSi.setVisibility(View.GONE);
        }else{
            mGongSi.setVisibility(View.VISIBLE);
        }
        mGongSi.setOnClickListener(v -> {
            if (model != null) {
                Intent intent = new Intent(this, AnQuanFuWuDetailActivity.class);
                intent.putExtra("ServicesModel", model);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The request is keyed by the ProductId from the intent's model. A non-null response
        // replaces mChanPinModel as a whole.
        appPresenter.getAnQuanChanPinDetail(mChanPinModel.ProductId, new DialogObserver<ChanPinModel>(this) {
            @Override
            public void onResponse(ChanPinModel data) {
                if (data == null) {
                    return;
                }
                mChanPinModel = data;
                setUIData(data);
                // The contact page and the company button share this one object.
                // AnQuanFuWuDetailActivity reads it under the same "ServicesModel" key.
                model = new ServicesModel();
                model.CompanyId = data.CompanyId;
                model.CompanyName = data.CompanyName;
                model.Email = data.Email;
                model.LinkName = data.LinkName;
                model.LinkPhone = data.LinkPhone;
                model.WebSite = data.WebSite;
                model.Address = data.Address;
                CompanyFragment fragment = new CompanyFragment();
                Bundle bundle = new Bundle();
                // The product introduction is stored under the key that CompanyFragment is also
                // given by AnQuanFuWuDetailActivity for a company introduction.
                bundle.putSerializable("CompanyIntroduce", mChanPinModel.ProductIntroduce);
                fragment.setArguments(bundle);
                pageList.add(fragment);
                LianXiFragment lianXiFragment = new LianXiFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("ServicesModel", model);
                lianXiFragment.setArguments(bundle1);
                pageList.add(lianXiFragment);
                viewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // With two pages the limit is 1, so both fragments stay alive when the user
                // switches tabs.
                viewPager.setOffscreenPageLimit(pageList.size() - 1);
                tbTitle.setupWithViewPager(viewPager);
            }
        });
    }

    private void setUIData(ChanPinModel data) {
        tvPrice.setText("￥" + data.Price);
        tvChanPinName.setText(data.ProductName);
        // Uses an empty list when the response carries no images.
        List<ImageModel> imgList = data.ImgList != null ? data.ImgList : new ArrayList<ImageModel>();
        // The counter starts at 1/N. With no images it reads 1/0.
        msgview.setText("1/" + imgList.size());
        viewPage.setAdapter(new QuickPagerAdapter<ImageModel>(imgList, R.layout.view_chan_pin_detail_looper, true) {
            @Override
            public void onBind(QuickPagerHolder<ImageModel> holder, ImageModel imageModel, int position) {
                holder.displayImage(R.id.image, imageModel.FilePath);
            }
        });
    }

}
