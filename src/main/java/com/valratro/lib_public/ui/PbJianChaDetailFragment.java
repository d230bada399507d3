/*
 * Renders the item list of one daily inspection record, delivered through event 13, as
 * colour-coded sections inside llViews. formatData first passes the record's address to the host
 * when the host is a PbJianChaJiLuDetailActivity. It then clears the previous rendering and groups
 * each run of consecutive items sharing an F_ItemId under one header. Views are looked up in
 * initView, which must run before an event arrives.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.ShowCheckItem1;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbJianChaDetailFragment extends AppFragment {
    protected LinearLayout llViews;
    protected LinearLayout llPrint;
    protected ImageView ivPrint;
    protected TextView tvPrint;


    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_jian_cha_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llViews = findViewById(R.id.ll_views);
        llPrint = findViewById(R.id.ll_print);
        ivPrint = findViewById(R.id.iv_print);
        tvPrint = findViewById(R.id.tv_print);
    }

    private <T extends BaseInfo> void formatData(RiChangJianCha<T> riChangJianCha) {
        if (riChangJianCha == null) {
            return;
        }
        if (getActivity() instanceof PbJianChaJiLuDetailActivity) {
            // Uses BuildingInfo's address when it is present; otherwise RoomInfo must be non-null.
            String address = riChangJianCha.BuildingInfo != null ? riChangJianCha.BuildingInfo.Address : riChangJianCha.RoomInfo.Address;
            ((PbJianChaJiLuDetailActivity) getActivity()).setAddress(address);
        }
        // Old sections are removed before the empty check, so a record with no items leaves the
        // list blank.
        llViews.removeAllViews();
        if (riChangJianCha.ExamineList == null || riChangJianCha.ExamineList.size() <= 0) {
            return;
        }
        // index counts sections and selects each header's number prefix and colour; the first
        // section is set up before the loop from item 0.
        int index = 0;
        View addView = View.inflate(getActivity(), R.layout.view_jian_cha_item, null);
        LinearLayout llItemList = addView.findViewById(R.id.ll_item_list);
        TextView tvTypeName = addView.findViewById(R.id.tv_type_name);
        View tvLine = addView.findViewById(R.id.view_line);
        List<RiChangJianChaItem> list = riChangJianCha.ExamineList;
        String typeName = list.get(0).F_ItemId;
        tvTypeName.setText(AnJianTong.getNumByIndex(0) + riChangJianCha.ExamineList.get(0).F_ItemName);
        tvTypeName.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(0)));
        tvLine.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(0)));
        for (int i = 0; i < riChangJianCha.ExamineList.size(); i++) {
            RiChangJianChaItem item = riChangJianCha.ExamineList.get(i);
            // Only adjacent items are grouped: ids a, a, b, a give three sections, because each
            // change of id adds the current section to llViews and starts the next one with index
            // + 1.
            if (!typeName.equals(item.F_ItemId)) {
                typeName = item.F_ItemId;
                index++;
                llViews.addView(addView);
                addView = View.inflate(getActivity(), R.layout.view_jian_cha_item, null);
                llItemList = addView.findViewById(R.id.ll_item_list);
                tvTypeName = addView.findViewById(R.id.tv_type_name);
                tvLine = addView.findViewById(R.id.view_line);
                tvTypeName.setText(AnJianTong.getNumByIndex(index) + riChangJianCha.ExamineList.get(i).F_ItemName);
                tvTypeName.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(index)));
                tvLine.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(index)));
            }
            ShowCheckItem1 checkItem1 = new ShowCheckItem1(getActivity(), llItemList);
            // Item numbers run across the whole list, not per section: in a, a, b the b item is
            // shown as 3.
            checkItem1.setDate(i + 1, item);
            llItemList.addView(checkItem1.getContentView());
            // The last section is never followed by an id change, so it is added here after its
            // final item.
            if (i == riChangJianCha.ExamineList.size() - 1) {
                llViews.addView(addView);
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 13) {
            // event.data is cast without a check, so any payload other than a RiChangJianCha
            // throws ClassCastException.
            formatData((RiChangJianCha) event.data);
        }
    }
}
