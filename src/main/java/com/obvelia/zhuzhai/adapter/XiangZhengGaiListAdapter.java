/*
 * Specializes PbXiangZhengGaiListAdapter so that opening an item launches
 * ZzXiangZhengGaiDetailActivity with the item and a dangerId.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.obvelia.zhuzhai.ui.ZzXiangZhengGaiDetailActivity;
import com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter;
import com.valratro.lib_public.model.ZiChaInfo;

import java.util.List;

public class XiangZhengGaiListAdapter extends PbXiangZhengGaiListAdapter {


    public XiangZhengGaiListAdapter(Context context, List<ZiChaInfo> data, String dangerId) {
        super(context, data);
        // dangerId is an inherited field; it is set after super() so that toDetail can forward it
        // later.
        this.dangerId = dangerId;
    }

    /**
     * This constructor does not assign dangerId, so toDetail forwards whatever value the
     * superclass leaves in it.
     */
    public XiangZhengGaiListAdapter(Context mContext, List<ZiChaInfo> mData, QuickMultiSupport<ZiChaInfo> support) {
        super(mContext, mData, support);
    }

    @Override
    public void toDetail(ZiChaInfo item) {
        Intent intent = new Intent(mContext, ZzXiangZhengGaiDetailActivity.class);
        intent.putExtra("mZiChaInfo", item);
        intent.putExtra("dangerId", dangerId);
        mContext.startActivity(intent);
    }

}
