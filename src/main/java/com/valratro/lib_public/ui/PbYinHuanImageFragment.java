/*
 * Rebuilds a grouped list of check items each time an EventBus event with code 13 delivers a
 * RiChangJianCha. onEvent casts the event data and passes it to formatData. formatData empties
 * llViews and walks ExamineList in order. Consecutive shown items that share an F_ItemId go into
 * one inflated view_jian_cha_item with a numbered, coloured header, and a group is added to
 * llViews only once it holds at least one row. initView must have run before any event arrives,
 * because formatData writes into llViews.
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

import org.greenrobot.eventbus.Subscribe;

public class PbYinHuanImageFragment extends AppFragment {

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
        tvPrint.setText("打印隐患图片");
    }

    /**
     * Any other event code is ignored; for code 13 the data must be a RiChangJianCha, or the cast
     * throws ClassCastException.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 13) {
            formatData((RiChangJianCha) eventBeans.data);
        }
    }

    private <T extends BaseInfo> void formatData(RiChangJianCha<T> data) {
        if (data == null) {
            return;
        }
        // Clearing first stops a repeated event from stacking a second set of groups under the
        // first.
        llViews.removeAllViews();
        if (data.ExamineList != null && data.ExamineList.size() > 0) {
            View view = View.inflate(getActivity(), R.layout.view_jian_cha_item, null);
            LinearLayout ll_item_list = view.findViewById(R.id.ll_item_list);
            TextView tv_type_name = view.findViewById(R.id.tv_type_name);
            View view_line = view.findViewById(R.id.view_line);
            // ii picks each header's number and colour through AnJianTong. It advances on every
            // F_ItemId change, including groups later dropped for having no rows, so the visible
            // headers can skip indexes.
            int ii = 0;
            // 判断隐患 根据ID 分类
            String f_item_id = data.ExamineList.get(0).F_ItemId;
            tv_type_name.setText(AnJianTong.getNumByIndex(ii) + data.ExamineList.get(0).F_ItemName);
            tv_type_name.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(ii)));
            view_line.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(ii)));
            boolean isShow = true;
            // Example with items a (id X, ISDanger "1"), b (id Y, "3") and c (id Y, "2"). a is
            // shown and becomes row 1 under group X. b starts group Y, which adds X to llViews,
            // but b adds no row because "3" is not in "12". c is the last item and adds row 3 to
            // Y, and Y is then added to llViews at the end.
            for (int i = 0; i < data.ExamineList.size(); i++) {
                isShow = true;
                RiChangJianChaItem riChangJianChaItem = data.ExamineList.get(i);
                // Every item but the last is skipped unless one of its dangers has an ISDanger
                // found inside "123". The last item is always processed, so the final group still
                // gets added below.
                if (i < data.ExamineList.size() - 1) {
                    isShow = false;
                    if (riChangJianChaItem.Dangers != null && riChangJianChaItem.Dangers.DangerList != null && riChangJianChaItem.Dangers.DangerList.size() != 0) {
                        boolean isHaveShow = false;
                        for (int j = 0; j < riChangJianChaItem.Dangers.DangerList.size(); j++) {
                            if ("123".contains(riChangJianChaItem.Dangers.DangerList.get(j).ISDanger)) {
                                isHaveShow = true;
                            }
                        }
                        isShow = isHaveShow;
                    }
                }
                if (!isShow) {
                    continue;
                }
                // Skipped items never reach this check, so a group changes only on an item that is
                // shown.
                if (!f_item_id.equals(riChangJianChaItem.F_ItemId)) {
                    f_item_id = riChangJianChaItem.F_ItemId;
                    ii++;
                    if (ll_item_list.getChildCount() > 0) {
                        llViews.addView(view);
                    }
                    view = View.inflate(getActivity(), R.layout.view_jian_cha_item, null);
                    ll_item_list = view.findViewById(R.id.ll_item_list);
                    tv_type_name = view.findViewById(R.id.tv_type_name);
                    view_line = view.findViewById(R.id.view_line);
                    tv_type_name.setText(AnJianTong.getNumByIndex(ii) + data.ExamineList.get(i).F_ItemName);
                    tv_type_name.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(ii)));
                    view_line.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(ii)));
                }
                if (riChangJianChaItem.Dangers != null && riChangJianChaItem.Dangers.DangerList != null && riChangJianChaItem.Dangers.DangerList.size() != 0) {
                    boolean isHaveShow = false;
                    for (int j = 0; j < riChangJianChaItem.Dangers.DangerList.size(); j++) {
                        // A row needs an ISDanger found inside "12", so an item whose dangers
                        // match only "3" can open a group and still add no row.
                        if ("12".contains(riChangJianChaItem.Dangers.DangerList.get(j).ISDanger)) {
                            isHaveShow = true;
                            break;
                        }
                    }
                    if (isHaveShow) {
                        ShowCheckItem1 showCheckItem = new ShowCheckItem1(getActivity(), ll_item_list);
                        // i + 1 is the item's position in the whole ExamineList, so row numbers
                        // keep the gaps left by skipped items.
                        showCheckItem.setDate(i + 1, riChangJianChaItem);
                        ll_item_list.addView(showCheckItem.getContentView());
                    }
                }
                if (i == data.ExamineList.size() - 1) {
                    if (ll_item_list.getChildCount() > 0) {
                        llViews.addView(view);
                    }
                }
            }
            // This check runs only for a non-empty ExamineList; a null or empty list leaves
            // llViews empty without calling showEmpty.
            if (llViews.getChildCount() <= 0) {
                // 显示空布局
                mLoadingLayout.showEmpty();
            }
        }
    }
}
