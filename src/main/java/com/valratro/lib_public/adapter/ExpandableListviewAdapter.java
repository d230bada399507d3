/*
 * Adapts a two-level list of Info records for an ExpandableListView. groupInfo holds one header
 * record per group, and groupItemInfo.get(i) holds the child records of group i, so both lists are
 * read by the same index and must stay in step. Group rows show only the header name. Child rows
 * show the name, an owner line, the address and a rounded picture, plus a navigation icon that
 * hands the record's coordinates to MapUtils. Both lists are kept by reference, so the caller's
 * later changes appear once the adapter is told its data changed.
 */
package com.valratro.lib_public.adapter;

import alan.imageload.ImageLoader;
import alan.utils.StringUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.MapUtils;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.List;

public class ExpandableListviewAdapter extends BaseExpandableListAdapter {
    private List<Info> groupInfo;
    private List<List<Info>> groupItemInfo;
    private Context context;

    public ExpandableListviewAdapter(Context context, List<Info> groupInfo, List<List<Info>> groupItemInfo) {
        this.context = context;
        this.groupInfo = groupInfo;
        this.groupItemInfo = groupItemInfo;
    }

    //返回组的个数
    @Override
    public int getGroupCount() {
        return groupInfo.size();
    }

    //返回每一组item的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if groupItemInfo has fewer inner lists than groupInfo
        // has groups.
        return groupItemInfo.get(groupPosition).size();
    }

    // 返回每一组位置的数据
    @Override
    public Object getGroup(int groupPosition) {
        return groupInfo.get(groupPosition);
    }

    // 返回每一行的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupItemInfo.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is passed in; the text and visibility
            // below are reset on every call so a reused header never keeps an earlier group's
            // content.
            convertView = View.inflate(context, R.layout.layout_view_manager_title, null);
        }
        TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
        LinearLayout ll_choose = (LinearLayout) convertView.findViewById(R.id.ll_choose);
        // The shared title layout carries a choose control, which is hidden for every group in
        // this adapter.
        ll_choose.setVisibility(View.GONE);
        tv_text.setText(groupInfo.get(groupPosition).Name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_my_list, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        ImageView pic = (ImageView) convertView.findViewById(R.id.iv_pic);

        final Info info = groupItemInfo.get(groupPosition).get(childPosition);
        tv_name.setText(info.Name);
        // A null owner name becomes empty text rather than the word null; the phone part is
        // whatever StringUtils.getPhone returns for OwnerPhone.
        String phoneS = "责任人：" + (info.OwnerName == null ? "" : info.OwnerName) + "    电话：" + StringUtils.getPhone(info.OwnerPhone);
        tv_phone.setText(phoneS);
        ImageView iv_dao_hang = (ImageView) convertView.findViewById(R.id.iv_dao_hang);
        // The listener is replaced on every bind and captures this row's info, so a recycled row
        // navigates to its current record, labelled with that record's name.
        iv_dao_hang.setOnClickListener(v -> {
            LocationInfo locationInfo = new LocationInfo(info.Lat, info.Long);
            locationInfo.aoiName = info.Name;
            MapUtils.toDaoHang(context, locationInfo);
        });
        tv_address.setText("地址：" + (info.Address != null ? info.Address : ""));
        // Loads HeadPicture with pic_house passed as the default resource and a corner radius of
        // 5.
        ImageLoader.displayRadiusImage(pic, info.HeadPicture, R.mipmap.pic_house, 5.0F);
        return convertView;
    }

    /**
     * Returning true lets child rows receive the list's child click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
