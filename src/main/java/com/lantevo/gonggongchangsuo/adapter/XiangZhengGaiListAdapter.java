/*
 * Routes a tapped self-check record to the rectification detail screen and adds the danger id this
 * adapter was built with; the rows themselves are bound by the inherited adapter.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.lantevo.gonggongchangsuo.ui.GcXiangZhengGaiDetailActivity;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, String dangerId) {
        super(context, data);
        // Stored in the inherited field so that toDetail can forward it. The other constructor
        // leaves this field as the parent sets it.
        this.dangerId = dangerId;
    }

    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, QuickMultiSupport<ZiChaInfo> support) {
        super(context, data, support);
    }

    @Override
    public void toDetail(ZiChaInfo ziChaInfo) {
        {
            Intent intent = new Intent(mContext, GcXiangZhengGaiDetailActivity.class);
            intent.putExtra("mZiChaInfo", ziChaInfo);
            intent.putExtra("dangerId", dangerId);
            mContext.startActivity(intent);
        }
    }
}
