package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.RiChangJianChaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one RiChangJianChaItem as a group: SerialNumber and F_QuickQuery in the header, then one
 * ZhengGaiChildItem for each DangerList entry, stacked in llListItem. Taps on a child's count row
 * are passed up through this class's own ClickJiLuListener. The detail icon opens a bottom popup
 * with the F_ItemValue and F_Description of the model given to setDate, so setDate must run before
 * the icon is tapped.
 */
public class ZhengGaiGroupItem extends ViewCreator {
    private TextView tvIndex, tvDesc;
    private ImageView ivDetail;
    private LinearLayout llListItem;
    /**
     * Holds the child views created by setDate; its size also supplies the running number in each
     * child's label.
     */
    private List<ZhengGaiChildItem> viewList = new ArrayList<>();
    private QuickPopup mQuickPopup;
    private RiChangJianChaItem oldModel;
    private ClickJiLuListener clickJiLuListener;

    public ZhengGaiGroupItem(Activity activity) {
        super(activity);
    }

    public ZhengGaiGroupItem(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_zhenggai_group;
    }

    @Override
    protected void initView(View view) {
        tvIndex = (TextView) findViewById(R.id.tv_index);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivDetail = (ImageView) findViewById(R.id.iv_detail);
        llListItem = (LinearLayout) findViewById(R.id.ll_list_item);

        ivDetail.setOnClickListener(v -> showBiaoZhunDialog());
    }


    public void setDate(RiChangJianChaItem dangerlist) {
        oldModel = dangerlist;
        tvIndex.setText(dangerlist.SerialNumber + "");
        tvDesc.setText(dangerlist.F_QuickQuery);
        // Clearing this list does not remove views already added to llListItem.
        viewList.clear();
        if (viewList == null)viewList=new ArrayList<>();

        if (dangerlist.DangerList!=null) {
            for (int j = 0; j < dangerlist.DangerList.size(); ++j) {
                ZhengGaiChildItem view = new ZhengGaiChildItem(mActivity, llListItem);
                // Reads clickJiLuListener at tap time, so a listener set after setDate still
                // receives the events.
                view.setClickJiLuListener(s -> {
                    if (clickJiLuListener != null) {
                        clickJiLuListener.clickJiLu(s);
                    }
                });
                llListItem.addView(view.getContentView());
                viewList.add(view);
                // The child is added to viewList before labelling, so numbering starts at 1. For
                // example, with SerialNumber 3 the second Danger is labelled 3-2.
                view.setDate(dangerlist.SerialNumber + "-" + (viewList.size()), dangerlist.DangerList.get(j));
            }
        }

    }

    public interface ClickJiLuListener {
        public void clickJiLu(Danger danger);
    }

    public void setClickJiLuListener(ClickJiLuListener clickJiLuListener) {
        this.clickJiLuListener = clickJiLuListener;
    }

    /**
     * Builds a new popup on every tap and anchors it to ll_content, looked up in the activity, so
     * the hosting layout must contain that id.
     */
    private void showBiaoZhunDialog() {
        mQuickPopup = PopupBuilder.create(mActivity)
                .setContentView(R.layout.dialog_jian_cha_biao_zhun)
                .setOnClickListener(R.id.tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mQuickPopup.dismiss();
                    }
                })
                .setIsDimEnabled(true)
                .setBackGroundLevel(0.5f)
                .fullWidth()
                .create();
        TextView tvDescBiaoZhun = (TextView) mQuickPopup.getView(R.id.tv_desc_biao_zhun);
        TextView tvDescZuoZheng = (TextView) mQuickPopup.getView(R.id.tv_desc_zuo_zheng);
        tvDescBiaoZhun.setText(oldModel.F_ItemValue);
        tvDescZuoZheng.setText(oldModel.F_Description);
        mQuickPopup.showAtLocation(mActivity.findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

}
