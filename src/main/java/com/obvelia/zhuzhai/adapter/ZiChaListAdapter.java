/*
 * Specializes PbZiChaListAdapter so that opening an item launches a detail screen chosen by the
 * inherited type field.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.obvelia.zhuzhai.ui.ZzEditDetailActivity;
import com.obvelia.zhuzhai.ui.ZzReportDetailDetailActivity;
import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;

import java.util.List;

public class ZiChaListAdapter extends PbZiChaListAdapter {
    public ZiChaListAdapter(Context context, List<ZiChaInfo> data) {
        super(context, data);
    }

    public ZiChaListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        // type 1 opens ZzReportDetailDetailActivity and type 2 opens ZzEditDetailActivity, each
        // with "mZiChaInfo"; any other type opens nothing.
        if (type == 1) {
            Intent intent = new Intent(mContext, ZzReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, ZzEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }
    }
}
