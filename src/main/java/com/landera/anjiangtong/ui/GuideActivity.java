/*
 * Four-page onboarding pager that hands off to LoginActivity and records that the guide was seen.
 * onBind picks each page's pictures by position, and onPageSelected updates the indicator dots in
 * llList. On the last page, a leftward fling or a tap on the button image calls openActivity. That
 * method is guarded by isOpen so it runs once, and the back key is ignored.
 */
package com.landera.anjiangtong.ui;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;
import alan.utils.SPUtil;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import scaq.com.xiaoanjian_android.R;

public class GuideActivity extends AppActivity {

    private ViewPager mViewPager;
    private LinearLayout llList;
    /**
     * Only the length is used: it gives four pages and marks index 3 as the last one. onBind
     * ignores these values and chooses images by position.
     */
    private Integer[] images = {R.mipmap.start_bg2, R.mipmap.start_bg2, R.mipmap.start_bg2, R.mipmap.start_bg2};
    /**
     * Set by onPageSelected and read by the gesture detector to tell when the last page is
     * showing.
     */
    private int mCurrentPosition;
    /**
     * Guard so login is started only once, even if both the tap and the fling fire.
     */
    private boolean isOpen;

    @Override
    protected boolean isNeedTitle(){
        return false;
    }

    @Override
    protected Object getContentLayout(){
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View contentView) {
        TitleBarUtil.setColor(com.lantevo.video.R.color.base_transparent, this);
        mViewPager = (ViewPager)findViewById(com.lantevo.video.R.id.view_pager);
        llList = (LinearLayout)findViewById(R.id.ll_list);
        // Fills the first dot by hand because onPageSelected does not fire for the initial page.
        // llList must have at least one child.
        llList.getChildAt(0).setBackgroundResource(com.lantevo.video.R.drawable.app_shape_gray_5px);
        mViewPager.setAdapter(new QuickPagerAdapter<Integer>(Arrays.asList(images), R.layout.app_item_guide) {
            @Override
            public void onBind(QuickPagerHolder<Integer> holder, Integer data, int position) {

                ImageView image = (ImageView) holder.getView(com.liys.view.R.id.image);
                ImageView ivTxt = (ImageView) holder.getView(R.id.iv_txt);
                ImageView ivTxt1 = (ImageView) holder.getView(R.id.iv_txt1);
                if (position == 0) {
                    image.setImageResource(R.mipmap.start_middlepic01);
                    ivTxt.setImageResource(R.mipmap.start_slogan01);
                    ivTxt1.setImageResource(R.mipmap.start_txt01);
                } else if (position == 1){
                    ivTxt1.setImageResource(R.mipmap.start_txt02);
                    ivTxt.setImageResource(R.mipmap.start_slogan02);
                    image.setImageResource(R.mipmap.start_middlepic02);
                } else if (position == 2){
                    ivTxt1.setImageResource(R.mipmap.start_txt03);
                    image.setImageResource(R.mipmap.start_middlepic03);
                    ivTxt.setImageResource(R.mipmap.start_slogan03);
                } else if (position == 3){
                    ivTxt1.setImageResource(R.mipmap.start_txt04 );
                    image.setImageResource(R.mipmap.start_middlepic04);
                    ivTxt.setImageResource(R.mipmap.start_button);
                    holder.setOnClickListener(R.id.iv_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity();
                        }
                    });
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Each child of llList is a dot. Selecting page 2, for example, fills child 2 and
                // outlines children 0, 1 and 3.
                for (int i = 0; i < llList.getChildCount(); i++) {
                    if (position == i) {
                        llList.getChildAt(i).setBackgroundResource(com.lantevo.video.R.drawable.app_shape_gray_5px);
                    } else {
                        llList.getChildAt(i).setBackgroundResource(com.lantevo.video.R.drawable.app_shape_gray_broder_5px);
                    }
                }
            }
        });

        mDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent e) {
                // On the last page the down event is reported as handled, and the touch listener
                // passes that back as consumed. On other pages it returns false.
                return mCurrentPosition == images.length - 1;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // A negative X velocity is a right-to-left fling, an attempt to swipe past the
                // last page, which ends the guide.
                if (mCurrentPosition == images.length -1 && velocityX < 0){
                    openActivity();
                    return true;
                }
                return false;
            }
        });

        // Sends pager touches through the detector, which is assigned just above, before any touch
        // can arrive.
        mViewPager.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Built when the activity is constructed, but it reads mDetector only when a touch arrives,
     * after initView has set it.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mDetector.onTouchEvent(event);
        }
    };

    private GestureDetectorCompat mDetector;

    /**
     * Back is swallowed so the guide can only be left through openActivity.
     */
    @Override
    public void onBackPressed() {
        //不响应返回键
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
    }

    /**
     * Starts login, records under the class's simple name that the guide was shown, and finishes
     * so this screen is not left on the back stack.
     */
    private void openActivity() {
        if (isOpen){
            return;
        }
        isOpen = true;
        startActivity(new Intent(this, LoginActivity.class));
        SPUtil.putBoolean(GuideActivity.class.getSimpleName(), true);
        finish();
    }
}
