/*
 * Renders one Danger entry read-only: an index badge, its Remark, an optional AfterRemark block, a
 * count of RectifyNum submissions, and two image grids split by DangerImgType. Both EditTexts and
 * both check boxes are disabled, so the view only displays data. A tap on the count row is passed
 * through ClickJiLuListener together with the Danger given to setDate. ZhengGaiGroupItem installs
 * that listener before calling setDate.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Danger;

import java.util.ArrayList;
import java.util.List;

public class ZhengGaiChildItem extends ViewCreator {
    private TextView tvIndex;
    private EditText etInfo, etInfoZhengGai;
    private CheckBox cbWuYinHuan, cbYouYinHuan;
    private View viewItemLine, viewLine;
    private LinearLayout llDetail, llPic, llZhengGai, llPicZhengGai;
    private GridImages mGridImages, mGridImages1;
    private Danger oldModel;
    private LinearLayout ll_jilushu;
    private TextView tv_jilushu;
    private ClickJiLuListener clickJiLuListener;

    public ZhengGaiChildItem(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    public ZhengGaiChildItem(Activity activity) {
        super(activity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.item_zhenggai_child;
    }

    @Override
    protected void initView(View view) {
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        tvIndex = (TextView) findViewById(R.id.tv_index_item);
        etInfo = (EditText) findViewById(R.id.et_info);
        cbWuYinHuan = (CheckBox) findViewById(R.id.cb_wu_yin_huan);
        cbYouYinHuan = (CheckBox) findViewById(R.id.cb_you_yin_huan);
        viewLine = findViewById(R.id.view_line);
        viewItemLine = findViewById(R.id.view_item_line);
        llZhengGai = (LinearLayout) findViewById(R.id.ll_zheng_gai);
        etInfoZhengGai = (EditText) findViewById(R.id.et_info_zheng_gai);
        llPicZhengGai = (LinearLayout) findViewById(R.id.ll_pic_zheng_gai);
        tv_jilushu = (TextView) findViewById(R.id.tv_jilushu);
        ll_jilushu = (LinearLayout) findViewById(R.id.ll_jilushu);

        etInfo.setEnabled(false);
        etInfoZhengGai.setEnabled(false);


    }

    public void setDate(String index, Danger data) {
        oldModel = data;
        tvIndex.setText(index + "");
        etInfo.setText(data.Remark);
        // The amend block is only ever made visible here, never hidden, so when AfterRemark is
        // empty it keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(data.AfterRemark)) {
            etInfoZhengGai.setText(data.AfterRemark);
            viewLine.setVisibility(View.VISIBLE);
            llZhengGai.setVisibility(View.VISIBLE);
        }
        tv_jilushu.setText(data.RectifyNum + " 人提交整改记录");
        // The count text is set even for zero, but the row is hidden when RectifyNum is zero or
        // negative. For example, 0 hides the row and 3 shows it with the number 3.
        if (data.RectifyNum <= 0) ll_jilushu.setVisibility(View.GONE);
        tvIndex.setBackgroundResource(R.drawable.app_shape_orange_20px);
        cbYouYinHuan.setEnabled(false);
        cbWuYinHuan.setEnabled(false);

        if (data.DangerImgs != null && data.DangerImgs.size() > 0) {
            List<String> listPic = new ArrayList<>();
            List<String> listPicZhengGai = new ArrayList<>();
            for (int j = 0; j < data.DangerImgs.size(); j++) {
                // Type 0 goes to the first grid; every other value, not only 1, goes to the amend
                // grid.
                if (data.DangerImgs.get(j).DangerImgType == 0) {
                    listPic.add(data.DangerImgs.get(j).DangerPath);
                } else {
                    listPicZhengGai.add(data.DangerImgs.get(j).DangerPath);
                }
            }

            // Both grids are created whenever any image exists, so one of them may receive an
            // empty list. Each call to setDate adds new grids to the containers.
            mGridImages = new GridImages(mActivity, llPic);
            llPic.addView(mGridImages.getContentView());
            mGridImages.setData(listPic);
            mGridImages1 = new GridImages(mActivity, llPicZhengGai);
            llPicZhengGai.addView(mGridImages1.getContentView());
            mGridImages1.setData(listPicZhengGai);
            viewItemLine.setVisibility(View.VISIBLE);
        } else {
            viewItemLine.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so setClickJiLuListener also takes effect when
        // it is called after setDate.
        ll_jilushu.setOnClickListener(v -> {
            if (clickJiLuListener != null) {
                clickJiLuListener.clickJiLu(data);
            }
        });
    }

    public interface ClickJiLuListener {
        public void clickJiLu(Danger danger);
    }

    public void setClickJiLuListener(ClickJiLuListener clickJiLuListener) {
        this.clickJiLuListener = clickJiLuListener;
    }
}
