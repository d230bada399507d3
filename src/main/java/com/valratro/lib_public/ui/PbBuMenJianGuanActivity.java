/*
 * Base tabbed list screen with four tabs over a ViewPager whose pages come from the subclass's
 * addFragment. ExamineType picks the title and is sent as ReleaseType to the add screen. Tapping a
 * tab selects it, moves the pager without animation, and shows the add icon only for the third and
 * fourth tabs. The add icon calls the subclass's toAddJianGuan, which can use the helper overload
 * to attach a value and a DocumentType that depends on the current page.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.interfaces.OnSearchClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class PbBuMenJianGuanActivity extends AppActivity implements View.OnClickListener {    //  领导督查，部门监管
    protected TextView tvJianCha, tvYinHuan, tvWenJian, tvZhengGai;
    protected ImageView ivSearch, ivAdd;
    protected ViewPager mViewPager;
    protected MViewPagerAdapter mViewPagerAdapter;
    protected List<Fragment> fragments=new ArrayList<>();

    /**
     * Only 2 and 4 set a title, and a subclass must change this value before initTitle runs for it
     * to take effect.
     */
    protected int ExamineType=2;  //   ReleaseType 类型:部门监管-2  | 领导督查-4

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        if (ExamineType==2) titleBar.setTitle("部门监管");
        else if (ExamineType==4) titleBar.setTitle("领导督查");
        View view = View.inflate(this, R.layout.view_title_add, null);
        // ivSearch and ivAdd are assigned only here, so initView depends on initTitle having run
        // first.
        ivSearch = view.findViewById(R.id.iv_search);
        ivAdd = view.findViewById(R.id.iv_add);
        titleBar.addRightView(view);
    }

    protected abstract void addFragment();

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_bu_men_jian_guan_list_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvWenJian = findViewById(R.id.tv_wen_jian);
        tvZhengGai = findViewById(R.id.tv_zheng_gai);
        tvJianCha = findViewById(R.id.tv_jian_cha);
        tvYinHuan = findViewById(R.id.tv_yin_huan);
        mViewPager = findViewById(R.id.viewPage);

        // fragments must be filled before the adapter is built, in tab order: index 0 for
        // tvJianCha, 1 for tvYinHuan, 2 for tvWenJian and 3 for tvZhengGai.
        addFragment();
        mViewPagerAdapter = new MViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 4 covers all four pages, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every fragment must implement OnSearchClickListener, because the current page is
                // cast to it.
                int currentItem = mViewPager.getCurrentItem();
                ((OnSearchClickListener) fragments.get(currentItem)).searchClick();
            }
        });
        tvJianCha.setSelected(true);
        tvJianCha.setOnClickListener(this);
        tvYinHuan.setOnClickListener(this);
        tvWenJian.setOnClickListener(this);
        tvZhengGai.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        // The screen starts on the first tab, where adding is not offered.
        ivAdd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            // -------------------- 新增 --------------------
            toAddJianGuan();

        } else {
            // -------------------- tab切换 --------------------
            tvWenJian.setSelected(false);
            tvZhengGai.setSelected(false);
            tvJianCha.setSelected(false);
            tvYinHuan.setSelected(false);

            // 文件
            if (v == tvWenJian) {
                tvWenJian.setSelected(true);
                mViewPager.setCurrentItem(2, false);
                ivAdd.setVisibility(View.VISIBLE);
            }
            // 检查
            else if (v == tvJianCha) {
                tvJianCha.setSelected(true);
                mViewPager.setCurrentItem(0, false);
                ivAdd.setVisibility(View.INVISIBLE);
            }
            // 隐患
            else if (v == tvYinHuan) {
                ivAdd.setVisibility(View.INVISIBLE);
                tvYinHuan.setSelected(true);
                mViewPager.setCurrentItem(1, false);
            }
            // 整改
            else if (v == tvZhengGai) {
                ivAdd.setVisibility(View.VISIBLE);
                tvZhengGai.setSelected(true);
                mViewPager.setCurrentItem(3, false);
            }
        }
    }

    protected  abstract void toAddJianGuan();
    protected void toAddJianGuan(Class<?> cls,String Key,Serializable value){
        Intent intent = new Intent(this, cls);
        intent.putExtra(Key, value);
        intent.putExtra("ReleaseType", ExamineType);

        // Page 2 adds DocumentType 1 and page 3 adds DocumentType 2; pages 0 and 1 send no
        // DocumentType.
        if(mViewPager.getCurrentItem() == 2){
            // 部门文件
            intent.putExtra("DocumentType", 1);
        }else if( mViewPager.getCurrentItem() == 3){
            // 部门整改
            intent.putExtra("DocumentType", 2);
        }

        startActivity(intent);
    }
}
