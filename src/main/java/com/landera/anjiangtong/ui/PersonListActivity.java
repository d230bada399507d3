/*
 * Shows a paged, searchable list of company staff. A dropdown popup under llType switches
 * searchType between name and phone mode; the search button and refresh reset page to 1 and
 * load-more advances it, and each of these paths calls initNet, which sends the company id, page
 * and the typed word in the chosen field. The response replaces the list on page 1 or appends to
 * it otherwise, and turns load-more on only when a full page of 20 arrives. page is the state
 * these callbacks share, and onError steps it back after a failed later page.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;
import alan.view.tab.MsgView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.net.AppPresenter;
import com.landera.anjiangtong.adapter.PersonListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class PersonListActivity extends AppActivity {
    private List<CompanyPerson> list = new ArrayList<>();
    private PersonListAdapter mAdapter;
    private EditText etPersonWord;
    private TextView tvType;
    private LinearLayout llType;
    private MsgView mSearch;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuickPopup menuPopup;
    /**
     * 0 sends the typed word as the user name, 1 as the phone; only the popup changes it.
     */
    private int searchType = 0;
    /**
     * Page index starting at 1, sent with each request.
     */
    private int page =1;
    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initTitle(DefTitleBar titleBar) {
    titleBar.setTitle("人员名册");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llType = findViewById(R.id.ll_type);
        tvType = findViewById(R.id.tv_type);
        etPersonWord = findViewById(R.id.et_person_word);
        mSearch = findViewById(R.id.m_search);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // Both gestures start disabled; only a response with a full page enables load-more, and no
        // code here turns refresh back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(this, R.drawable.base_width_line_tran));
        mAdapter = new PersonListAdapter(this,list);
        recyclerView.setAdapter(mAdapter);
        llType.setOnClickListener(v->{
            showMenu();
        });
        mSearch.setOnClickListener(v->{
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page = page+1;
            initNet();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
    }

    private void showMenu() {
        // A new popup is built on each tap, as wide as llType and shown beneath it; each option
        // closes it, updates the label and sets searchType without starting a search.
        menuPopup = PopupBuilder
                .create(this)
                .setContentView(R.layout.pop_my_create_search_menu)
                .setWidth(llType.getWidth())
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(alan.com.lib_pay.R.id.tv_name, v -> {
                    menuPopup.dismiss();
                    tvType.setText("姓名");
                    searchType = 0;
                })
                .setOnClickListener(R.id.tv_phone, v -> {
                    menuPopup.dismiss();
                    searchType = 1;
                    tvType.setText("电话");
                })
                .create();
        menuPopup.showAsDropDown(llType);
    }

    @Override
    public void initNet() {
        super.initNet();
        // The logged-in user's company id is sent in the argument named TokenId.
        String TokenId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        String name = etPersonWord.getText().toString();
        String userName = "";
        String phone = "";
        // The search word goes to either the name or the phone filter
        if (searchType == 0){
            userName = name;
            phone = "";
        }else if (searchType == 1){
            userName = "";
            phone = name;
        }else {
            userName = "";
            phone = "";
        }
        appPresenter.getCompanyUser(1, page, TokenId,userName, phone, new QuickObserver<PageModel<CompanyPerson>>(this) {
            @Override
            public void onResponse(PageModel<CompanyPerson> model) {
                if (model != null){
                    // A page of exactly 20 is taken to mean more may follow. Example: page 1
                    // returns 20 rows so load-more turns on; page 2 returns 7 so it turns off; a
                    // null list also turns it off.
                    if (model.list!= null&&model.list.size()==20){
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 clears old rows so a new search or refresh replaces the list instead
                    // of appending.
                    if (page == 1){
                        mAdapter.clear();
                    }
                    mAdapter.addAll(model.list);
                }
                // Both indicators are stopped after every response, even a null model, so neither
                // keeps running after a reply.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (page > 1){
                    page = page-1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
