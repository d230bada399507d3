/*
 * Lists places grouped by ModuleType with multi-selection. Header rows (empty Id) carry a
 * three-state check icon, and item rows toggle their own membership in the inherited selection
 * list. A header tap calls chooseAll with state 0 or 1 to remove or add every item of that type.
 * An item tap calls chooseAll with 2, which recounts the selected items of the type and sets the
 * header's state. chooseAll posts event 38 with the selection size and refreshes the whole list.
 */
package com.valratro.lib_public.adapter;

import alan.event.EventBeans;
import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.MapUtils;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class BindingPlaceAdapter extends BaseBindingAdapter {


    public BindingPlaceAdapter(Context context, List<Info> datas, QuickMultiSupport<Info> itemSupport) {
        super(context, datas, itemSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, Info item, int position) {
        if (TextUtils.isEmpty(item.Id)) {
            holder.setText(R.id.tv_text, item.Name);
            // States 0, 1 and 2 pick the empty, full and partial icons. Any other value leaves
            // whatever icon the recycled view last showed.
            if (item.state==0){
                holder.setImageResource(R.id.iv_choose,R.mipmap.icon_empty_select);
            }else if (item.state==1){
                holder.setImageResource(R.id.iv_choose,R.mipmap.icon_full_select);
            }else if (item.state==2){
                holder.setImageResource(R.id.iv_choose,R.mipmap.icon_part_select);
            }
            // Empty and partial headers become full, and full becomes empty. For example, tapping
            // a partial header selects every item of its type.
            holder.setOnClickListener(R.id.ll_choose, v -> {
                if (item.state==0){
                    item.state=1;
                }else if (item.state==1){
                    item.state=0;
                }else if (item.state==2){
                    item.state=1;
                }
                chooseAll(item.ModuleType,item.state);
            });
        } else {
            holder.setText(R.id.tv_name, item.Name);
            holder.setText(R.id.tv_phone, "责任人：" + (item.OwnerName == null ? "" : item.OwnerName) + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
            holder.setText(R.id.tv_address, "地址：" + (item.Address != null ? item.Address : ""));
            if (TextUtils.isEmpty(item.HeadPicture)) {
                holder.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
            } else {
                holder.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5.0F);
            }
            if (listInfo != null) {
                if (listInfo.contains(item)) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                }
            }
            // Unlike the building list, selection here adds to the list, and the background
            // changes at once, before chooseAll redraws everything.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listInfo == null) {
                        listInfo = new ArrayList<>();
                    }
                    if (listInfo.contains(item)) {
                        listInfo.remove(item);
                        holder.itemView.setBackgroundColor(Color.WHITE);
                        chooseAll(item.ModuleType,2);
                    } else {
                        listInfo.add(item);
                        holder.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                        chooseAll(item.ModuleType,2);
                    }
                    // The count is posted here only for items with no type, because chooseAll
                    // returns at once for an empty type and would post nothing.
                    if (TextUtils.isEmpty(item.ModuleType)) {
                        EventBeans.crate(38).data(listInfo.size()).post();
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationInfo info = new LocationInfo(item.Lat, item.Long);
                    MapUtils.toDaoHang(mContext, info);
                }
            });
        }


    }

    /**
     * A choose of 2 means "recompute the header state", while 0 and 1 remove or add every item row
     * of the type. An empty type makes the whole method a no-op, including the event and the
     * refresh.
     */
    private void chooseAll(String moduleType,int choose) {
        if (!TextUtils.isEmpty(moduleType)){
            if (listInfo==null){
                listInfo=new ArrayList<>();
            }
            if (choose==2){
                int chooseCount=getChooseCountByType(moduleType);
                // total for the type includes its header row
                int count=getCountByType(moduleType)-1;
                int newChoose=choose;
                if (chooseCount==0){
                    newChoose=0;
                }else if (chooseCount==count){
                    newChoose=1;
                }else if (chooseCount<count){
                    newChoose=2;
                }
                // Only the first header row that matches the type is updated.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.isEmpty(mData.get(i).Id)&&mData.get(i).ModuleType.equals(moduleType)){
                        mData.get(i).state=newChoose;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < mData.size(); i++) {
                    if (!TextUtils.isEmpty(mData.get(i).Id)&&mData.get(i).ModuleType.equals(moduleType)){
                        if (choose==1){
                            // The contains check keeps the selection free of duplicates when some
                            // items of the type were already chosen.
                            if (!listInfo.contains(mData.get(i))){
                                listInfo.add(mData.get(i));
                            }
                        }else if (choose==0){
                            listInfo.remove(mData.get(i));
                        }
                    }
                }
            }

            EventBeans.crate(38).data(listInfo.size()).post();
            notifyDataSetChanged();
        }
    }

    /**
     * Counts selected entries of the given type, wherever they sit in mData.
     */
    private int getChooseCountByType(String moduleType){
        int count=0;
        if (listInfo!=null){
            for (int i = 0; i < listInfo.size(); i++) {
                if (listInfo.get(i).ModuleType.equals(moduleType)){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts every row of the type, header included, which is why chooseAll subtracts one.
     */
    private int getCountByType(String moduleType){
        int count=0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).ModuleType.equals(moduleType)){
                count++;
            }
        }
        return count;
    }

}
