/*
 * Shows a three-page staff management screen: two PersonManageFragment pages (manageType 1 and 2)
 * and an ActivationCodeFragment. Three tab labels switch the ViewPager and set their own selected
 * state. One shared search box sends each text change to whichever of the first two pages is
 * showing, and it is hidden on the third page. modifyCompanyUser and sealCompanyUser send a
 * CompanyPerson plus the logged-in company id through AppPresenter and post event 116 on success.
 * onEvent writes counts carried by events 111 to 113 into the tab labels.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.net.AppPresenter;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.fragment.ActivationCodeFragment;
import com.landera.anjiangtong.ui.fragment.PersonManageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class PersonManageActivity extends AppActivity {
    private TextView tvRenYuan, tvFengCun, tvJiHuo;
    private LinearLayout llSearch;
    private EditText etSearchKey;
    /**
     * List order is the page index that the tab handlers and search routing depend on: 0 and 1 are
     * the person fragments, 2 is activation codes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPage;
    /**
     * Kept as fields so the search watcher can call getCompanyUser on the live page instances
     * directly.
     */
    private PersonManageFragment fragment1;
    private PersonManageFragment fragment2;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("人员管理");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_person_manage;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        viewPage = findViewById(com.obvelia.zhuzhai.R.id.viewPage);
        tvRenYuan = findViewById(R.id.tv_ren_yuan);
        tvFengCun = findViewById(R.id.tv_feng_cun);
        tvJiHuo = findViewById(R.id.tv_ji_huo);
        llSearch = findViewById(com.lantevo.video.R.id.ll_search);
        etSearchKey = findViewById(R.id.et_search_key);
        tvRenYuan.setSelected(true);
        tvRenYuan.setOnClickListener(v -> {
            tvRenYuan.setSelected(true);
            tvFengCun.setSelected(false);
            tvJiHuo.setSelected(false);
            llSearch.setVisibility(View.VISIBLE);
            // setText("") fires afterTextChanged at once, while getCurrentItem still returns the
            // old page, so the page being left reloads with an empty key. Moving from page 1 to 0
            // refreshes fragment2; moving from page 2 triggers nothing.
            if (viewPage.getCurrentItem() != 0) {
                etSearchKey.setText("");
            }
            viewPage.setCurrentItem(0, false);
        });

        tvFengCun.setOnClickListener(v -> {
            tvFengCun.setSelected(true);
            tvRenYuan.setSelected(false);
            tvJiHuo.setSelected(false);
            llSearch.setVisibility(View.VISIBLE);
            if (viewPage.getCurrentItem() != 1) {
                etSearchKey.setText("");
            }
            viewPage.setCurrentItem(1, false);
        });

        tvJiHuo.setOnClickListener(v -> {
            tvJiHuo.setSelected(true);
            tvRenYuan.setSelected(false);
            tvFengCun.setSelected(false);
            // The search text is not cleared here, so a key typed earlier is still there when the
            // user returns to a person tab.
            llSearch.setVisibility(View.GONE);
            viewPage.setCurrentItem(2, false);
        });

        fragment1 = new PersonManageFragment();
        Bundle bundle = new Bundle();
        // The fragment reads manageType from its arguments to tell the two lists apart; fragment2
        // gets 2.
        bundle.putInt("manageType", 1);
        fragment1.setArguments(bundle);

        fragment2 = new PersonManageFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("manageType", 2);
        fragment2.setArguments(bundle1);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(new ActivationCodeFragment());
        viewPage.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages, a limit of 2 keeps every page created, so fragment1 and fragment2 stay
        // alive for the search calls.
        viewPage.setOffscreenPageLimit(2);
        etSearchKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed while page 2 is current is ignored; only the two person lists are
                // filtered.
                if (viewPage.getCurrentItem() == 0) {
                    fragment1.getCompanyUser(s.toString());
                } else if (viewPage.getCurrentItem() == 1) {
                    fragment2.getCompanyUser(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Public so the hosted fragments can call it with an edited row; only State, name, phone and
     * ids are sent.
     */
    public void modifyCompanyUser(CompanyPerson item) {
        JsonObject object = new JsonObject();
        object.addProperty("State", item.State);
        object.addProperty("UserName", item.UserName);
        object.addProperty("UserPhone", item.UserPhone);
        object.addProperty("CompanyUserId", item.CompanyUserId);
        // The company id always comes from the current login session, not from the item.
        object.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        appPresenter.modifyCompanyUser(object, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object model) {
                TSUtil.show("更新成功");
                // Event 116 goes out only on a successful response, for subscribers elsewhere to
                // react to the change.
                EventBeans.crate(116).post();
            }
        });
    }

    /**
     * Unlike modifyCompanyUser, this sends UserId and omits the name and phone.
     */
    public void sealCompanyUser(CompanyPerson item) {
        JsonObject object = new JsonObject();
        object.addProperty("State", item.State);
        object.addProperty("CompanyUserId", item.CompanyUserId);
        object.addProperty("UserId", item.UserId);
        object.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        appPresenter.sealCompanyUser(object, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object model) {
                TSUtil.show("更新成功");
                EventBeans.crate(116).post();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // The event's data is placed inside the tab's label text, so posters of 111 to 113 control
        // what each tab shows.
        if (beans.event == 111) {
            tvRenYuan.setText("人员（" + beans.data + ")");
        } else if (beans.event == 112) {
            tvFengCun.setText("封存（" + beans.data + ")");
        } else if (beans.event == 113) {
            tvJiHuo.setText("激活（" + beans.data + ")");
        }
    }
}
