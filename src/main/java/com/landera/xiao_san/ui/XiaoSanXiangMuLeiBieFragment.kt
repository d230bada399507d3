/*
 * Shows a top-anchored dialog that lists five fixed project categories and reports the one the
 * user picks. init fills a recycler with the categories and passes this fragment to the adapter's
 * onInvoke. Each pick arrives in this fragment's onInvoke, which forwards it to the listener set
 * through onResutl and then dismisses. onResutl must be called before a pick for the choice to
 * reach anyone and close the dialog. onStart styles the window each time the dialog starts.
 */
package com.landera.xiao_san.ui

import alan.dialog.BaseDialogFragment
import alan.list.HFRecyclerView
import alan.list.decoration.MatchParentLinearItemDecoration

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.valratro.lib_public.interfaces.OnInvokeListener
import com.landera.xiao_san.R
import com.landera.xiao_san.adapter.XiangMuLeiXingAdapter
import com.landera.xiao_san.model.XiangMuLeiXing

class XiaoSanXiangMuLeiBieFragment : BaseDialogFragment(), OnInvokeListener<XiangMuLeiXing> {

    var onRef: OnInvokeListener<XiangMuLeiXing>? = null
    var adapter: XiangMuLeiXingAdapter? = null

    /**
     * Holds the latest pick, including null, whether or not a listener is set.
     */
    private var xiangMuLeiXing: XiangMuLeiXing? = null

    var rv_xiao_san_gclb: HFRecyclerView? = null

    override fun init(savedInstanceState: Bundle?) {

        rv_xiao_san_gclb = requireView().findViewById(R.id.rv_xiao_san_gclb)

        // The ids run 1 to 5 in display order, one per category entry.
        val list: MutableList<XiangMuLeiXing> = ArrayList()


        list.add(XiangMuLeiXing(1, "竣工验收合格后的住宅室内装饰装修(如家庭装修)"))
        list.add(XiangMuLeiXing(2, "限额以下的非住宅类房屋装饰装修(如商铺装修、店面装修、办公室装修、物业公共区域装修、外墙装修等)"))
        list.add(XiangMuLeiXing(3, "限额以下的历史遗留违法建筑二次装修(不含加建、改建、扩建)(如城中村自建房、农村城市化历史遗留违法建筑、无房产证的建筑等装修工程)"))
        list.add(XiangMuLeiXing(4, "限额以上的历史遗留违法建筑二次装修工程(不含加建、改建、扩建)"))
        list.add(XiangMuLeiXing(5, "涉及墙体结构加固的小散工程"))

        adapter = XiangMuLeiXingAdapter(requireContext(), list)
        rv_xiao_san_gclb!!.adapter = adapter

        // Gives the adapter this fragment, whose onInvoke handles picks.
        adapter!!.onInvoke(this)

        rv_xiao_san_gclb!!.layoutManager = LinearLayoutManager(requireContext())
        rv_xiao_san_gclb!!.addItemDecoration(
            MatchParentLinearItemDecoration(
                requireContext(),
                com.test.basislibrary.R.drawable.base_width_line_tran
            )
        )

    }

    override fun initViewModel() {

    }

    override fun observe() {

    }

    override fun onClick() {

    }

    override fun getLayoutId(): Int = R.layout.xiaosan_dlg_fm_xiang_mu_lei_bei


    override fun isDialogFragment(): Boolean = false


    var st: String? = null

    fun changeText(str: String): XiaoSanXiangMuLeiBieFragment {
        st = str
        return this
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Returns this so that setup calls can be chained.
     */
    fun onResutl(onRef: OnInvokeListener<XiangMuLeiXing>): XiaoSanXiangMuLeiBieFragment {

        this.onRef = onRef
        return this

    }

    fun autoClose(): XiaoSanXiangMuLeiBieFragment {

        return this

    }

    /**
     * With no listener set, the pick is only stored and the dialog stays open; with one set, the
     * pick is forwarded first and the dialog is dismissed afterwards.
     */
    override fun onInvoke(data: XiangMuLeiXing?) {


        xiangMuLeiXing = data
        if (onRef != null) {
            onRef!!.onInvoke(data)
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window settings are applied again each time the dialog is
        // shown.
        settingBottomUpDialog(this)
    }

    fun settingBottomUpDialog(dialogFragment: DialogFragment) {
        // Throws if the fragment has no dialog or window at this point.
        val window = dialogFragment.dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.TOP
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        /**
         * 动画
         */
        window.setWindowAnimations(R.style.Animate_up_bottom_dialog)

        // Screen width is read from the activity's default display in pixels.
        val dm = DisplayMetrics()
        val windowManager = dialogFragment.requireActivity().getWindowManager()

        windowManager.defaultDisplay.getMetrics(dm)


        if (dialogFragment.dialog != null && dialogFragment.dialog!!.window != null) {
            dialogFragment.dialog!!.window!!
                .setLayout(
                    ((dm.widthPixels * 0.98).toInt()),
                    (ViewGroup.LayoutParams.MATCH_PARENT)
                )
        }


        if (dialogFragment.dialog != null) {
            dialogFragment.dialog!!.setCanceledOnTouchOutside(true)
        }
    }



}
