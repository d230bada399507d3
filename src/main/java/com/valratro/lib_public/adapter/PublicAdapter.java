/*
 * Binds Info items in one of several modes chosen by pagePath. Items with an empty Id are group
 * header rows; the others are place rows grouped by ModuleType. Headers hold a selection state, 0
 * none, 1 all, 2 part, and show a select-all control in mode 21. Place rows show owner, phone,
 * address and picture, and their tap action depends on the mode. The selection lives in listInfo,
 * created lazily. chooseAll, removeSelect and clearSelect keep it in step with header states and
 * report event 38 with the selected count. setPagePath should be called before binding.
 */
package com.valratro.lib_public.adapter;

import alan.event.EventBeans;
import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.MapUtils;
import com.valratro.lib_public.utils.RouteUrl;
import com.lantevo.lib_map.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class PublicAdapter extends QuickRecyclerAdapter<Info> {
    private int pagePath = 1;//页面模式，决定条目的显示和点击行为
    /**
     * Selected place rows; null until the first selection action, so getSelectList can return
     * null.
     */
    private List<Info> listInfo;

    public PublicAdapter(Context context, List<Info> list) {
        super(context, list, R.layout.adapter_my_list);
    }

    public PublicAdapter(Context context, List<Info> list, QuickMultiSupport<Info> support) {
        super(context, list, support);
    }

    @Override
    protected void convert(final QuickRecyclerViewHolder helpers, final Info item, final int position) {
        // Header rows end in this block; ll_choose is shown only in mode 21 and hidden otherwise,
        // so a reused view does not keep it.
        if (TextUtils.isEmpty(item.Id)) {
            if (pagePath == 21) {
                helpers.setVisible(R.id.ll_choose, View.VISIBLE);
            } else {
                helpers.setVisible(R.id.ll_choose, View.GONE);
            }
            helpers.setText(R.id.tv_text, item.Name);
            if (item.state == 0) {
                helpers.setImageResource(R.id.iv_choose, R.mipmap.icon_empty_select);
            } else if (item.state == 1) {
                helpers.setImageResource(R.id.iv_choose, R.mipmap.icon_full_select);
            } else if (item.state == 2) {
                helpers.setImageResource(R.id.iv_choose, R.mipmap.icon_part_select);
            }

            // A tap on the header turns none or part into all, and all into none. chooseAll then
            // adds or removes every place row of that ModuleType.
            helpers.setOnClickListener(R.id.ll_choose, v -> {
                if (item.state == 0) {//为空 变成需要全部选择 往数据中添加
                    item.state = 1;
                } else if (item.state == 1) {//为满 变成未全部选择 往数据中删除
                    item.state = 0;
                } else if (item.state == 2) {//添加
                    item.state = 1;
                }
                chooseAll(item.ModuleType, item.state);
            });
            return;
        }
        helpers.setText(R.id.tv_name, item.Name);
        helpers.setText(R.id.tv_phone, "责任人：" + (item.OwnerName == null ? "" : item.OwnerName) + "    电话：" + StringUtils.getPhone(item.OwnerPhone));
        helpers.setText(R.id.tv_address, "地址：" + (item.Address == null ? "" : item.Address));
        if (TextUtils.isEmpty(item.HeadPicture)) {
            helpers.setImageResource(R.id.iv_pic, R.mipmap.pic_house);
        } else {
            helpers.displayRadiusImage(R.id.iv_pic, item.HeadPicture, R.mipmap.pic_house, 5f);
        }
        // Mode 2 marks rows that are bound (BindingState 1) or under review (VerifyState 1) with a
        // badge. Binding is checked first, so a row that is both shows the bound badge.
        if (pagePath == 2) {
            helpers.itemView.setBackgroundColor(listInfo != null && listInfo.contains(item) ? Color.parseColor("#E1E7FF") : Color.WHITE);
            helpers.setVisible(R.id.iv_shen_he, View.VISIBLE);
            if (item.BindingState == 1) {//已绑定
                helpers.setImageResource(R.id.iv_shen_he, R.mipmap.icon_claimed);
            } else if (item.VerifyState == 1) {//在审核中
                helpers.setImageResource(R.id.iv_shen_he, R.mipmap.claimcheck);
            } else {//正常可点击
                helpers.setVisible(R.id.iv_shen_he, View.GONE);
            }
        } else {
            helpers.setVisible(R.id.iv_shen_he, View.GONE);
            // Modes other than 2 and 21 never set the row background here.
            if (pagePath == 21) {
                if (listInfo != null) {
                    if (listInfo.contains(item)) {
                        helpers.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                    } else {
                        helpers.itemView.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        }

        // Only mode 31 shows the delete icon, and there it takes the place of the navigation icon.
        if (pagePath == 31) {
            helpers.setVisible(R.id.iv_delete, View.VISIBLE);
            helpers.setVisible(R.id.iv_dao_hang, View.GONE);
        } else {
            helpers.setVisible(R.id.iv_delete, View.GONE);
            helpers.setVisible(R.id.iv_dao_hang, View.VISIBLE);
        }

        // Removes the item from the list data, then posts event 40 with it. The listener is set in
        // every mode, but the icon is visible only in mode 31.
        helpers.setOnClickListener(R.id.iv_delete, v -> {

            remove(item);
            EventBeans.crate(40).data(item).post();
        });

        helpers.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mode 1 opens the item's detail route, mode 2 toggles a single selection, mode 4
                // posts event 14, and mode 21 toggles a multi-selection and updates its header.
                // Any other mode does nothing on tap.
                if (pagePath == 1) {
                    RouteUrl.toDetailByInfo(item);
                } else if (pagePath == 2) {
                    if (item.BindingState == 1 || item.VerifyState == 1) {//已绑定或者在审核中
                        return;
                    }
                    if (listInfo == null) {
                        listInfo = new ArrayList<>();
                    }
                    if (listInfo.contains(item)) {
                        listInfo.remove(item);
                        helpers.itemView.setBackgroundColor(Color.WHITE);
                    } else {
                        // Mode 2 allows one selected row. With one already chosen, tapping another
                        // row shows a toast and changes nothing; the chosen row must be tapped
                        // again to clear it.
                        if (listInfo.size() >= 1) {
                            TSUtil.show("当前只支持选择一个");
                            return;
                        }
                        listInfo.add(item);
                        helpers.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                    }
                } else if (pagePath == 4) {
                    EventBeans.crate(14).setData(item).post();
                } else if (pagePath == 21) {
                    if (listInfo == null) {
                        listInfo = new ArrayList<>();
                    }
                    if (listInfo.contains(item)) {
                        listInfo.remove(item);
                        helpers.itemView.setBackgroundColor(Color.WHITE);
                        // Passing 2 makes chooseAll recount the group and set its header to none,
                        // all or part without changing the selection.
                        chooseAll(item.ModuleType, 2);
                    } else {
                        listInfo.add(item);
                        helpers.itemView.setBackgroundColor(Color.parseColor("#E1E7FF"));
                        chooseAll(item.ModuleType, 2);
                    }
                }
            }
        });
        helpers.setOnClickListener(R.id.iv_dao_hang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 9 blocks navigation even though the icon stays visible.
                if (pagePath == 9) {
                    return;
                }
                LocationInfo info = new LocationInfo(item.Lat, item.Long);

                MapUtils.toDaoHang(mContext, info);
            }
        });
    }

    public void setPagePath(int pagePath) {
        this.pagePath = pagePath;
    }

    public List<Info> getSelectList() {
        return listInfo;
    }

    /**
     * removeSelect and clearSelect do nothing while listInfo is null, so event 38 is posted only
     * once a selection list exists.
     */
    public void removeSelect(Info info) {
        if (listInfo != null) {
            listInfo.remove(info);
            notifyDataSetChanged();
            EventBeans.crate(38).data(listInfo.size()).post();
        }
    }

    public void clearSelect() {
        if (listInfo != null) {
            listInfo.clear();
            notifyDataSetChanged();
            EventBeans.crate(38).data(listInfo.size()).post();
        }
    }

    /**
     * Clearing the data also clears the selection, except in mode 21, where selected items are
     * kept across a data reset.
     */
    @Override
    public void clear() {
        super.clear();
        if (pagePath != 21) {
            if (listInfo != null) {
                listInfo.clear();
            }
        }
    }

    /**
     * With state 0 or 1, adds or removes every place row whose ModuleType matches. With state 2,
     * leaves the selection as it is and sets the matching header's state from the counts. An empty
     * ModuleType returns before any event or refresh.
     */
    private void chooseAll(String ModuleType, int state) {
        if (TextUtils.isEmpty(ModuleType))
            return;
        if (listInfo == null) {
            listInfo = new ArrayList<>();
        }
        if (state == 2) {//首先root要判断状态 全选还是不选或者部分选
            int allCount = getChooseCountByType(ModuleType);//已选中的条数
            // The header shares the group's ModuleType, so getCountByType counts it and it is
            // subtracted here. Example: a header with 3 places gives rootCount 3; 0 selected gives
            // state 0, 3 gives 1, and 1 or 2 gives 2.
            int rootCount = getCountByType(ModuleType) - 1;
            if (allCount == 0) {
                state = 0;
            } else if (allCount == rootCount) {//就修改state为全选
                state = 1;
            } else if (allCount < rootCount) {
                state = 2;
            }
            // Only the first header with this ModuleType is updated.
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.isEmpty(mData.get(i).Id)) {
                    if (mData.get(i).ModuleType.equals(ModuleType)) {
                        mData.get(i).state = state;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.isEmpty(mData.get(i).Id)) {
                    continue;
                }
                if (mData.get(i).ModuleType.equals(ModuleType)) {
                    if (state == 1) {//全选
                        // The contains check keeps listInfo free of duplicates when a group is
                        // selected again.
                        if (!listInfo.contains(mData.get(i))) {
                            listInfo.add(mData.get(i));
                        }
                    } else if (state == 0) {//不选
                        listInfo.remove(mData.get(i));
                    }
                }
            }
        }
        // Every chooseAll that gets past the empty check ends by publishing the count and
        // redrawing all rows, which is how header icons and row backgrounds catch up.
        EventBeans.crate(38).data(listInfo.size()).post();
        notifyDataSetChanged();
    }

    /**
     * Counts items in listInfo with this ModuleType; returns 0 while listInfo is null.
     */
    private int getChooseCountByType(String ModuleType) {
        int result = 0;
        if (listInfo != null) {
            for (int i = 0; i < listInfo.size(); i++) {
                if (listInfo.get(i).ModuleType.equals(ModuleType)) {
                    result++;
                }
            }
        }
        return result;
    }


    /**
     * Counts every item in the data with this ModuleType, the header row included.
     */
    private int getCountByType(String ModuleType) {
        int result = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).ModuleType.equals(ModuleType)) {
                result++;
            }
        }
        return result;
    }


}
