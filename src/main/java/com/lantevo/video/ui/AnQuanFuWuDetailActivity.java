/*
 * Shows a company or organization detail page for the ServicesModel passed in the intent. It
 * fetches the full record by CompanyId and fills the contact fields, the browse count and an image
 * carousel. It then builds four tabbed fragments, three of which share one Bundle holding the
 * fetched model. The tab wording is chosen in initView by comparing the passed F_ItemDetailId with
 * SHE_TUAN_ID. The four titles must match the four pages added in the response, in order. Without
 * a ServicesModel extra, no request is made and the tabbed pager stays empty.
 */
package com.lantevo.video.ui;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantevo.video.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.lantevo.video.model.ImageModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnQuanFuWuDetailActivity extends AppActivity {
    private ViewPager mViewPager;
    private TextView tvPosition;
    private TextView tvServiceName;
    private TextView tvLinkName;
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvNetAddress;
    private TextView tvAddress;
    private TextView tvLiuLan;

    private ViewPager viewPager;
    private TabLayout tbTitle;

    private AppPresenter appPresenter = new AppPresenter();
    private ServicesModel mServicesModel;
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * The category id that switches the tab titles to the organization wording.
     */
    private String SHE_TUAN_ID = "caeaf0ec-1abf-4698-90e4-345f74e4e538";
    private String F_ItemDetailId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Skipped when no model was passed, so no title is set here.
        if (mServicesModel != null) {
            titleBar.setTitle(mServicesModel.CompanyName);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mServicesModel = (ServicesModel) getIntent().getSerializableExtra("ServicesModel");
            // May be null; it only affects the tab labels.
            F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_an_quan_wu_fu_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = (ViewPager) findViewById(R.id.view_page);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvServiceName = (TextView) findViewById(R.id.tv_service_name);
        tvLinkName = (TextView) findViewById(R.id.tv_link_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvNetAddress = (TextView) findViewById(R.id.tv_net_address);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLiuLan = (TextView) findViewById(R.id.tv_liu_lan);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tbTitle = (TabLayout) findViewById(R.id.tb_title);
        tbTitle.setTabMode(TabLayout.MODE_FIXED);
        // equals is called on the constant, so a missing F_ItemDetailId simply selects the company
        // labels.
        if (!SHE_TUAN_ID.equals(F_ItemDetailId)) {
            titleList.add("公司介绍");
            titleList.add("公司产品");
            titleList.add("公司抖音");
            titleList.add("公司需求");
        } else {
            titleList.add("组织介绍");
            titleList.add("组织产品");
            titleList.add("组织抖音");
            titleList.add("组织需求");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mServicesModel != null) {
            appPresenter.getServiceDetail(mServicesModel.CompanyId, new DialogObserver<ServicesModel>(this) {
                @Override
                public void onResponse(ServicesModel data) {
                    // The requested CompanyId is written back into the response before it replaces
                    // mServicesModel. The fragments given this model therefore carry the same id,
                    // and AnQuanChanPinFragment lists products by it.
                    data.CompanyId = mServicesModel.CompanyId;
                    mServicesModel = data;
                    setUIData(data);
                    CompanyFragment companyFragment = new CompanyFragment();
                    AnQuanChanPinFragment anQuanChanPinFragment = new AnQuanChanPinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CompanyIntroduce", mServicesModel.CompanyIntroduce);
                    companyFragment.setArguments(bundle);
                    pageList.add(companyFragment);
                    Bundle bundle1 = new Bundle();
                    // Passing a ServicesModel puts AnQuanChanPinFragment in company mode (type 0).
                    bundle1.putSerializable("ServicesModel", mServicesModel);
                    anQuanChanPinFragment.setArguments(bundle1);
                    pageList.add(anQuanChanPinFragment);
                    DouYinFragment douYinFragment = new DouYinFragment();
                    // The same Bundle instance is reused for this fragment and the next one.
                    douYinFragment.setArguments(bundle1);
                    pageList.add(douYinFragment);
                    AnQuanRenCaiListFragment anQuanRenCaiListFragment = new AnQuanRenCaiListFragment();
                    anQuanRenCaiListFragment.setArguments(bundle1);
                    pageList.add(anQuanRenCaiListFragment);

                    viewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                    // Four pages give a limit of 3, keeping every tab alive.
                    viewPager.setOffscreenPageLimit(pageList.size() - 1);
                    tbTitle.setupWithViewPager(viewPager);
                }
            });
        }
    }

    private void setUIData(ServicesModel data) {
        setViewPage(data.ImgList);
        tvServiceName.setText(data.CompanyName);
        tvLinkName.setText(data.LinkName);
        tvPhone.setText(data.LinkPhone);
        tvEmail.setText(data.Email);
        tvNetAddress.setText(data.WebSite);
        tvAddress.setText(data.Address);
        // For example, a BrowseTimes of 12 is shown as 浏览:12人次.
        tvLiuLan.setText("浏览:" + data.BrowseTimes + "人次");
    }


    private void setViewPage(List<ImageModel> ImgList) {
        // With no images, the adapter is never set and the counter keeps whatever text the layout
        // gives it.
        if (ImgList != null && ImgList.size() > 0) {
            mViewPager.setAdapter(new QuickPagerAdapter<ImageModel>(ImgList, R.layout.adapter_view_page_item) {
                @Override
                public void onBind(QuickPagerHolder<ImageModel> holder, ImageModel imageModel, int position) {
                    holder.displayImage(R.id.iv_pic, imageModel.FilePath);
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Updated during scrolling from the left-hand page's index. For example,
                    // mid-swipe from the first to the second of 4 images it shows 1/4 until the
                    // position becomes 1.
                    tvPosition.setText((position + 1) + "/" + ImgList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
