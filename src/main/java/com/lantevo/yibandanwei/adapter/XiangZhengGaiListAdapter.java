/*
 * Extends the shared PbXiangZhengGaiListAdapter so that opening an item launches
 * YbXiangZhengGaiDetailActivity with the item and a danger id.
 */
package com.lantevo.yibandanwei.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.yibandanwei.ui.YbXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data,String dangerId) {
        super(context, data);
        // dangerId is an inherited field and only this constructor fills it. With the
        // support-based constructor it keeps whatever the superclass leaves there, and toDetail
        // forwards that value.
        this.dangerId = dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }


    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, YbXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId", dangerId);
        mContext.startActivity(intent);
    }

}
