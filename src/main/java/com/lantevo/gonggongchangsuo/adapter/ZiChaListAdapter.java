/*
 * When a self-check record is chosen, opens the detail screen that matches the inherited type
 * mode; row binding is left to the parent adapter.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gonggongchangsuo.ui.GcEditDetailActivity;
import com.lantevo.gonggongchangsuo.ui.GcReportDetailDetailActivity;

import java.util.List;

public class ZiChaListAdapter extends PbZiChaListAdapter {

    public ZiChaListAdapter(Context context, List<ZiChaInfo> data) {
        super(context, data);
    }

    public ZiChaListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }

    @Override
    public void toDetail(ZiChaInfo ziChaInfo) {
        // Type 1 opens the report detail and type 2 the edit screen, and both read the record from
        // "mZiChaInfo". Any other value, such as 0, starts nothing.
        if (type == 1) {
            Intent intent = new Intent(mContext, GcReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", ziChaInfo);
            mContext.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, GcEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", ziChaInfo);
            mContext.startActivity(intent);
        }
    }
}
