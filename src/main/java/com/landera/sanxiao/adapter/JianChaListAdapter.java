/*
 * Subclasses PbJianChaListAdapter for JianCha lists and overrides only toDetail, which picks a
 * target activity from the inherited type field and starts it through the inherited mContext,
 * handing data over as Intent extras.
 */
package com.landera.sanxiao.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.content.Intent;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.model.JianCha;
import com.landera.sanxiao.ui.SxJianChaJiLuDetailActivity;
import com.landera.sanxiao.ui.SxYinHuanImageActivity;

import java.util.List;

public class JianChaListAdapter extends PbJianChaListAdapter {
    public JianChaListAdapter(Context context, List<JianCha> data) {
        super(context, data);
    }

    public JianChaListAdapter(Context context, List<JianCha> datas, QuickMultiSupport<JianCha> multiSupport) {
        super(context, datas, multiSupport);
    }

    /**
     * Type 0 or 2 sends the whole record, and type 1 sends only its ExamineId. Any other value
     * starts nothing.
     */
    @Override
    public void toDetail( JianCha mJianCha) {
        if(type ==0||type==2){
            Intent intent = new Intent(mContext, SxJianChaJiLuDetailActivity.class);
            // The record can go in as an extra only because JianCha is Serializable or Parcelable.
            intent.putExtra("mJianCha", mJianCha);
            mContext.startActivity(intent);
        }
        else if(type==1){
            Intent intent = new Intent(mContext, SxYinHuanImageActivity.class);
            intent.putExtra("ExamineId", mJianCha.ExamineId);
            mContext.startActivity(intent);
        }
    }
}
