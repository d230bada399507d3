/*
 * Binds each push message to a list row and routes taps by the list-wide PushForm given at
 * construction. convert fills the text views from the MessageModel, toggles the unread marker, and
 * wires two listeners. The delete icon posts event 29 carrying PushId. A row tap opens either the
 * yinhuanzhenggai route (PushForm 2) or the webviewmessage route (PushForm 1 or 3), copying the
 * adapter's PushForm onto the item first.
 */
package com.landera.anjiangtong.adapter;

import alan.event.EventBeans;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.view.View;

import com.valratro.lib_public.model.MessageModel;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class TouSuMessageAdapter extends QuickRecyclerAdapter<MessageModel> {

    /**
     * Fixed at construction and shared by every row: it picks the tap behaviour and is written
     * into MessageModel.PushForm on a tap. Values other than 1, 2 or 3 make row taps do nothing.
     */
    private int PushForm;

    public TouSuMessageAdapter(Context context, List<MessageModel> data, int PushForm) {
        super(context, data, R.layout.adapter_tou_su_message);
        this.PushForm = PushForm;
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final MessageModel item, int position) {
        holder.setText(R.id.tv_message_desc, item.PushContent);
        // AddTime fills both tv_message_time and tv_time, so both views show the same timestamp.
        holder.setText(R.id.tv_message_time, item.AddTime);
        holder.setText(R.id.tv_type, item.PushTitle);
        holder.setText(R.id.tv_time, item.AddTime);
        // ReadStatus 0 shows view_read and any other value hides it. Both branches are needed
        // because a recycled holder keeps the visibility set for its previous item.
        if (item.ReadStatus == 0) {
            holder.setVisible(R.id.view_read, View.VISIBLE);
        } else {
            holder.setVisible(R.id.view_read, View.GONE);
        }
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the PushId is posted with event 29; the adapter itself does not remove the
                // item from its data.
                EventBeans.crate(29).setData(item.PushId).post();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without Data ignore taps, since both branches below read fields of
                // item.Data.
                if (item.Data == null) return;
                if (PushForm == 2) {
                    // The YinHuan sent to the target page carries only DangerReportId, together
                    // with page_type 3.
                    YinHuan yh = new YinHuan();
                    yh.DangerReportId = item.Data.DangerReportId;
                    ARouter.getInstance().build("/lib_public/public/yinhuanzhenggai").withInt("page_type", 3).withSerializable("YinHuan", yh).navigation();
                    item.PushForm = 2;
                    // Event 27 is posted only in this branch, after navigation starts, and carries
                    // the item with PushForm set to 2.
                    EventBeans.crate(27).setData(item).post();
                } else if (PushForm == 1 || PushForm == 3) {
                    item.PushForm = PushForm;
                    // The URL is the fixed base plus NewsId, e.g. NewsId 42 gives
                    // ADDRESS_MESSAGE_DETAIL followed by "42". The item itself travels along as a
                    // Serializable extra.
                    String url = AnJianTong.ADDRESS_MESSAGE_DETAIL + item.Data.NewsId;
                    ARouter.getInstance().build("/lib_public/public/webviewmessage").withString(
                            "StringUrl", url).withSerializable("MessageModel", item).withString("WEBVIEW_URL_TYPE", "message").navigation();
                }
            }
        });
    }
}
