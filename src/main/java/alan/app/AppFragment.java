/*
 * Base fragment mirroring AppActivity: it keeps BaseFragment's title hook empty, registers with
 * EventBus and creates a LoadingManager over mContentView in bindView, and routes retry and
 * data-error clicks to onRetryClick, which calls initNet. Unlike the activity, bindView and
 * unbindView can be overridden, and unbinding only unregisters from EventBus, keeping
 * mLoadingLayout.
 */
package alan.app;

import alan.app.base.BaseFragment;
import alan.app.loading.LoadingManager;
import alan.app.loading.OnLoadingListener;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AppFragment extends BaseFragment {

    protected LoadingManager mLoadingLayout;

    public void onPageSelected() {

    }

    protected OnLoadingListener getOnLoadingListener() {
        return new AppLoadingListener();
    }

    private class AppLoadingListener extends OnLoadingListener {

        @Override
        public int generateEmptyLayoutId() {
            int layoutId = getEmptyLayoutId();
            // -1 from getEmptyLayoutId falls back to OnLoadingListener's default empty layout.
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
     * 空布局资源id,返回-1使用默认空布局
     */
    protected int getEmptyLayoutId() {
        return -1;
    }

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

    @Override
    protected final void initTitle() {/*Fragment不设置标题*/}

    /**
     * 设置加载布局的父布局
     */
    protected Object getLoadingParentView() {
        return mContentView;
    }

    /**
     * 该方法用于注册EventBus
     */
    @Subscribe
    public void onEvent(AppFragment fragment) {
    }

    /**
     * 注册EventBus并实例化加载布局
     */
    @Override
    public void bindView(View buttonContent) {
        // An overriding bindView must call super, or the fragment is neither registered nor given
        // a loading layout.
        EventBus.getDefault().register(this);
        //实例化 Loading
        mLoadingLayout = LoadingManager.create(getLoadingParentView(), getOnLoadingListener());
        mLoadingLayout.showContent();
    }

    /**
     * 注销EventBus
     */
    @Override
    public void unbindView(View buttonContent) {
        // This must match the registration in bindView, as EventBus keeps registered subscribers
        // referenced until they are unregistered.
        EventBus.getDefault().unregister(this);
    }
}
