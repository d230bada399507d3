/*
 * Shows a centered message dialog with a confirm button and a cancel button. Callers chain
 * changeText and onResutl before showing it. init copies st into the message view. Confirm calls
 * the listener with an empty string and then dismisses, while cancel only dismisses. Because
 * isDialogFragment returns false, the base onStart skips its placement, and this class's onStart
 * sizes and positions the window itself.
 */
package com.valratro.lib_public.view

import alan.dialog.BaseDialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.valratro.lib_public.R
import com.valratro.lib_public.interfaces.OnInvokeListener

class CtrlMsgFragment : BaseDialogFragment() {
    var onRef: OnInvokeListener<String>? = null
    var tv_msg_content: AppCompatTextView? = null
    var atv_msg_true: AppCompatTextView? = null
    var atv_msg_false: AppCompatTextView? = null
    var st: String? = null
    override fun init(savedInstanceState: Bundle?) {
        tv_msg_content = requireView().findViewById(R.id.tv_msg_content)
        atv_msg_true = requireView().findViewById(R.id.atv_msg_true)
        atv_msg_false = requireView().findViewById(R.id.atv_msg_false)
        // st is read only here, so changeText must be called before the view is created; later
        // calls are not shown.
        tv_msg_content!!.text = st
    }

    override fun initViewModel() {}

    override fun observe() {}

    override fun getLayoutId(): Int? {
        return R.layout.dlg_fm_error_ctrl
    }

    override fun onClick() {
        atv_msg_true!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener is optional; without one, confirm just dismisses.
                onRef?.onInvoke("")
                dismiss()
            }
        })
        atv_msg_false!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    override fun isDialogFragment(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // This calls the one-argument overload below, not the base two-argument
        // settingBottomUpDialog.
        settingBottomUpDialog(this)
    }

    fun settingBottomUpDialog(dialogFragment: DialogFragment) {
        val wlp = dialogFragment.dialog!!.window!!.attributes
        wlp.gravity = Gravity.CENTER
        dialogFragment.dialog!!.window!!.attributes = wlp
        dialogFragment.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialogFragment.dialog!!.window!!.setWindowAnimations(R.style.base_anim_right)
        val dm = DisplayMetrics()
        dialogFragment.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // The width is 92% of the screen width, truncated: 1080 px gives 993. The height wraps the
        // content.
        dialogFragment.dialog?.window?.setLayout(
            (width * 0.92).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Unlike the base placement, tapping outside cancels this dialog.
        dialogFragment.dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Returns this so that setup calls can be chained before show.
     */
    fun onResutl(onResutl: OnInvokeListener<String>): CtrlMsgFragment {
        onRef = onResutl
        return this
    }

    fun changeText(str: String): CtrlMsgFragment {
        st = str
        return this
    }

    fun autoClose(): CtrlMsgFragment {
        return this
    }
}
