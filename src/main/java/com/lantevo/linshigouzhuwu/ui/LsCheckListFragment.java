/*
 * Paged list of inspection records that can open either a record detail or a hazard-image screen.
 * The adapter's type, fixed in initView from ExamineDanger and pagePath, decides which screen an
 * item opens. Each initNet call builds filters from inherited fields and the optional checkboxes,
 * requests one page, then shows content or the empty state through mLoadingLayout.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsCheckListFragment extends PbCheckListFragment {

    private AppPresenter appPresenter = new AppPresenter();

    private PbJianChaListAdapter mAdapter;

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getArguments()!=null){
            // mLsInfo is read later only when pagePath is 0, where it supplies the organisation
            // filter.
            mLsInfo = (LsInfo) getArguments().getSerializable("LsInfo");
        }
    }

    private List<JianCha> list = new ArrayList<>();


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The type is chosen once here and the pagePath check runs second, so pagePath 8 yields
        // type 2 even when ExamineDanger is positive; later checkbox changes do not alter the
        // type.
        if(ExamineDanger>0)mAdapter.setType(1);
        if(pagePath == 8)mAdapter.setType(2);

        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 pass the whole JianCha to the detail screen, type 1 passes only
                // ExamineId to the image screen, and any other type ignores the tap.
                if(mAdapter.getType()==0||mAdapter.getType()==2){
                    Intent intent = new Intent(getActivity(),LsJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha",item);
                    getActivity().startActivity(intent);
                }else if (mAdapter.getType()==1){
                    Intent intent = new Intent(getActivity(),LsYinHuanImageActivity.class);
                    intent.putExtra("ExamineId",item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });

    }


    @Override
    public void initNet() {
        super.initNet();
        String checkSafeCardId = "";
        // The inspector filter is the logged-in UserId only when ExamineType is 0 and login info
        // exists; otherwise the empty string is sent.
        if(ExamineType==0&&AnJianTongApplication.getLoginInfo()!=null) checkSafeCardId = AnJianTongApplication.getLoginInfo().UserId;
        String org = "";
        // Only pagePath 0 filters by this building's id.
        if(pagePath ==0) org = mLsInfo.BuildingId;
        // The checkboxes are each null-checked and applied in order, so the last checked one wins:
        // with the all box and cbYouYinHuan both checked, ExamineDanger ends at 1. With none
        // checked, it keeps its previous value.
        if(cbAll!=null&&cbAll.isChecked())ExamineDanger = -1;
        if(cbWuYinHuan!=null&&cbWuYinHuan.isChecked())ExamineDanger = 0;
        if(cbYouYinHuan!=null&&cbYouYinHuan.isChecked())ExamineDanger = 1;
        appPresenter.getJianChaList(page,  org,  checkSafeCardId,  ExamineType,
                ExamineWay,  ExamineDanger, starTime,  endTiem, new PagerObserver<List<JianCha>>(getActivity(),mLoadingLayout) {
                    @Override
                    public void onResponse(List<JianCha> data) {
                        if(page ==1) mAdapter.clear();
                        if(data!=null){
                            // Items pass through the inherited dataFormat before being shown.
                            mAdapter.addAll(dataFormat(data));
                        }
                        // The empty state depends on the adapter's total count, so a short or null
                        // later page still shows the earlier items.
                        if(mAdapter.getItemCount() >0){
                            mLoadingLayout.showContent();
                        }else{
                            mLoadingLayout.showEmpty();
                        }
                        // Load-more stays on only after a full page of 20 items and turns off for
                        // a null response.
                        refreshLayout.setEnableLoadMore(data!=null&&data.size()==20);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Guarded so a response that completes without a refresh layout does not
                        // throw.
                        if(refreshLayout!=null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }


}
