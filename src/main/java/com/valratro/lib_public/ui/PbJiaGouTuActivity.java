/*
 * Shows a unit's fire-safety organisation chart fetched from the server and, for admins, offers an
 * edit button. initData reads the Info extra, which initTitle uses to decide whether the edit icon
 * shows and initNet uses for the request. initView attaches the click handler to the icon created
 * in initTitle, so initTitle has to run first. Each fetch replaces listModel and refills the text
 * views by entry type, and event 71 triggers a fresh fetch.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JiaGouTuModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbJiaGouTuActivity extends AppActivity{
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvZeRenName;
    private TextView tvGuanLiRen;
    private TextView tvGuanLiBu;
    private TextView tvGuanLiRenList;
    private TextView tvWeiBao;
    private TextView tvWeiBaoRen;
    private TextView tvXiaoFangDuiZhang;
    private TextView tvXiaoFangDuiYuan;
    private ImageView ivSearch;
    /**
     * Request key read from the Serializable "Info" extra; null until initData runs.
     */
    private Info info;
    /**
     * Last list from the server, handed to the edit screen; it starts empty, so tapping edit
     * before a response arrives sends an empty list.
     */
    private List<JiaGouTuModel> listModel = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("单位消防安全组织架构图");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        // The shared title view carries both a search and an add icon; the search icon is hidden,
        // and the add icon, re-imaged as an edit icon, is the one kept in ivSearch.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        if (AnJianTong.isAdmin(info)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        info = (Info) getIntent().getSerializableExtra("Info");
    }

    @Override
    protected Object getContentLayout() {

        return R.layout.activity_jia_gou_tu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvZeRenName = findViewById(R.id.tv_ze_ren_name);
        tvGuanLiRen = findViewById(R.id.tv_guan_li_ren);
        tvGuanLiBu = findViewById(R.id.tv_guan_li_bu);
        tvGuanLiRenList = findViewById(R.id.tv_guan_li_ren_list);
        tvWeiBao = findViewById(R.id.tv_wei_bao);
        tvWeiBaoRen = findViewById(R.id.tv_wei_bao_ren);
        tvXiaoFangDuiZhang = findViewById(R.id.tv_xiao_fang_dui_zhang);
        tvXiaoFangDuiYuan = findViewById(R.id.tv_xiao_fang_dui_yuan);
        ivSearch.setOnClickListener( v -> {
            if (listModel!=null){

                // Posted sticky because the edit screen starts only after this post, and sticky
                // delivery still reaches a subscriber that registers later.
                EventBeans.crate(70).data(listModel).postSticky();
            }
            Intent intent = new Intent(this, PbEditJiaGouTuActivity.class);
            intent.putExtra("Info", info);
            startActivity(intent);
        });
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getStructureList(info, new DialogObserver<List<JiaGouTuModel>>(PbJiaGouTuActivity.this) {
            @Override
            public void onResponse(List<JiaGouTuModel> dataList) {
                // A null list leaves every label unchanged. Types 1, 2, 4 and 6 fill single slots,
                // so a later entry of the same type overwrites an earlier one; types 3 and 5
                // accumulate, and any other type is ignored.
                if (dataList != null) {
                    listModel = dataList;
                    StringBuilder groupString = new StringBuilder();
                    StringBuilder fangHuoPeopleString = new StringBuilder();
                    StringBuilder guanLiPeopleString = new StringBuilder();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).Type == 1) {
                            tvZeRenName.setText("姓名：" + dataList.get(i).Name);
                        } else if (dataList.get(i).Type == 2){
                            tvGuanLiRen.setText("姓名：" + dataList.get(i).Name);
                        } else if (dataList.get(i).Type == 3){
                            // Type 3 feeds two labels: entries with CompanyName A and B and names
                            // X and Y give "A\nB\n" and "A:X\nB:Y\n", each keeping a trailing
                            // newline.
                            groupString.append(dataList.get(i).CompanyName + "\n");
                            fangHuoPeopleString.append(dataList.get(i).CompanyName + ":" + dataList.get(i).Name + "\n");
                        } else if(dataList.get(i).Type == 4){
                            tvXiaoFangDuiZhang.setText("姓名：" + dataList.get(i).Name);
                        }else if (dataList.get(i).Type == 5){
                            guanLiPeopleString.append(dataList.get(i).Name + "\n");
                        }else if (dataList.get(i).Type==6){
                            tvWeiBao.setText(dataList.get(i).CompanyName);
                            tvWeiBaoRen.setText(dataList.get(i).Name);
                        }
                    }
                    // The accumulated labels are written once after the loop, so an empty list
                    // clears them to empty text while the single-slot labels keep their old
                    // values.
                    tvXiaoFangDuiYuan.setText(guanLiPeopleString.toString());
                    tvGuanLiBu.setText(groupString.toString());
                    tvGuanLiRenList.setText(fangHuoPeopleString.toString());

                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Event 71 re-runs the fetch to refresh the chart; other event ids are ignored.
        if (event.event == 71) {
            initNet();
        }
    }

}
