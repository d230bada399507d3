/*
 * Supplies the detail navigation for PbZiChaListAdapter. toDetail picks the target screen from the
 * inherited type field and passes the tapped ZiChaInfo under "mZiChaInfo".
 */
package com.landera.xiao_san.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.landera.xiao_san.ui.SxEditDetailActivity;
import com.landera.xiao_san.ui.SxReportDetailDetailActivity;

import java.util.List;

public class ZiChaListAdapter extends PbZiChaListAdapter {

    public ZiChaListAdapter(Context context, List<ZiChaInfo> data) {
        super(context, data);
    }

    public ZiChaListAdapter(Context context, List<ZiChaInfo> dates, QuickMultiSupport<ZiChaInfo> multiSupport) {
        super(context, dates, multiSupport);
    }


    @Override
    public void toDetail(ZiChaInfo item) {
        // Type 1 opens SxReportDetailDetailActivity and type 2 opens SxEditDetailActivity. Any
        // other value of type ignores the tap.
        if (type == 1) {
            Intent intent = new Intent(mContext, SxReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, SxEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }
    }
}
