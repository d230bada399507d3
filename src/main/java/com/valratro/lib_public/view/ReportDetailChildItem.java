/*
 * Fills one hazard row of a report: the row number, the description text and photo, and an
 * after-rectification text and photo. setDate splits DangerImgs by DangerImgType into two preview
 * lists, loads one image into each slot and wires each slot to a full-screen preview. The after
 * section is hidden when ISDanger is above 3 or AfterRemark is empty.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailChildItem extends ViewCreator {

    private TextView tv_num, tv_remark, tv_after_remark;
    private ImageView iv_remark, iv_after_remark;
    private View line_1;
    private TextView text_1, text_2;
    private Danger oldModel;

    public ReportDetailChildItem(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    public ReportDetailChildItem(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_report_detail_child;
    }

    @Override
    protected void initView(View contentView) {

        tv_num = findViewById(R.id.tv_num);
        tv_remark = findViewById(R.id.tv_remark);
        iv_remark = findViewById(R.id.iv_remark);
        line_1 = findViewById(R.id.line_1);
        tv_after_remark = findViewById(R.id.tv_after_remark);
        iv_after_remark = findViewById(R.id.iv_after_remark);
        text_1 = findViewById(R.id.text_1);
        text_2 = findViewById(R.id.text_2);
    }

    /**
     * 设置数据
     */
    public void setDate(String number, Danger danger) {
        oldModel = danger;

        // Unlike EditDetailChildItem, a missing or empty image list hides the description photo
        // even when Remark is set. The placeholder text is used only when Remark is empty as well.
        if (!TextUtils.isEmpty(danger.Remark)) {
            tv_remark.setText(oldModel.Remark);
        }
        if (danger.DangerImgs == null || danger.DangerImgs.size() == 0) {
            if (TextUtils.isEmpty(oldModel.Remark)) {
                tv_remark.setText("未填写相关描述！");
            }
            iv_remark.setVisibility(View.GONE);
        }

        tv_num.setText(number);
        if (!TextUtils.isEmpty(oldModel.AfterRemark)) {
            tv_after_remark.setText(oldModel.AfterRemark);
        }

        if (danger.DangerImgs != null) {
            final List<ImageBean> remarkImages = new ArrayList<>();
            final List<ImageBean> afterRemarkImages = new ArrayList<>();
            // Type 0 feeds the description slot and any other value the after slot. Every load
            // targets the same view, so with types [0, 0, 1] iv_remark ends on the second image
            // while remarkImages keeps both for the preview.
            for (int i = 0; i < danger.DangerImgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = danger.DangerImgs.get(i).DangerPath;
                if (danger.DangerImgs.get(i).DangerImgType == 0) {
                    ImageLoader.displayBigImage(iv_remark, danger.DangerImgs.get(i).DangerPath);
                    remarkImages.add(imageBean);
                } else {
                    ImageLoader.displayBigImage(iv_after_remark, danger.DangerImgs.get(i).DangerPath);
                    afterRemarkImages.add(imageBean);
                }
            }
            // Both previews start at index 0, and a list is empty when no image had its type.
            iv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageHelper.preview(mActivity, remarkImages, 0, true);
                }
            });
            iv_after_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageHelper.preview(mActivity, afterRemarkImages, 0, true);
                }
            });
        }
        // ISDanger must be a decimal integer string, because parseInt throws NumberFormatException
        // on null or other text. Example: "4" hides the after section even when AfterRemark is
        // filled, while "2" with a non-empty AfterRemark keeps it.
        if (Integer.parseInt(oldModel.ISDanger) > 3 || TextUtils.isEmpty(oldModel.AfterRemark)) {
            tv_after_remark.setVisibility(View.GONE);
            iv_after_remark.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            text_1.setVisibility(View.GONE);
            text_2.setVisibility(View.GONE);
        }

    }
}
