/*
 * Subclass of the shared rectification list adapter whose row detail opens
 * QyXiangZhengGaiDetailActivity, passing the record as "mZiChaInfo" and the adapter's dangerId.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gongyeqiye.ui.QyXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {
    public XiangZhengGaiListAdapter(Context mContext, List<ZiChaInfo> mDatas, String dangerId) {
        super(mContext, mDatas);
        this.dangerId = dangerId;
    }

    /**
     * This constructor does not set dangerId, so toDetail sends whatever value the base class
     * holds.
     */
    public XiangZhengGaiListAdapter(Context mContext, List<ZiChaInfo> mDatas, QuickMultiSupport<ZiChaInfo> typeSupport) {
        super(mContext, mDatas, typeSupport);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, QyXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId", dangerId);
        mContext.startActivity(intent);
    }
}
