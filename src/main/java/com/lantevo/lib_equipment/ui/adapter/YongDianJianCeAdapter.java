/*
 * Fills one RecyclerView row per SenSorModel and marks the sensor online only when its newest
 * reading timestamp is at most ten minutes old. convert works out that flag first. It then hands
 * the row to setYongDianData or setRanQiData according to the SensorType fixed at construction,
 * and finally writes the badge, the record link and the common text fields. Each tile's click
 * finds a FactorModel, copies the item's DeviceNo onto it and passes it to the host's
 * showSettingFaZhi, so the adapter's context must be a YongDianJianCeActivity or the cast throws.
 * The record link opens YongDianRecordActivity with the item and its type as extras.
 */
package com.lantevo.lib_equipment.ui.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.SenSorModel;
import com.lantevo.lib_equipment.ui.activity.YongDianJianCeActivity;
import com.lantevo.lib_equipment.ui.activity.YongDianRecordActivity;

import java.util.List;

public class YongDianJianCeAdapter extends QuickRecyclerAdapter<SenSorModel> {
    /**
     * Set once per adapter and compared with equals in convert, so a null value makes every bind
     * throw a NullPointerException; the same string is forwarded to the record screen.
     */
    private String SensorType;

    public YongDianJianCeAdapter(Context ctx, List<SenSorModel> dataSet, int layoutId, String SensorType) {
        super(ctx, dataSet, layoutId);
        this.SensorType = SensorType;
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, SenSorModel item, int position) {
        //当前传感器是否在线
        boolean isLine = false;
        // A null or empty NewTime skips parsing and leaves the row offline.
        if (!TextUtils.isEmpty(item.NewTime)) {
            long time = DateFormatUtils.date2TimeStamp(item.NewTime);
            // The parsed stamp is subtracted from System.currentTimeMillis and divided by 1000,
            // giving whole seconds when the stamp is in milliseconds. A reading 300 s old gives
            // 300, which lies in 0..600, so the row is online. A reading 601 s old, or one stamped
            // in the future (negative result), makes it offline.
            long tenTime = (System.currentTimeMillis() - time) / 1000;
            if (tenTime >= 0 && tenTime <= 10 * 60) {
                isLine = true;
            }
        }

        // Only "AirSwitch" and "GasAlarm" fill factor tiles. Any other type value gets just the
        // badge, the record link and the common text below.
        if (SensorType.equals("AirSwitch")) {
            setYongDianData(holder, item, position, isLine);
        } else if (SensorType.equals("SmokeAlarm")) {
        } else if (SensorType.equals("GasAlarm")) {
            setRanQiData(holder, item, position, isLine);
        }
        // Runs after the type-specific binding for every row. Both branches set the background,
        // text and icon of the badge, so a recycled holder never keeps the previous row's state.
        if (!isLine) {
            holder.setBackgroundRes(R.id.ll_wifi, R.drawable.jian_bian_yong_dian_jian_ce_3);
            holder.setText(R.id.tv_zai_xian, "失联");
            holder.setImageResource(R.id.iv_zai_xian, R.mipmap.ic_shi_lian);
        } else {
            holder.setBackgroundRes(R.id.ll_wifi, R.drawable.jian_bian_yong_dian_jian_ce_2);
            holder.setText(R.id.tv_zai_xian, "在线");
            holder.setImageResource(R.id.iv_zai_xian, R.mipmap.ic_item_wifi);
        }

        // A tap does nothing while the item has no factors. Because the whole SenSorModel goes
        // into the Intent as an extra, the model has to stay Serializable or Parcelable for this
        // call to compile.
        holder.setOnClickListener(R.id.ll_ji_lu, v -> {
            if (item.FactorList == null || item.FactorList.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mContext, YongDianRecordActivity.class);
            intent.putExtra("SenSorModel", item);
            intent.putExtra("SensorType", SensorType);
            mContext.startActivity(intent);


        });

        // These four fields are written for every sensor type, whatever branch ran above.
        holder.setText(R.id.tv_xian_lu, item.Line);
        //位置
        holder.setText(R.id.tv_wei_zhi, item.LocationDes);
        //传感器编号
        holder.setText(R.id.tv_chuan_gan_id, item.SensorNo);
        //设备编号
        holder.setText(R.id.tv_devices_id, item.DeviceNo);


    }

