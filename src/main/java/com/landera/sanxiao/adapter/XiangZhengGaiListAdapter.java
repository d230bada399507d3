/*
 * Extends PbXiangZhengGaiListAdapter so that opening an item launches
 * SxXiangZhengGaiDetailActivity with the tapped ZiChaInfo under "mZiChaInfo" and the adapter's
 * dangerId under "dangerId".
 */
package com.landera.sanxiao.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.landera.sanxiao.ui.SxXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data,String dangerId) {
        super(context, data);
        // dangerId is a field of the base adapter, and only this constructor sets it; with the
        // other constructor, toDetail sends whatever value the base holds.
        this.dangerId = dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, SxXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo",item);
        intent.putExtra("dangerId",dangerId);
        mContext.startActivity(intent);
    }
}
