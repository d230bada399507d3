/*
 * Extends PbZiChaListAdapter so that opening an item launches a screen chosen by the inherited
 * type field, passing the tapped ZiChaInfo under "mZiChaInfo".
 */
package com.landera.sanxiao.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.landera.sanxiao.ui.SxEditDetailActivity;
import com.landera.sanxiao.ui.SxReportDetailDetailActivity;

import java.util.List;

public class ZiChaListAdapter extends PbZiChaListAdapter {


    public ZiChaListAdapter(Context context, List<ZiChaInfo> data) {
        super(context, data);
    }

    public ZiChaListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        // type 1 opens SxReportDetailDetailActivity and 2 opens SxEditDetailActivity; any other
        // value makes toDetail do nothing. type belongs to the base adapter and is set outside
        // this class.
        if (type == 1){
            Intent intent = new Intent(mContext, SxReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo",item);
            mContext.startActivity(intent);
        }else if (type == 2){
            Intent intent = new Intent(mContext, SxEditDetailActivity.class);
            intent.putExtra("mZiChaInfo",item);
            mContext.startActivity(intent);
        }
    }
}
