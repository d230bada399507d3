/*
 * Builds the view block entirely inside the constructor. It resolves getContentLayout to a View,
 * calls initView, registers with the default EventBus and then watches for detachment. Because the
 * subclass hooks run from the super constructor, fields set in a subclass constructor are not yet
 * assigned when getContentLayout and initView run. A detach while the activity is finishing or
 * destroyed calls onDestroy; a detach in any other case keeps the registration.
 */
package alan.app.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用布局创建一个可复用的界面块，由调用者把 getContentView() 加到父布局中；建好后注册 EventBus，onDestroy 注销，
 * 所在界面关闭时也注销
 */
public abstract class ViewCreator {

    protected Activity mActivity;
    protected ViewGroup mParent;
    protected boolean defaultView;
    private View mContentView;

    public ViewCreator(Activity activity) {
        this(activity, null);
    }

    public ViewCreator(Activity activity, ViewGroup parent) {
        this(activity, parent, false);
    }

    public ViewCreator(Activity activity, ViewGroup parent, boolean defaultView) {
        this.mActivity = activity;
        this.mParent = parent;
        this.defaultView = defaultView;
        Object layout = getContentLayout();
        if (layout instanceof Integer) {
            // With attachToRoot false the view is not added to parent, which may be null and only
            // supplies layout params.
            mContentView = LayoutInflater.from(activity).inflate((Integer) layout, parent, false);
        } else {
            mContentView = (View) layout;
        }
        initView(mContentView);
        // Registers after initView, so the views exist before any event can arrive.
        EventBus.getDefault().register(this);
        mContentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Both flags are checked because a view also detaches when it is merely removed
                // from its parent on a screen that stays open.
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    onDestroy();
                }
            }
        });
    }

    protected abstract Object getContentLayout();

    protected abstract void initView(View contentView);

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * 该方法用于注册EventBus
     */
    @Subscribe
    public void onEvent(ViewCreator creator) {
    }

    /**
     * 注销EventBus
     */
    public void onDestroy() {
        // Runs from the detach listener when the activity ends; a subclass overriding it must call
        // super for the instance to leave the bus.
        EventBus.getDefault().unregister(this);
    }
}
