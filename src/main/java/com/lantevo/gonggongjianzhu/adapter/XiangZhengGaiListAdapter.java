/*
 * Narrows the shared rectification list adapter so that a tapped row opens
 * GgXiangZhengGaiDetailActivity, passing the ZiChaInfo and the dangerId.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gonggongjianzhu.ui.GgXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, String dangerId) {
        super(context, data);
        // dangerId is an inherited field and only this constructor sets it, so with the other
        // constructor toDetail passes whatever value the base class left there.
        this.dangerId = dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, GgXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId", dangerId);
        mContext.startActivity(intent);
    }
}
