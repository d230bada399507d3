/*
 * Supplies the detail navigation for PbXiangZhengGaiListAdapter. toDetail opens
 * SxXiangZhengGaiDetailActivity with the tapped ZiChaInfo and the dangerId held by the adapter.
 */
package com.landera.xiao_san.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.landera.xiao_san.ui.SxXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {

    public XiangZhengGaiListAdapter(Context mContext, List<ZiChaInfo> mData, String dangerId) {
        super(mContext, mData);
        // dangerId is assigned only in this constructor; the multi-layout constructor leaves it as
        // the superclass holds it.
        this.dangerId=dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> dates, QuickMultiSupport<ZiChaInfo> multiSupport) {
        super(context, dates, multiSupport);
    }


    @Override
    public void toDetail(ZiChaInfo item) {
        // Passes the record under "mZiChaInfo" and dangerId under "dangerId" on every call.
        Intent intent = new Intent(mContext, SxXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId",dangerId);
        mContext.startActivity(intent);
    }
}
