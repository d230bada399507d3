/*
 * Binds a two-level list of place records into an ExpandableListView, using the same structure as
 * the adapter above: groupInfo supplies the header names and groupItemInfo.get(i) supplies the
 * child records of group i, read by the same index. Child rows show the name, an owner line, the
 * address and a picture. Records whose Type is non-zero also get an unbind button that passes the
 * record to the OnUnBindPlace callback. The callback is read at click time, so it may be set
 * before or after the list is shown, and with none set a tap on the button does nothing.
 */
package com.valratro.lib_public.adapter;

import alan.imageload.ImageLoader;
import alan.utils.StringUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;

import java.util.List;

public class ExpandablePlaceListAdapter extends BaseExpandableListAdapter {
    private List<Info> groupInfo;
    private List<List<Info>> groupItemInfo;
    private Context context;

    /**
     * Optional; stays null until setOnUnBindPlace is called.
     */
    private OnUnBindPlace onUnBindPlace;

    public void setOnUnBindPlace(OnUnBindPlace onUnBindPlace) {
        this.onUnBindPlace = onUnBindPlace;
    }

    public ExpandablePlaceListAdapter(Context context, List<Info> groupInfo, List<List<Info>> groupItemInfo) {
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
        // Requires groupItemInfo to hold an inner list for every group index, otherwise
        // IndexOutOfBoundsException is thrown.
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
     * Positions double as ids, so hasStableIds returns false.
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
        // A new group view is inflated only when the list offers none to reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_place_group, null);
        }
        TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
        tv_text.setText(groupInfo.get(groupPosition).Name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_place_child, null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_phone = convertView.findViewById(R.id.tv_phone);
        TextView tv_address = convertView.findViewById(R.id.tv_address);
        ImageView pic = convertView.findViewById(R.id.iv_pic);
        FrameLayout fl_jiebang = convertView.findViewById(R.id.fl_jiebang);

        final Info info = groupItemInfo.get(groupPosition).get(childPosition);
        tv_name.setText(info.Name);
        String phoneS = "责任人：" + (info.OwnerName == null ? "" : info.OwnerName) + "    电话：" + StringUtils.getPhone(info.OwnerPhone);
        tv_phone.setText(phoneS);
        tv_address.setText("地址：" + (info.Address != null ? info.Address : ""));
        ImageLoader.displayRadiusImage(pic, info.HeadPicture, R.mipmap.pic_house, 5.0F);
        // Visibility is set in both branches because views are recycled; for example, Type 0 hides
        // the button, while Type 1 or any other value shows it, and a reused row never keeps the
        // previous record's state.
        if(info.Type == 0) {
            fl_jiebang.setVisibility(View.GONE);
        } else {
            fl_jiebang.setVisibility(View.VISIBLE);
        }
        // The listener is attached even while the button is hidden, but a GONE view receives no
        // taps, so in effect only rows with a non-zero Type can trigger unbinding; the lambda
        // captures this bind's info.
        fl_jiebang.setOnClickListener(view -> {
            if(onUnBindPlace != null) {
                onUnBindPlace.UnBindPlace(info);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Callback for the unbind button; it receives the child record whose button was tapped.
     */
    public interface OnUnBindPlace {
        void UnBindPlace(Info info);
    }

}
