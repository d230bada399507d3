/*
 * Binds buildings into list rows showing name, picture, owner, phone and address, and opens the
 * building detail screen when a row is tapped.
 */
package com.lantevo.lib_equipment.ui.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.ui.activity.DetailActivity;

import java.util.List;

public class InstallAdapter extends QuickRecyclerAdapter<BuildingModel> {

    public InstallAdapter(Context context, List<BuildingModel> list ) {
        super(context, list, R.layout.adapter_install_list);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, BuildingModel item, int position) {
        holder.setText(R.id.tv_name,item.BuildingName);

        // With no picture URL the bundled house image is shown; otherwise the URL is loaded with
        // that image as the placeholder and a corner radius of 10.
        if(TextUtils.isEmpty(item.HeadPicture)){
            holder.setImageResource(R.id.iv_pic,com.valratro.lib_public.R.mipmap.pic_house);
        }else{
            holder.displayRadiusImage(R.id.iv_pic,item.HeadPicture,com.valratro.lib_public.R.mipmap.pic_house,10);
        }

        // A null owner name or address becomes an empty string, so the labels never show null.
        holder.setText(com.valratro.lib_public.R.id.tv_phone,"责任人："+(item.OwnerName==null?"":item.OwnerName)+"    电话："+StringUtils.getPhone(item.OwnerPhone));
        holder.setText(com.valratro.lib_public.R.id.tv_address,"地址："+(item.Address==null?"":item.Address));

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DetailActivity.class);
            // Passes the whole tapped item under the BuildingModel key.
            intent.putExtra("BuildingModel",item);
            mContext.startActivity(intent);
        });
    }
}
