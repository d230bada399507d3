/*
 * Abstract base for dialog fragments that routes Android lifecycle callbacks to hooks that
 * subclasses override. onCreate sets a no-title full-screen style and calls initFragmentViewModel.
 * onAttach stores the context and activity, then calls initViewModel and observe. onCreateView
 * inflates getLayoutId once and reuses that view, and onViewCreated then runs init followed by
 * onClick. onStart applies centered full-screen placement only when isDialogFragment returns true.
 * ViewModel providers for the activity and for the fragment are created on first use and cached.
 */
package alan.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.test.basislibrary.R

abstract class BaseDialogFragment : DialogFragment(), HandlerAction {
    lateinit var mContext: Context
    lateinit var mActivity: AppCompatActivity
    var view: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        initFragmentViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Attaching to a context that is not an AppCompatActivity throws ClassCastException here.
        mActivity = context as AppCompatActivity
        // The ViewModel and observer hooks run here, before onCreateView, so they cannot touch
        // views yet.
        initViewModel()
        observe()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept across view re-creation; when it is reused, it is first
        // detached from its previous parent, because a view can have only one parent.
        if (null == view) {
            view = getLayoutId()?.let { inflater.inflate(it, container, false) } as ViewGroup
        } else {
            val parent = view!!.getParent() as ViewGroup?
            parent!!.removeView(view)
        }
        // dialog is null when the fragment is not shown as a dialog, so this call is then skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before onClick, so subclasses can look up their views in init and attach
        // listeners in onClick.
        init(savedInstanceState);
        onClick()
    }

    override fun onStart() {
        super.onStart()
        // isDialogFragment returns Boolean?, and comparing with true makes a null result count as
        // false.
        if (isDialogFragment() == true) {
            // The literal matches LAYOUT_PARAMS_CENTER only while that var keeps its initial
            // value.
            settingBottomUpDialog(this, "center")
        }
    }

    private var activityProvider: ViewModelProvider? = null

    /**
     * 获取activity所在的ViewModel
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Scoped to the host activity, so fragments of the same activity share these ViewModels.
        // It needs mActivity, which is set in onAttach.
        if (null == activityProvider) {
            activityProvider = ViewModelProvider(mActivity as ViewModelStoreOwner)
        }
        return activityProvider!!.get(modelClass)
    }

    private var fragmentProvider: ViewModelProvider? = null

    /**
     * 获取Fragmentd对应的viewmodel 生命周期也是在fragment
     */
    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (null == fragmentProvider) {
            // Scoped to this fragment, so these ViewModels are cleared with it.
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }


    /**
     * location: center,top,bottom
     */
    fun settingBottomUpDialog(dialogFragment: DialogFragment, location: String) {
        // Needs a shown dialog with a window, which is why it is called from onStart. Any location
        // other than center or top, such as "left", falls through to BOTTOM.
        val wlp: WindowManager.LayoutParams = dialogFragment.dialog!!.window!!.attributes
        if (location == AppParameter.LAYOUT_PARAMS_CENTER) {
            wlp.gravity = Gravity.CENTER
        } else if (location == AppParameter.LAYOUT_PARAMS_TOP) {
            wlp.gravity = Gravity.TOP
        } else {
            wlp.gravity = Gravity.BOTTOM
        }
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogFragment.dialog!!.window!!.attributes = wlp
        // A fully transparent background lets the layout draw its own background and corners.
        dialogFragment.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))

        // Top and bottom use the same animation style, and center keeps the window's default
        // animation.
        if (location == AppParameter.LAYOUT_PARAMS_TOP) {
            dialogFragment.dialog!!.window!!.setWindowAnimations(R.style.Animate_bottom_up_dialog)
        } else if (location == AppParameter.LAYOUT_PARAMS_BOTTOM) {
            dialogFragment.dialog!!.window!!.setWindowAnimations(R.style.Animate_bottom_up_dialog)
        }

    val dm = DisplayMetrics()
    dialogFragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm)
    dialogFragment.dialog?.window?.setLayout(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
    )
    // Touches outside the dialog do not cancel it.
    dialogFragment.dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 初始化viewModel
     */
    open fun initFragmentViewModel() {}

    /**
     * 初始化viewModel
     */
    open fun initViewModel() {}

    /**
     * 通知框架可以进行初始化view的操作了
     */
    open fun initView(allCount: Int) {}

    /**
     * 初始化 observer 监听
     */
    open fun observe() {}

    /**
     * 布局id
     */
    abstract fun getLayoutId(): Int?

    /**
     * 是否是dialogFragment
     */
    abstract fun isDialogFragment(): Boolean?

    /**
     * 设置沉流的背景颜色
     */
    open fun setStatusColor() {

    }

    /**
     * 沉流黑色文字
     */
    open fun setSystemInvadeBlack() {

    }

    /**
     * 用于更新数据
     */
    open fun loadData() {
    }

    /**
     * 初始化view
     */
    abstract fun init(savedInstanceState: Bundle?);

    /**
     * 布局每个控件的初始化点击事件函数
     */
    open fun onClick() {}
}
