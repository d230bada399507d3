/*
 * Extends the shared PbZiChaListAdapter and chooses the screen that opens an item from the
 * inherited type field. Both screens receive the item under the same "mZiChaInfo" key.
 */
package com.lantevo.yibandanwei.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.yibandanwei.ui.YbEditDetailActivity;
import com.lantevo.yibandanwei.ui.YbReportDetailDetailActivity;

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

        // type 1 opens YbReportDetailDetailActivity and type 2 opens YbEditDetailActivity. Any
        // other type leaves the call without effect. The value is read at call time, not when the
        // row was bound.
        if (type == 1) {
            Intent intent = new Intent(mContext, YbReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        } else if (type == 2) {

            Intent intent = new Intent(mContext, YbEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }
    }

}
