/*
 * Abstract detail screen that shows a list of T records in a ViewPager and keeps the inherited
 * current item t in step with the visible page. Selecting a page updates t, mPageToOther and the
 * admin type, and listed bus events reload through initNet. deleteInfo sends the current item to
 * AppPresenter.delete, and its observer removes the item from local data, the adapter and
 * listInfo, then shows another item or the create-hint screen. subList limits a list to four items
 * and shows a link to the full list.
 */
package com.valratro.lib_public.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbListDetailPageAdapter1;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class PbListDetailActivity<T extends BaseInfo> extends PbBaseDetailActivity<T> {

    protected ViewPager viewPager;
    /**
     * Page positions index this list, which onPageSelected and the delete observer rely on.
     */
    protected List<T> listInfo = new ArrayList<>();
    protected PbListDetailPageAdapter1 mAdapter;
    /**
     * Position of the shown page; event 1 resets it to 0 before reloading.
     */
    protected int currentIndex = 0;
    protected LinearLayout llContent;

    protected LinearLayout ll_to_setting;

    protected String ModuleType;
    protected TextView tv_title;

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_floor_detail_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        ll_to_setting = (LinearLayout)findViewById(R.id.ll_to_setting);
        tv_title = (TextView)findViewById(R.id.tv_title);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex, t, mPageToOther and the admin type aligned with the selected
                // item.
                currentIndex = i;
                t = listInfo.get(i);
                mPageToOther.setInfo(t);
                setType(t.ISAdmin);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ll_to_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current ModuleType field, which is null if it was never assigned.
                ARouter.getInstance().build("/app/app/all_list").withString("ModuleType",ModuleType).navigation();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 1
                || beans.event == 2
                || beans.event == 35
                || beans.event == 61) {
            // All four events reload, but only event 1 goes back to the first item.
            if (beans.event == 1) {
                currentIndex = 0;
            }
            initNet();
        }
    }


    @Override
    public void onClick(View view) {
        toPageByView(view);
    }

    @Override
    protected void toPageByView(View view) {
        // Clicks do nothing until mPageToOther has been set.
        if (mPageToOther != null) {
            mPageToOther.toPageByView(view);
        }
    }


    @Override
    protected View getContentView() {
        return llContent;
    }


    protected void showHintCreate() {
        // Maps the runtime type from getType to a display name; a type outside this chain sends an
        // empty name.
        Type t = getType();
        String name = "";
        if (t.equals(JianZhuInfo.class)) {
            name = "住宅建筑";
        } else if (t.equals(GgInfo.class)) {
            name = "公共建筑";
        } else if (t.equals(GyInfo.class)) {
            name = "工业建筑";
        } else if (t.equals(SxInfo.class)) {
            name = "三小场所";
        } else if (t.equals(YbInfo.class)) {
            name = "一般单位";
        } else if (t.equals(QyInfo.class)) {
            name = "工业企业";
        } else if (t.equals(GcInfo.class)) {
            name = "公共场所";
        } else if (t.equals(CzInfo.class)) {
            name = "居住房";
        } else if (t.equals(LsInfo.class)) {
            name = "临时构建物";
        }
        Intent next = new Intent(this, PbHintCreateActivity.class);
        next.putExtra("name", name);
        startActivity(next);
        // Closes this screen so that going back does not return to a detail view with no item.
        finish();
    }

    @Override
    protected void deleteInfo() {
        // Deletes the current t using the inherited remark.
        appPresenter.delete(AnJianTong.getInfoByT(t), remark, new MDialogObserver(this));
    }

    public class MDialogObserver extends DialogObserver<Object> {

        public MDialogObserver(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onResponse(Object data) {
            TSUtil.show("删除成功");
            // The item is dropped from local data, the adapter and listInfo before a replacement
            // is picked.
            AnJianTong.removeData(t);
            mAdapter.remove(t);
            listInfo.remove(t);
            if (listInfo.size() > 0) {
                // The replacement is the item now at the pager's current position.
                int currentItem = viewPager.getCurrentItem();
                t = listInfo.get(currentItem);
                mPageToOther.setInfo(t);
            } else {
                // With nothing left, t and the page info are cleared and the create-hint screen
                // replaces this one.
                t = null;
                mPageToOther.setInfo(null);
                showHintCreate();
            }
        }
    }

    /**
     * Lists longer than four show the link and a title with the full count, then return the first
     * four; for example, six items give a title count of 6 and a four-item view backed by the
     * original list. Shorter lists come back unchanged and the link is hidden.
     */
    public List subList(List list){
        if(list.size() > 4){
            ll_to_setting.setVisibility(View.VISIBLE);
            tv_title.setText(AnJianTongApplication.getLoginInfo().RealName+":共创建"+getModuleName()+list.size()+"家");
            return list.subList(0,4);
        }
        ll_to_setting.setVisibility(View.GONE);
        return list;
    }
}
