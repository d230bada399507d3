/*
 * Shows a row of text tabs above a pager that cannot be swiped, holding nine check-list fragments,
 * each built by a routing helper with the argument 8. initView builds the fragment list and the
 * adapter, and wires the title-bar search icon. initNet then builds the tab row. Tab index i maps
 * to fragment i, so the label list and the fragment list must keep the same order and length.
 * Tapping a tab moves the highlight through setSelected and jumps the pager to that page. The
 * search icon forwards to whichever fragment is showing.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.view.DisableSlideViewPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvelia.zhuzhai.utils.ZhuZhaiRouteUtils;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.interfaces.OnSearchClickListener;
import com.lantevo.chuzufang.utils.CzRouteUtils;
import com.lantevo.gonggongchangsuo.utils.GcRouteUtils;
import com.lantevo.gonggongjianzhu.utils.GgRouteUtils;
import com.lantevo.gongyejianzhu.utils.GyRouteUtils;
import com.lantevo.gongyeqiye.utils.QyRouteUtils;
import com.lantevo.linshigouzhuwu.utils.LsRouteUtils;
import com.lantevo.video.R;
import com.lantevo.yibandanwei.utils.YbRouteUtils;
import com.landera.sanxiao.utils.SxRouteUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCheckListActivity extends AppActivity {
    private LinearLayout llTags;
    private ImageView ivSearch;
    private List<String> tagsList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private DisableSlideViewPage mViewPage;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的检查");
        // The custom right-hand title view carries both a search and an add icon; the add icon is
        // hidden, so only search is offered.
        View view = View.inflate(this, R.layout.view_title_add, null);
        // initView attaches a listener to ivSearch, so this assignment must happen before initView
        // runs or that call throws NullPointerException.
        ivSearch = view.findViewById(R.id.iv_search);

        View ivAdd = view.findViewById(R.id.iv_add);
        ivAdd.setVisibility(View.GONE);

        titleBar.addRightView(view);
    }

    @Override
    protected Object getContentLayout() {
        return scaq.com.xiaoanjian_android.R.layout.activity_my_check_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llTags = (LinearLayout) findViewById(scaq.com.xiaoanjian_android.R.id.ll_tags);
        mViewPage = (DisableSlideViewPage) findViewById(scaq.com.xiaoanjian_android.R.id.my_viewpager);
        fragments.add(ZhuZhaiRouteUtils.getCheckListFragment(8));
        fragments.add(SxRouteUtils.getSxCheckListFragment(8));
        fragments.add(GyRouteUtils.getGyCheckListFragment(8));
        fragments.add(GcRouteUtils.getGyCheckListFragment(8));

        fragments.add(QyRouteUtils.getQyCheckListFragment(8));
        fragments.add(CzRouteUtils.getCzCheckListFragment(8));
        fragments.add(YbRouteUtils.getYbCheckListFragment(8));
        fragments.add(GgRouteUtils.getGgCheckListFragment(8));
        fragments.add(LsRouteUtils.getGgCheckListFragment(8));

        MViewPagerAdapter mViewPagerAdapter = new MViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPage.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count (9) keeps every fragment alive, because at most 8 other
        // pages ever sit beside the current one, so switching tabs never rebuilds a list.
        mViewPage.setOffscreenPageLimit(fragments.size());

        // The cast assumes every fragment implements OnSearchClickListener; if one does not,
        // tapping search while its page is current throws ClassCastException.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnSearchClickListener) fragments.get(mViewPage.getCurrentItem())).searchClick();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        tagsList.add("住宅建筑");
        tagsList.add("三小场所");
        tagsList.add("工业建筑");
        tagsList.add("公共场所");

        tagsList.add("工业企业");
        tagsList.add("居住房");
        tagsList.add("一般单位");
        tagsList.add("公共建筑");
        tagsList.add("临时构建物");


        // Each tab stores its index as its tag, which the click handler reads back; for example
        // "居住房" is index 5 and opens the sixth fragment, the one from CzRouteUtils.
        for (int i = 0; i < tagsList.size(); i++) {
            final View view = View.inflate(this, scaq.com.xiaoanjian_android.R.layout.view_my_create_text_tag, null);
            TextView tvTag = view.findViewById(com.lantevo.lib_map.R.id.tv_tag);
            View viewLine = view.findViewById(com.obvelia.zhuzhai.R.id.view_line);
            tvTag.setText(tagsList.get(i));
            // Only the first label starts highlighted, matching the pager's starting page 0.
            if ("住宅建筑".equals(tagsList.get(i))) {
                view.setSelected(true);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                view.setSelected(false);
                viewLine.setVisibility(View.GONE);
            }
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set from an int, so parsing its string form returns the same
                    // index.
                    int tag = Integer.parseInt(view.getTag().toString());
                    // Taps on a tab with no matching fragment are ignored, which only matters if
                    // labels ever outnumber fragments.
                    if (tag < fragments.size()) {
                        setSelected(v);
                        // Passing false switches pages without the scroll animation.
                        mViewPage.setCurrentItem(tag, false);
                    }
                }
            });
            llTags.addView(view);
        }
    }

    /**
     * Clears the selection and underline on every tab, then marks only the tapped one, so exactly
     * one tab stays highlighted; each tab view must contain view_line or this throws
     * NullPointerException.
     */
    private void setSelected(View view) {
        for (int i = 0; i < llTags.getChildCount(); i++) {
            llTags.getChildAt(i).setSelected(false);
            llTags.getChildAt(i).findViewById(com.obvelia.zhuzhai.R.id.view_line).setVisibility(View.GONE);
        }
        view.findViewById(com.obvelia.zhuzhai.R.id.view_line).setVisibility(View.VISIBLE);
        view.setSelected(true);
    }
}
