/*
 * Lists partner stores, using one of two row layouts chosen by the VIP field, with name, address,
 * discount, distance and a QR image. Only VIP 2 rows bind the icon and slogan and open the store
 * web page through ARouter. Each row also has a complaint button, a QR tap that opens an enlarged
 * QR dialog, and a location button that opens the map route. showBigErWeiMa builds a new dialog on
 * each call and keeps it in erWeiMaDialog.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickMultiSupport;
import alan.adapter.QuickViewHolder;
import alan.utils.DensityUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.zxing.EncodingUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.DialogUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.R;
import com.lantevo.video.model.LianMengModel;
import com.lantevo.video.ui.YouHuiLianMengListActivity;

import java.util.List;

public class YouHuiLianMengAdapter extends QuickAdapter<LianMengModel> {

    /**
     * Holds the last dialog built by showBigErWeiMa. Its two buttons dismiss the dialog through
     * this field.
     */
    private QuickDialog erWeiMaDialog;

    public YouHuiLianMengAdapter(Activity context, List<LianMengModel> data) {
        // Rows with VIP 1 use adapter_lian_meng_item_1 and view type 2. Every other value uses
        // adapter_lian_meng_item and type 1.
        super(context, data, new QuickMultiSupport<LianMengModel>() {
            @Override
            public int getLayoutId(LianMengModel data, int position) {
                if (data.VIP == 1) {
                    return R.layout.adapter_lian_meng_item_1;
                } else {
                    return R.layout.adapter_lian_meng_item;
                }
            }

            @Override
            public int getItemViewType(LianMengModel data, int position) {
                if (data.VIP == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public boolean isSpan(LianMengModel data) {
                return false;
            }
        });
    }

    @Override
    protected void convert(QuickViewHolder holder, LianMengModel item, int position) {
        // Only VIP 2 rows bind the icon and slogan and open the store web page. Rows with any
        // other VIP value have those views cleared and no row tap.
        if (item.VIP == 2) {
            holder.displayRadiusImage(R.id.iv_icon, item.Logo, 0, 10);
            holder.setText(R.id.tv_desc, item.Slogan);
            holder.itemView.setOnClickListener((v) -> ARouter.getInstance().build("/lib_public/public/webviewmessage")
                    .withString("StringUrl", AnJianTong.ADDRESS_YOU_HUI_LIAN_MENG_DETAIL + item.StoreId)
                    .withString("title", item.StoreName)
                    .withString("desc", item.Slogan)
                    .withString("Logo", item.Logo)
                    .withString("id", item.StoreId)
                    .withString("WEBVIEW_URL_TYPE", "youhuilianmeng")
                    .navigation());
        } else {
            // A reused row may still carry a VIP 2 row's tap handler, icon and slogan, so they are
            // cleared here.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            holder.setImageBitmap(R.id.iv_icon, null);
            holder.setText(R.id.tv_desc, "");
        }
        holder.setText(R.id.tv_name, item.StoreName);
        holder.setText(R.id.tv_address, item.Address);

        holder.setText(R.id.tv_ze_kou, item.Discount);

        // Distances above 1000 show as km truncated to one decimal: 1234 gives 1234/100 = 12, then
        // 12/10.0 = 1.2km. A distance of exactly 1000 shows as "1000m".
        if (item.Distance > 1000) {
            double v = (int) (item.Distance / 100) / 10.0;
            holder.setText(R.id.tv_distance, v + "km");
        } else {
            int v = (int) item.Distance;
            holder.setText(R.id.tv_distance, v + "m");
        }

        try {
            // Every row gets a QR code of size 90 built from the fixed text "new_test". If
            // encoding throws, the error is only printed and the image is left as it was.
            Bitmap bitmap = EncodingUtils.createCode("new_test", 90);
            holder.setImageBitmap(R.id.iv_er_wei_ma, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The complaint dialog opens only when the host is YouHuiLianMengListActivity. Otherwise
        // the tap does nothing.
        holder.setOnClickListener(R.id.tv_tou_su, v -> {
            if (mContext instanceof YouHuiLianMengListActivity) {
                new DialogUtils().showTouSu(mContext, item.StoreId);
            }
        });

        holder.setOnClickListener(R.id.iv_er_wei_ma, v -> showBigErWeiMa(item));

        // The map screen gets the whole store object as a Serializable, with type
        // "youhuilianmeng".
        holder.setOnClickListener(R.id.iv_location, v ->
                ARouter.getInstance()
                        .build("/app/app/map")
                        .withSerializable("LianMengModel", item)
                        .withString("type", "youhuilianmeng")
                        .navigation());
    }


    public void showBigErWeiMa(LianMengModel item) {
        QuickDialog build = DialogBuilder.create(mContext)
                .setContentView(R.layout.dialog_lian_meng_er_wei_ma)
                .setWidth(DensityUtils.dip2px(mContext, 350))
                .setOnClickListener(R.id.bt_join, v -> erWeiMaDialog.dismiss())
                .setOnClickListener(R.id.bt_cancle, v -> erWeiMaDialog.dismiss())
                .setCancelable(true)
                .create();

        // The field is assigned before show, so the button lambdas, which read erWeiMaDialog when
        // they run, dismiss this dialog.
        erWeiMaDialog = build;

        ImageView imageView = (ImageView) erWeiMaDialog.getView(R.id.iv_er_wei_ma);

        TextView tv_desc = (TextView) erWeiMaDialog.getView(R.id.tv_desc);
        // The text is built up piece by piece. With StoreName X, Discount 8折 and an empty slogan,
        // it reads "欢迎光临 X，进店享受 :8折优惠、". A discount or slogan that is empty is left out.
        String quanBu = "欢迎光临 " + item.StoreName + "，进店享受 :";
        if (!TextUtils.isEmpty(item.Discount)) {
            quanBu = quanBu + item.Discount + "优惠、";
        }
        if (!TextUtils.isEmpty(item.Slogan)) {
            quanBu = quanBu + item.Slogan;
        }
        tv_desc.setText(quanBu);

        // A long press swaps the QR image for the text. Returning false leaves the event
        // unconsumed.
        imageView.setOnLongClickListener(v -> {
            imageView.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);
            return false;
        });
        try {
            // This QR code encodes the store detail address plus StoreId at size 200. If encoding
            // fails, the dialog still shows without the image.
            Bitmap bitmap = EncodingUtils.createCode(AnJianTong.ADDRESS_YOU_HUI_LIAN_MENG_DETAIL + item.StoreId, 200);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        erWeiMaDialog.show();
    }
}
