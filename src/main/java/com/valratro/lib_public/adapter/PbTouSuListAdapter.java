/*
 * Shows records as numbered rows with the adder's name and raw time text, and routes a tap by the
 * record's Type. Type 2 opens the rectification route through ARouter with the Info and the
 * record. Type 1 picks an image activity from Info.ModuleType and starts it by class name, passing
 * the record Id as ExamineId. Any other Type does nothing. Both routes read mInfo, so setInfo must
 * be called before rows are tapped.
 */
package com.valratro.lib_public.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.YinHuan;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class PbTouSuListAdapter extends QuickRecyclerAdapter<YinHuan> {


    private Info mInfo;
    private int pagePath;
    public PbTouSuListAdapter(Context context, List<YinHuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * With a QuickMultiSupport, row layouts come from that object instead of
     * adapter_pei_xun_list_item.
     */
    public PbTouSuListAdapter(Context context, List<YinHuan> data, QuickMultiSupport<YinHuan> muiltSuport) {
        super(context, data, muiltSuport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, YinHuan item, int position) {
        // Numbers are 1-based: position 0 shows "1".
        holder.setText(R.id.tv_position,""+(position+1));
        holder.setText(R.id.tv_info, item.AddName);
        holder.setText(R.id.tv_date, item.AddTime);
        holder.setTextColor(R.id.tv_date, Color.parseColor("#333333"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.Type == 2){
                    // The record's Id is copied into DangerReportId before the record is passed
                    // on. This changes the item held in the adapter's list, not a copy.
                    item.DangerReportId = item.Id;
                    ARouter.getInstance().build("/lib_public/public/yinhuanzhenggai")
                            .withSerializable("Info", mInfo)
                            .withSerializable("YinHuan", item)
                            .navigation();

                }else if (item.Type == 1){

                    // Each of the nine known ModuleType values maps to one image activity by fully
                    // qualified name. An unknown value leaves className empty, so Class.forName
                    // fails inside toOtherPage and nothing opens.
                    String className = "";
                    if (mInfo.ModuleType.equals("HouseBuilding")) { //住宅
                        className = "com.obvelia.zhuzhai.ui.YinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("SmallPlaces")) {
                        className = "com.landera.sanxiao.ui.SxYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("GeneralUnit")) {
                        className = "com.lantevo.yibandanwei.ui.YbYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("TempBuilding")) {
                        className = "com.lantevo.linshigouzhuwu.ui.LsYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("IndustrialEnterprise")) {
                        className = "com.lantevo.gongyeqiye.ui.QyYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("IndustrialBuilding")) {
                        className = "com.lantevo.gongyejianzhu.ui.GyYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("PublicBuilding")) {
                        className = "com.lantevo.gonggongjianzhu.ui.GgYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("PublicPlace")) {
                        className = "com.lantevo.gonggongchangsuo.ui.GcYinHuanImageActivity";
                    } else if (mInfo.ModuleType.equals("RentingHouse")){
                        className = "com.lantevo.chuzufang.ui.CzYinHuanImageActivity";
                    }

                    toOtherPage(className,"ExamineId",item.Id);
                }

            }
        });


    }

    /**
     * Resolves the activity class by name at run time and puts id under key as the only extra. A
     * class that cannot be found raises ClassNotFoundException, which is caught and printed, so
     * the tap has no visible effect.
     */
    public void toOtherPage(String link, String key, String id) {
        try {
            Intent intent = new Intent(mContext, Class.forName(link));
            intent.putExtra(key, id);
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setInfo(Info info){
        this.mInfo = info;
    }
}
