/*
 * Reuses PbXiangZhengGaiListAdapter's row binding and overrides only its toDetail hook. Opening a
 * record starts GyXiangZhengGaiDetailActivity with the ZiChaInfo and this adapter's dangerId.
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gongyejianzhu.ui.GyXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {


    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, String dangerId) {
        super(context, data);
        // dangerId is assigned after the super call, and only this constructor assigns it; the
        // support-based constructor does not.
        this.dangerId = dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }


    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, GyXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId", dangerId);
        mContext.startActivity(intent);
    }
}
