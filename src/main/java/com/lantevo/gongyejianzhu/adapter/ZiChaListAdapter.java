/*
 * Reuses PbZiChaListAdapter's row binding and overrides its toDetail hook. It routes a ZiChaInfo
 * to a screen chosen by the inherited type value and passes the record under "mZiChaInfo".
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gongyejianzhu.ui.GyEditDetailActivity;
import com.lantevo.gongyejianzhu.ui.GyReportDetailDetailActivity;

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
        // type 1 opens GyReportDetailDetailActivity and type 2 opens GyEditDetailActivity; any
        // other value, such as 0, starts nothing.
        if (type == 1) {
            Intent intent = new Intent(mContext, GyReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, GyEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }

    }


}
