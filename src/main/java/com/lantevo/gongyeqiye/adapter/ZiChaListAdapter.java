/*
 * Specializes the shared PbZiChaListAdapter by choosing which screen opens a ZiChaInfo detail;
 * everything else comes from the base class.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbZiChaListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gongyeqiye.ui.QyEditDetailActivity;
import com.lantevo.gongyeqiye.ui.QyReportDetailDetailActivity;

import java.util.List;

public class ZiChaListAdapter extends PbZiChaListAdapter {

    public ZiChaListAdapter(Context context, List<ZiChaInfo> mListData) {
        super(context, mListData);
    }

    public ZiChaListAdapter(Context context, List<ZiChaInfo> mListData, QuickMultiSupport<ZiChaInfo> multiSupport) {
        super(context, mListData, multiSupport);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        // type is inherited from the base adapter: 1 opens QyReportDetailDetailActivity, 2 opens
        // QyEditDetailActivity, both with the item under mZiChaInfo; any other value does nothing.
        if (type == 1) {
            Intent intent = new Intent(mContext, QyReportDetailDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, QyEditDetailActivity.class);
            intent.putExtra("mZiChaInfo", item);
            mContext.startActivity(intent);
        }
    }

}
