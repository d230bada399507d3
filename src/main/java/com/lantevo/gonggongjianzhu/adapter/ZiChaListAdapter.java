/*
 * Specializes the shared self-check list adapter so that opening an item launches this module's
 * own screens. The inherited type value decides which screen opens.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gonggongjianzhu.ui.GgEditDetailActivity;
import com.lantevo.gonggongjianzhu.ui.GgReportDetailDetailActivity;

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
        // Type 1 opens the report detail and type 2 opens the edit detail, both receiving the
        // tapped record under the key "mZiChaInfo". Any other type leaves the tap without effect.
        if (type==1){
            Intent intent = new Intent(mContext, GgReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }else if (type==2){
            Intent mToDetailIntent = new Intent(mContext, GgEditDetailActivity.class);
            mToDetailIntent.putExtra("mZiChaInfo", item);
            mContext.startActivity(mToDetailIntent);
        }
    }
}
