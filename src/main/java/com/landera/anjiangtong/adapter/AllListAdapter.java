/*
 * Binds a list of places or buildings for one module, with moduleType chosen at construction. The
 * module type decides which class every item is cast to and which ARouter route a row opens. Each
 * case sets the title, fills the shared owner, address and picture fields through setContent, and
 * sets a click listener that navigates with the item as a serializable extra named after its
 * class. Items must be instances of the class matching moduleType, or the cast throws
 * ClassCastException.
 */
package com.landera.anjiangtong.adapter;

import alan.imageload.ImageLoader;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.R;

import java.util.List;

public class AllListAdapter extends QuickRecyclerAdapter<Object> {
    /**
     * Fixed for the adapter's lifetime. It must be one of the nine strings in convert's switch for
     * rows to be bound.
     */
    private String moduleType;
    public AllListAdapter(Context context, List<Object> datas, String moduleType) {
        super(context, datas, R.layout.adapter_all_list);
        this.moduleType = moduleType;
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, Object item, int position) {
        switch (moduleType) {
            // Room-type modules (GeneralUnit, PublicPlace, IndustrialEnterprise, RentingHouse,
            // SmallPlaces) take the title from RoomName.
            case "GeneralUnit": {//一般单位
                YbInfo info = (YbInfo) item;
                helper.setText(R.id.tv_name, info.RoomName);
                setContent(helper,info);
                // The listener is set on every bind, replacing the one a recycled holder carried,
                // so a click always sends the item currently shown.
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/yibandanwei/yibandanwei/floordetail")
                            .withSerializable("YbInfo", info)
                            .navigation();
                });
                break;
            }
            case "PublicPlace": {//公共场所
                GcInfo info = (GcInfo) item;
                helper.setText(R.id.tv_name, info.RoomName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/gonggongchangsuo/gonggongchangsuo/floordetail")
                            .withSerializable("GcInfo", info)
                            .navigation();
                });
                break;
            }
            case "IndustrialEnterprise": {//工业企业
                QyInfo info = (QyInfo) item;
                helper.setText(R.id.tv_name, info.RoomName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/gongyeqiye/gongyeqiye/floordetail")
                            .withSerializable("QyInfo", info)
                            .navigation();
                });
                break;
            }
            case "RentingHouse": {//出租场所
                CzInfo info = (CzInfo) item;
                helper.setText(R.id.tv_name, info.RoomName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/chuzufang/chuzufang/floordetail")
                            .withSerializable("CzInfo", info)
                            .navigation();
                });
                break;
            }
            // Building-type modules (HouseBuilding, IndustrialBuilding, PublicBuilding,
            // TempBuilding) take the title from BuildingName instead.
            case "HouseBuilding": {//住宅
                JianZhuInfo info = (JianZhuInfo) item;
                helper.setText(R.id.tv_name, info.BuildingName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/zhuzhai/zhuzhai/floordetail")
                            .withSerializable("JianZhuInfo", info)
                            .navigation();
                });
                break;
            }
            case "IndustrialBuilding": {//工业建筑
                GyInfo info = (GyInfo) item;
                helper.setText(R.id.tv_name, info.BuildingName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/gongyejianzhu/gongyejianzhu/floordetail")
                            .withSerializable("GyInfo", info)
                            .navigation();
                });
                break;
            }
            case "SmallPlaces": {//小场所
                SxInfo info = (SxInfo) item;
                helper.setText(R.id.tv_name, info.RoomName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/sanxiao/sanxiao/floordetail")
                            .withSerializable("SxInfo", info)
                            .navigation();
                });
                break;
            }
            case "PublicBuilding": {//公共建筑
                GgInfo info = (GgInfo) item;
                helper.setText(R.id.tv_name, info.BuildingName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/gonggongjianzhu/gonggongjianzhu/floordetail")
                            .withSerializable("GgInfo", info)
                            .navigation();
                });
                break;
            }
            case "TempBuilding": {//临时
                LsInfo info = (LsInfo) item;
                helper.setText(R.id.tv_name, info.BuildingName);
                setContent(helper,info);
                helper.itemView.setOnClickListener(v -> {
                    ARouter.getInstance().build("/linshigoujianwu/linshigoujianwu/floordetail")
                            .withSerializable("LsInfo", info)
                            .navigation();
                });
                break;
            }
        }
    }
    /**
     * Accepts any BaseInfo, so every module shares this code for owner, phone, address and
     * picture.
     */
    private void setContent(QuickRecyclerViewHolder helper, BaseInfo item){
        // A null OwnerName or Address becomes an empty string rather than the text "null". The
        // phone goes through StringUtils.getPhone before display.
        helper.setText(R.id.tv_phone,"责任人："+(item.OwnerName==null?"":item.OwnerName)+"    电话："+ StringUtils.getPhone(item.OwnerPhone));
        helper.setText(R.id.tv_address,"地址："+(item.Address==null?"":item.Address));
        // Both branches set the image, so a recycled row never keeps a previous item's picture. An
        // empty or null HeadPicture gives the pic_house placeholder, and otherwise the URL is
        // loaded with corner radius 5.
        if(TextUtils.isEmpty(item.HeadPicture)){
            helper.setImageResource(R.id.iv_pic,R.mipmap.pic_house);
        }else{
            ImageLoader.displayRadiusImage(helper.getView(R.id.iv_pic),item.HeadPicture,5);
        }
    }

}
