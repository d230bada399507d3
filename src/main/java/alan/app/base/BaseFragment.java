/*
 * Mirrors BaseActivity for fragments. onCreateView resolves the content view and runs initData,
 * initTitle, initView and bindView. onViewCreated sets isInited and runs initNet. lazyLoad fires
 * when the fragment is both inited and marked user-visible, whichever of the two happens second,
 * and again each time the hint turns true while inited. onDestroyView clears isInited, so a
 * rebuilt view waits for the same pair again.
 */
package alan.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基类Fragment: 与 BaseActivity 相同的初始化顺序，另支持可见时懒加载
 */
public abstract class BaseFragment extends Fragment {

    protected View mContentView;
    protected boolean isInited;

    protected abstract Object getContentLayout();

    protected void initView(View contentView) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initTitle() {
    }

    protected void bindView(View contentView) {
    }

    protected void unbindView(View contentView) {
    }

    protected void initNet() {
    }

    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = getContentLayout();
        if (layout instanceof Integer) {
            mContentView = inflater.inflate((Integer) layout, container, false);
        } else {
            // getContentLayout must return a layout id or a View; any other type fails this cast.
            mContentView = (View) layout;
        }
        initData(savedInstanceState);
        initTitle();
        initView(mContentView);
        bindView(mContentView);
        // 加载布局可能包裹了内容，返回最外层
        View root = mContentView;
        // If a hook has already placed mContentView inside a wrapper, for example LoadingManager's
        // LoadingAndRetryLayout, the whole wrapper is handed to the container rather than the
        // inner view.
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInited = true;
        initNet();
        // Covers a fragment that is already visible when its view is created; otherwise
        // setUserVisibleHint triggers lazyLoad later.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInited) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        unbindView(mContentView);
        isInited = false;
        super.onDestroyView();
    }

    /**
     * Searches only mContentView, so it works only after onCreateView has set that field.
     */
    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Activity getAppActivity() {
        return getActivity();
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
