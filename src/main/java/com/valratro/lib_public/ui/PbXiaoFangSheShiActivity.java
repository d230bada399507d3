/*
 * Base screen for fire-facility records, filled by passing a loaded XiaoFangSheBeiList to addView.
 * addView first merges the recorded devices (DeviceList) into the template items (DeviceItemList).
 * Devices with no item id become new items inserted after their category, and the others copy
 * their count, remark and image onto the matching item. It then walks the items in order and
 * renders each matching device once as a numbered row with its sub-entries, followed by the
 * maintenance records. An event with code 2 calls initNet to reload.
 */
package com.valratro.lib_public.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.GsonUtils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.view.XiaoFangDengJiBiaoItemView;
import com.valratro.lib_public.view.XiaoFangWeiBao;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class PbXiaoFangSheShiActivity<T extends BaseInfo> extends PbBaseTitleActivity<T> {
    protected LinearLayout llSheBeiContent;
    protected LinearLayout llXiaoFangWeiBao;
    /**
     * The last data passed to addView, kept even when it is null.
     */
    protected  XiaoFangSheBeiList sheBeiList;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xiao_fang_she_shi;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("消防设施");
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llSheBeiContent=findViewById(R.id.ll_she_bei_content);
        llXiaoFangWeiBao=findViewById(R.id.ll_xiao_fang_wei_bao);
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 2) {
            initNet();
        }
    }

    public void addView(XiaoFangSheBeiList data) {

        //查询该子项所对应的消防设备
        if (data != null) {
            Log.e("dmk","加载页面消防设施数据="+ GsonUtils.toJson(data.DeviceItemList));
            Log.e("dmk","加载页面详情="+ GsonUtils.toJson(data.DeviceList));
        }
        sheBeiList=data;
        // Both containers are emptied so a repeated call redraws the rows instead of stacking
        // them.
        llSheBeiContent.removeAllViews();
        llXiaoFangWeiBao.removeAllViews();
        // Running 1-based number shown on each rendered device row.
        int pos = 0;
        if (data != null && data.DeviceList!=null&&data.DeviceList.size()>0) {
            for (int p=0;p<data.DeviceList.size();p++){
                //判断需要新增的
                String F_ItemId = data.DeviceList.get(p).DeviceClassifyId;
                String F_ItemDetailId = data.DeviceList.get(p).DeviceItemId;
                // A device without an item id has no template row, so a new item is created for
                // it.
                if (TextUtils.isEmpty(F_ItemDetailId)){
                    int size = data.DeviceItemList.size();
                    for (int k=0;k<size;k++){
                        if (F_ItemId.equals(data.DeviceItemList.get(k).F_ItemId)){
                            // This matches only the last item in a run with this category, so the
                            // new item goes at the end of its group. For example, categories [A,
                            // A, B] and a device in A insert at index 2, giving [A, A, new, B]. If
                            // no item has the category, nothing is inserted.
                            if (k >= data.DeviceItemList.size() - 1 || !F_ItemId.equals(data.DeviceItemList.get(k + 1).F_ItemId)) {
                                //增加异常项
                                XiaoFangType item = new XiaoFangType();
                                item.F_ItemId = data.DeviceList.get(p).DeviceClassifyId;
                                item.isNew=true;
                                data.DeviceList.get(p).isNew=true;
                                item.F_QuickQuery=data.DeviceList.get(p).DeviceName;
                                item.DeviceNum=data.DeviceList.get(p).DeviceNum;
                                item.Remark=data.DeviceList.get(p).Remark;
                                item.DeviceImg=data.DeviceList.get(p).DeviceImg;
                                data.DeviceItemList.add(k + 1, item);
                                // The loop stops after one insert because the list has just grown,
                                // so each device adds at most one item.
                                break;
                            }
                        }
                    }
                }else {
                    // Every item matching both the category and the item id receives the device's
                    // count, remark and image.
                    for (int d=0;d<data.DeviceItemList.size();d++){
                        if (F_ItemId.equals(data.DeviceItemList.get(d).F_ItemId)&&F_ItemDetailId.equals(data.DeviceItemList.get(d).F_ItemDetailId)){
                            data.DeviceItemList.get(d).DeviceNum=data.DeviceList.get(p).DeviceNum;
                            data.DeviceItemList.get(d).Remark=data.DeviceList.get(p).Remark;
                            data.DeviceItemList.get(d).DeviceImg=data.DeviceList.get(p).DeviceImg;
                        }
                    }
                }
            }
            for (int m=0;m<data.DeviceItemList.size();m++){
                XiaoFangType xiaoFangType = data.DeviceItemList.get(m);
                if (xiaoFangType!=null){
                    for (int i=0;i<data.DeviceList.size();i++){
                        XiaoFangSheBei xiaoFangSheBei = data.DeviceList.get(i);
                        // isLoadinged is set on the device object itself, so each device is drawn
                        // at most once even if several items match it. Rows therefore follow
                        // DeviceItemList order.
                        if (!xiaoFangSheBei.isLoadinged){
                            // A match needs both the category and the device name to equal the
                            // item's F_ItemId and F_QuickQuery.
                            if (xiaoFangType.F_ItemId.equals(xiaoFangSheBei.DeviceClassifyId)&&xiaoFangType.F_QuickQuery.equals(xiaoFangSheBei.DeviceName)){
                                View sheBeiView = getLayoutInflater().inflate(R.layout.layout_she_shi_item, llSheBeiContent, false);
                                View lineView = getLayoutInflater().inflate(R.layout.layout_line_shi_1dp, llSheBeiContent, false);
                                TextView tv_num = sheBeiView.findViewById(R.id.tv_num);
                                TextView tv_name = sheBeiView.findViewById(R.id.tv_name);
                                pos = pos + 1;
                                tv_num.setText(pos+"");
                                tv_name.setText(xiaoFangSheBei.DeviceName);
                                // One detail view is added per entry in the device's own
                                // DeviceList, all in that row's detail container.
                                for (int j=0;j<xiaoFangSheBei.DeviceList.size();j++){
                                    LinearLayout linearLayout = sheBeiView.findViewById(R.id.ll_she_bei_deng_ji_detail);
                                    XiaoFangDengJiBiaoItemView xiaoFangDengJiBiaoItemView = new XiaoFangDengJiBiaoItemView(this, linearLayout);
                                    linearLayout.addView(xiaoFangDengJiBiaoItemView.getContentView());
                                    xiaoFangDengJiBiaoItemView.setData(xiaoFangSheBei.DeviceList.get(j));
                                }
                                llSheBeiContent.addView(sheBeiView);
                                llSheBeiContent.addView(lineView);
                                xiaoFangSheBei.isLoadinged=true;
                                break;
                            }
                        }
                    }
                }
            }
            if (data!=null&&data.MaintenanceList!=null){
                for (int n=0;n<data.MaintenanceList.size();n++){
                    XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(this, llXiaoFangWeiBao);
                    xiaoFangWeiBao.setData(data.MaintenanceList.get(n), true);
                    llXiaoFangWeiBao.addView(xiaoFangWeiBao.getContentView());
                }
            }

            // The empty state is shown when data is null or has no devices; in that case the
            // maintenance records are not drawn either.
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }
}