    /**
     * 通过类型找到对应的 FactorModel
     */
    private SenSorModel.FactorModel getFactorByType(List<SenSorModel.FactorModel> FactorList, String type) {
        // A null list gives null, the same as no match, so callers only need one null check.
        if (FactorList == null) {
            return null;
        }
        // Returns the first factor whose code matches. A factor with a null FactorCode throws
        // here, because equals is called on it.
        for (SenSorModel.FactorModel item : FactorList) {
            if (item.FactorCode.equals(type)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only the first factor of the list is used, both for display and for the click. Later entries
     * are ignored.
     */
    private void setRanQiData(QuickRecyclerViewHolder holder, SenSorModel item, int position, boolean isLine) {
        // The click takes element 0 whatever its code, unlike the display below, which needs the
        // code "ex".
        holder.getView(R.id.rl_nong_du).setOnClickListener(v -> {
            if (item.FactorList == null || item.FactorList.isEmpty()) {
                return;
            }
            SenSorModel.FactorModel factorModel = item.FactorList.get(0);
            // Writes into the item's own factor object, so the device number stays on it after the
            // dialog closes and the activity gets both values in one object.
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);
        });

        //燃气浓度相关
        if (item.FactorList != null && !item.FactorList.isEmpty()) {
            int i = 0;
            SenSorModel.FactorModel factorModel = item.FactorList.get(i);
            // When the first factor's code is not "ex", nothing in the concentration tile is
            // written during this bind.
            if (factorModel.FactorCode.equals("ex")) {
                holder.setText(R.id.tv_nong_du, factorModel.Value+"");
                holder.setText(R.id.tv_nong_du_dan_wei, factorModel.FactorUnit);
                holder.setText(R.id.tv_nong_du_name, factorModel.FactorName);

                // Offline wins over the threshold check, so a stale value is never shown as normal
                // or abnormal.
                if(!isLine){
                    holder.getView(R.id.rl_nong_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                    holder.setText(R.id.tv_nong_du_state, "失联");
                    holder.setBackgroundRes(R.id.tv_nong_du_state, R.mipmap.ic_state_shi_lian);
                }else {
                    holder.setBackgroundRes(R.id.tv_nong_du_state, R.mipmap.ic_zheng_chang);
                    // Both bounds count as normal. With ThresholdMin 0 and ThresholdMax 25, a
                    // value of 25 shows "正常" and a value of 26 shows "异常".
                    if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                        holder.getView(R.id.rl_nong_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                        holder.setText(R.id.tv_nong_du_state, "异常");
                    }else {
                        holder.getView(R.id.rl_nong_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                        holder.setText(R.id.tv_nong_du_state, "正常");
                    }

                }
            }
        }

    }

    /**
     * The switch tile's click does nothing here. Each of the other five tiles opens the threshold
     * setting for its own factor code.
     */
    private void setYongDianData(QuickRecyclerViewHolder holder, SenSorModel item, int position, boolean isLine) {
        holder.getView(R.id.rl_open_or_colse).setOnClickListener(v -> {

        });

        // The factor is looked up at click time, not at bind time. When the list holds no "pa13"
        // entry the tap is ignored, and the tile keeps whatever background was set before.
        holder.getView(R.id.rl_gong_lv).setOnClickListener(v -> {
            SenSorModel.FactorModel factorModel = getFactorByType(item.FactorList, "pa13");
            if (factorModel == null) return;
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);
        });
        holder.getView(R.id.rl_dian_ya).setOnClickListener(v -> {
            SenSorModel.FactorModel factorModel = getFactorByType(item.FactorList, "ua13");
            if (factorModel == null) return;
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);

        });
        holder.getView(R.id.rl_dian_liu).setOnClickListener(v -> {
            SenSorModel.FactorModel factorModel = getFactorByType(item.FactorList, "ia13");
            if (factorModel == null) return;
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);
        });
        holder.getView(R.id.rl_lou_dian).setOnClickListener(v -> {
            SenSorModel.FactorModel factorModel = getFactorByType(item.FactorList, "dn13");
            if (factorModel == null) return;
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);
        });
        holder.getView(R.id.rl_wen_du).setOnClickListener(v -> {
            SenSorModel.FactorModel factorModel = getFactorByType(item.FactorList, "ca13");
            if (factorModel == null) return;
            factorModel.DeviceNo = item.DeviceNo;
            ((YongDianJianCeActivity)mContext).showSettingFaZhi(factorModel);
        });

        //用电相关
        if (item.FactorList != null) {
            // Each factor code writes only to its own tile. If a code appears twice, the later
            // entry's text is the one shown. The click handlers above use getFactorByType, so they
            // still open the first matching entry.
            for (SenSorModel.FactorModel factorModel : item.FactorList) {
                if (factorModel.FactorCode.equals("pa13")) {
                    holder.setText(R.id.tv_gong_lv, factorModel.Value+"");
                    holder.setText(R.id.tv_gong_lv_dan_wei, factorModel.FactorUnit);
                    holder.setText(R.id.tv_gong_lv_name, factorModel.FactorName);
                    // Same order as the gas tile: offline sets the drawable, text and icon first,
                    // and only online rows are checked against the thresholds.
                    if(!isLine){
                        holder.getView(R.id.rl_gong_lv).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                        holder.setText(R.id.tv_gong_lu_state, "失联");
                        holder.setBackgroundRes(R.id.tv_gong_lu_state, R.mipmap.ic_state_shi_lian);
                    }else {
                        holder.setBackgroundRes(R.id.tv_gong_lu_state, R.mipmap.ic_zheng_chang);
                        // The check is strict on both sides, so a value equal to ThresholdMin or
                        // ThresholdMax counts as normal. The same rule is repeated for each tile
                        // below.
                        if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                            holder.getView(R.id.rl_gong_lv).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                            holder.setText(R.id.tv_gong_lu_state, "异常");
                        }else {
                            holder.getView(R.id.rl_gong_lv).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                            holder.setText(R.id.tv_gong_lu_state, "正常");
                        }

                    }
                } else if (factorModel.FactorCode.equals("ua13")) {
                    holder.setText(R.id.tv_dian_ya, factorModel.Value+"");
                    holder.setText(R.id.tv_dian_ya_dan_wei, factorModel.FactorUnit);
                    holder.setText(R.id.tv_dian_ya_name, factorModel.FactorName);
                    if(!isLine){
                        holder.getView(R.id.rl_dian_ya).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                        holder.setText(R.id.tv_dian_ya_state, "失联");
                        holder.setBackgroundRes(R.id.tv_dian_ya_state, R.mipmap.ic_state_shi_lian);
                    }else {
                        holder.setBackgroundRes(R.id.tv_dian_ya_state, R.mipmap.ic_zheng_chang);
                        if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                            holder.getView(R.id.rl_dian_ya).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                            holder.setText(R.id.tv_dian_ya_state, "异常");
                        }else {
                            holder.getView(R.id.rl_dian_ya).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                            holder.setText(R.id.tv_dian_ya_state, "正常");
                        }

                    }
                } else if (factorModel.FactorCode.equals("ia13")) {
                    holder.setText(R.id.tv_dian_liu, factorModel.Value+"");
                    holder.setText(R.id.tv_dian_liu_dan_wei, factorModel.FactorUnit);
                    holder.setText(R.id.tv_dian_liu_name, factorModel.FactorName);
                    if(!isLine){
                        holder.getView(R.id.rl_dian_liu).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                        holder.setText(R.id.tv_dian_liu_state, "失联");
                        holder.setBackgroundRes(R.id.tv_dian_liu_state, R.mipmap.ic_state_shi_lian);
                    }else {
                        holder.setBackgroundRes(R.id.tv_dian_liu_state, R.mipmap.ic_zheng_chang);
                        if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                            holder.getView(R.id.rl_dian_liu).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                            holder.setText(R.id.tv_dian_liu_state, "异常");
                        }else {
                            holder.getView(R.id.rl_dian_liu).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                            holder.setText(R.id.tv_dian_liu_state, "正常");
                        }

                    }
                } else if (factorModel.FactorCode.equals("dn13")) {
                    holder.setText(R.id.tv_lou_dian, factorModel.Value+"");
                    holder.setText(R.id.tv_lou_dian_dan_wei, factorModel.FactorUnit);
                    holder.setText(R.id.tv_lou_dian_name, factorModel.FactorName);
                    if(!isLine){
                        holder.getView(R.id.rl_lou_dian).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                        holder.setText(R.id.tv_lou_dian_state, "失联");
                        holder.setBackgroundRes(R.id.tv_lou_dian_state, R.mipmap.ic_state_shi_lian);
                    }else {
                        holder.setBackgroundRes(R.id.tv_lou_dian_state, R.mipmap.ic_zheng_chang);
                        if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                            holder.getView(R.id.rl_lou_dian).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                            holder.setText(R.id.tv_lou_dian_state, "异常");
                        }else {
                            holder.getView(R.id.rl_lou_dian).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                            holder.setText(R.id.tv_lou_dian_state, "正常");
                        }

                    }
                } else if (factorModel.FactorCode.equals("ca13")) {
                    holder.setText(R.id.tv_wen_du, factorModel.Value+"");
                    holder.setText(R.id.tv_wen_du_dan_wei, factorModel.FactorUnit);
                    holder.setText(R.id.tv_wen_du_name, factorModel.FactorName);
                    if(!isLine){
                        holder.getView(R.id.rl_wen_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                        holder.setText(R.id.tv_wen_du_state, "失联");
                        holder.setBackgroundRes(R.id.tv_wen_du_state, R.mipmap.ic_state_shi_lian);
                    }else {
                        holder.setBackgroundRes(R.id.tv_wen_du_state, R.mipmap.ic_zheng_chang);
                        if(factorModel.Value > factorModel.ThresholdMax || factorModel.Value < factorModel.ThresholdMin){
                            holder.getView(R.id.rl_wen_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                            holder.setText(R.id.tv_wen_du_state, "异常");
                        }else {
                            holder.getView(R.id.rl_wen_du).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                            holder.setText(R.id.tv_wen_du_state, "正常");
                        }

                    }
                } else if (factorModel.FactorCode.equals("i120")) {
                    // Offline blanks tv_zha, so no switch position is shown for a sensor whose
                    // last reading is stale.
                    if (!isLine) {
                        holder.setText(R.id.tv_zha_state, "失联");
                        holder.setText(R.id.tv_zha,"");
                        holder.setBackgroundRes(R.id.tv_zha_state, R.mipmap.ic_state_shi_lian);
                        holder.getView(R.id.rl_open_or_colse).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_3);
                    }else {
                        holder.setBackgroundRes(R.id.tv_zha_state, R.mipmap.ic_zheng_chang);
                        // Online rows always show "正常" for the switch. Its position is shown
                        // through tv_zha and the tile background, not through the state label.
                        holder.setText(R.id.tv_zha_state, "正常");
                        // Only a Value of exactly 0 shows "合闸" with the normal background. Any
                        // other value, such as 1, shows "分闸" with the _1 background.
                        if(factorModel.Value == 0){
                            holder.setText(R.id.tv_zha,"合闸");
                            holder.getView(R.id.rl_open_or_colse).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce);
                        }else {
                            holder.setText(R.id.tv_zha,"分闸");
                            holder.getView(R.id.rl_open_or_colse).setBackgroundResource(R.drawable.jian_bian_yong_dian_jian_ce_1);
                        }
                    }
                    // Written in both branches, so the label keeps the factor name whether or not
                    // the sensor is online.
                    holder.setText(R.id.tv_zha_name, factorModel.FactorName);
                }
            }
        }
    }
}
