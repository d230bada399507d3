/*
 * Shows Danger records read-only. Each row has a 1-based index and the AfterRemark text in a
 * disabled EditText. When images exist, the row also gets a GridImages view built from each
 * image's DangerPath. The picture container is emptied on every bind before a new grid is added.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.view.GridImages;

import java.util.ArrayList;
import java.util.List;

public class EditDetailListAdapter extends QuickRecyclerAdapter<Danger> {

    /**
     * Set only by the Activity constructor, and handed to GridImages when pictures are shown.
     */
    private Activity mActivity;

    public EditDetailListAdapter(Activity context, List<Danger> datas) {
        super(context, datas, R.layout.view_edit_detail_item);
        mActivity = context;
    }

    public EditDetailListAdapter(Context context, List<Danger> datas, QuickMultiSupport<Danger> itemSupport) {
        super(context, datas, itemSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, Danger item, int position) {
        holder.setText(R.id.tv_index, (position + 1) + "");
        EditText etInfo = (EditText) holder.getView(R.id.et_info);
        // Disabled so the remark is displayed but cannot be edited.
        etInfo.setEnabled(false);
        etInfo.setText(item.AfterRemark);
        LinearLayout llPic = (LinearLayout) holder.getView(R.id.ll_pic);
        // Without this, a recycled holder would stack grids left over from earlier items.
        llPic.removeAllViews();
        // A null or empty image list leaves the container empty.
        if (item.DangerImgs != null && item.DangerImgs.size() > 0) {
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < item.DangerImgs.size(); i++) {
                pics.add(item.DangerImgs.get(i).DangerPath);
            }
            GridImages images = new GridImages(mActivity, llPic);
            llPic.addView(images.getContentView());
            images.setData(pics);
        }
    }

}
