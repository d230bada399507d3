/*
 * Base activity that fills in BaseActivity's title and view-binding hooks: it builds a default
 * title bar that subclasses configure in initTitle(DefTitleBar), registers with EventBus and
 * creates a LoadingManager over the content view when views are bound, and reverses both on
 * unbind. Retry and data-error views from the loading layout call onRetryClick, which reloads
 * through initNet. Every activity start and finish gets a transition animation, and getResources
 * pins the font scale to 1.
 */
package alan.app;

import alan.app.base.BaseActivity;
import alan.app.loading.LoadingManager;
import alan.app.loading.OnLoadingListener;
import alan.app.titlebar.DefBarBuild;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.test.basislibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AppActivity extends BaseActivity {

    /**
     * 加载布局管理者
     */
    protected LoadingManager mLoadingLayout;
    protected DefTitleBar mTitleBar;

    protected abstract void initTitle(DefTitleBar defTitleBar);

    /**
     * 标题是否被嵌入
     */
    protected boolean isNeedTitle() {
        return true;
    }

    /**
     * 指定标题父类
     */
    protected ViewGroup getTitleParent() {
        return null;
    }

    /**
     * 开发者应实现initTitle(DefTitleBar defTitleBar)方法，
     * 通过传入的DefTitleBar对标题进行设置即可
     */
    @Override
    protected final void initTitle() {
        // When isNeedTitle returns false, mTitleBar stays null, so subclass code must check it
        // before use.
        if (isNeedTitle()) {
            mTitleBar = new DefBarBuild(this, getTitleParent()).setLeftRes(R.mipmap.base_titlebar_goback).build();
            mTitleBar.setBackgroundResource(R.drawable.base_title_bg);
            initTitle(mTitleBar);
            // Only on API 19 and above is the status bar color set to transparent and the title
            // bar padded through TitleBarUtil.
            if (Build.VERSION.SDK_INT >= 19) {
                TitleBarUtil.setColor(R.color.base_transparent, this);
                TitleBarUtil.setTitlePadding(this, mTitleBar.getTitleBar());
            }
        }
    }

    /**
     * 空布局资源id,返回-1使用默认空布局
     */
    protected int getEmptyLayoutId() {
        // -1 is the value AppLoadingListener treats as "use OnLoadingListener's own empty layout".
        return -1;
    }

    /**
     * 设置加载布局的父布局
     */
    protected Object getLoadingParentView() {
        return mContentView;
    }

    protected OnLoadingListener getOnLoadingListener() {
        return new AppLoadingListener();
    }

    private class AppLoadingListener extends OnLoadingListener {

        @Override
        public int generateEmptyLayoutId() {
            int layoutId = getEmptyLayoutId();
            return layoutId != -1 ? layoutId : super.generateEmptyLayoutId();
        }

        @Override
        public void setRetryEvent(View retryView) {
            setViewClick(retryView);
        }

        @Override
        public void setDataErrorEvent(View dataErrorView) {
            setViewClick(dataErrorView);
        }

        @Override
        public void setEmptyEvent(View emptyView) {
            setEmptyEventClick(emptyView);
        }
    }

    protected void onRetryClick() {
        initNet();
    }

    /**
     * Does nothing by default, so the empty view gets no click handler unless a subclass overrides
     * this.
     */
    protected void setEmptyEventClick(View emptyView) {
    }

    private void setViewClick(View v) {
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
    }

    /**
     * 该方法用于注册EventBus
     */
    @Subscribe
    public void onEvent(AppActivity activity) {
    }

    /**
     * 注册EventBus并实例化加载布局
     */
    @Override
    protected final void bindView(View buttonContent) {
        // EventBus.register throws when the class declares no @Subscribe method, which the empty
        // onEvent handler provides.
        EventBus.getDefault().register(this);
        //实例化 Loading
        mLoadingLayout = LoadingManager.create(getLoadingParentView(), getOnLoadingListener());
        // The new loading layout starts out showing the content.
        mLoadingLayout.showContent();
    }

    /**
     * 注销EventBus并释放引用
     */
    @Override
    protected final void unbindView(View buttonContent) {
        EventBus.getDefault().unregister(this);
        // Dropping these after unregistering means any use after unbind sees null.
        mLoadingLayout = null;
        mTitleBar = null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The base_push_right animation pair is applied right after each start call; all four
        // start overloads do the same.
        setOverridePendingTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        setOverridePendingTransition();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        setOverridePendingTransition();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        setOverridePendingTransition();
    }

    /**
     * 设置切换动画
     */
    public void setOverridePendingTransition() {
        overridePendingTransition(R.anim.base_push_right_in, R.anim.base_push_right_out);
    }

    public void finish(boolean hasAnim) {
        super.finish();
        if (hasAnim) {
            overridePendingTransition(R.anim.base_push_left_in, R.anim.base_push_left_out);
        }
    }

    @Override
    public void finish() {
        // A plain finish() always animates with the base_push_left pair; finish(false) closes
        // without overriding the transition.
        finish(true);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // Forcing fontScale back to 1 keeps text sizes from following the system font-size
            // setting; the configuration is only updated when it differs, e.g. a user scale of 1.3
            // is reset to 1 on the next resource lookup.
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }

        return resources;
    }
}
