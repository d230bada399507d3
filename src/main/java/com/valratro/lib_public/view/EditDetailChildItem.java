/*
 * Fills one hazard row inside a group list: the row number, the description text with its photo,
 * and an after-rectification text with its photo. setDate splits the Danger's DangerImgs by
 * DangerImgType into two preview lists. It loads one picture into each photo slot and wires each
 * slot to open a full-screen preview of its list. When AfterRemark is empty, the whole after
 * section is hidden.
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

public class EditDetailChildItem extends ViewCreator {

    private TextView tv_num, tv_remark, tv_after_remark;
    private ImageView iv_remark, iv_after_remark;
    private View line_1;
    private TextView text_1, text_2;

    /**
     * Set at the start of setDate and only read within that same call.
     */
    private Danger oldModel;

    public EditDetailChildItem(Activity mActivity, ViewGroup contentView) {
        super(mActivity, contentView);
    }

    public EditDetailChildItem(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_edit_detail_child;
    }

    @Override
    protected void initView(View contentView) {
        tv_num = findViewById(R.id.tv_num);
        tv_remark = findViewById(R.id.tv_remark);
        iv_remark = findViewById(R.id.iv_remark);
        tv_after_remark = findViewById(R.id.tv_after_remark);
        iv_after_remark = findViewById(R.id.iv_after_remark);
        line_1 = findViewById(R.id.line_1);
        text_1 = findViewById(R.id.text_1);
        text_2 = findViewById(R.id.text_2);
    }

    /**
     * 设置数据
     */
    public void setDate(String number, Danger danger) {

        oldModel = danger;

        // Remark text takes priority. The placeholder and the hidden photo appear only when there
        // is neither a remark nor any image. With no remark but some images, tv_remark keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(danger.Remark)) {
            tv_remark.setText(oldModel.Remark);
        } else if (danger.DangerImgs == null || danger.DangerImgs.size() == 0) {
            tv_remark.setText("未填写相关描述！");
            iv_remark.setVisibility(View.GONE);
        }

        tv_num.setText(number);
        if (!TextUtils.isEmpty(oldModel.AfterRemark)) {
            tv_after_remark.setText(oldModel.AfterRemark);
        }

        if (danger.DangerImgs != null) {
            final List<ImageBean> remarkImages = new ArrayList<>();
            final List<ImageBean> afterRemarkImages = new ArrayList<>();
            // Type 0 goes to the description slot and any other value to the after slot. Every
            // match loads into the same ImageView, so the last one stays: types [0, 1, 0] leave
            // iv_remark on the third image and iv_after_remark on the second, while remarkImages
            // holds the first and third.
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
            // Listeners are attached only when DangerImgs is non-null. Previews always open at
            // index 0, and a list is empty when no image had its type.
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

        // Runs after the image loop, so an after photo that was loaded is still hidden when its
        // text is missing.
        if (TextUtils.isEmpty(oldModel.AfterRemark)) {
            tv_after_remark.setVisibility(View.GONE);
            iv_after_remark.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
            text_1.setVisibility(View.GONE);
            text_2.setVisibility(View.GONE);
        }

    }
}
