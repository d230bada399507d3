/*
 * Renders one read-only check item: an index badge, a remark and an optional rectification remark,
 * a pair of danger/no-danger checkboxes and two image grids. setDate is the only entry point and
 * must run after initView has bound the views; it fills the text, maps ISDanger onto the
 * checkboxes, and then calls setIndexBg. setIndexBg picks the badge background and may hide the
 * rectification views, so it runs after the AfterRemark block and can override what that block
 * showed. Images are split by DangerImgType between the upper grid and the rectification grid.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.utils.StringUtils;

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

public class ShowCheckItemsItem extends ViewCreator {
    private LinearLayout llPic, llDetail,llZhengGai,llPicZhengGai;
    private TextView tvIndex,tvZhengGai;
    private EditText etInfo,etInfoZhengGai;
    private CheckBox cbYouYinHuan, cbWuYinHuan;
    private GridImages mGridImages,mGridImages1;
    private Danger oldModel;
    private View viewLine,viewItemLine;
    public ShowCheckItemsItem(Activity activity) {
        super(activity);

    }

    public ShowCheckItemsItem(Activity activity, ViewGroup view) {
        super(activity, view);

    }


    @Override
    protected Object getContentLayout() {
        return R.layout.layout_check_list_item;
    }

    @Override
    protected void initView(View view) {
        llPic = ((LinearLayout) findViewById(R.id.ll_pic));
        llDetail = ((LinearLayout) findViewById(R.id.ll_detail));
        tvIndex = (TextView) findViewById(R.id.tv_index_item);
        etInfo = (EditText) findViewById(R.id.et_info);
        cbWuYinHuan = (CheckBox) findViewById(R.id.cb_wu_yin_huan);
        cbYouYinHuan = (CheckBox) findViewById(R.id.cb_you_yin_huan);

        tvZhengGai = (TextView) findViewById(R.id.tv_zheng_gai);
        viewLine = findViewById(R.id.view_line);
        viewItemLine = findViewById(R.id.view_item_line);
        llZhengGai = (LinearLayout) findViewById(R.id.ll_zheng_gai);
        etInfoZhengGai = (EditText) findViewById(R.id.et_info_zheng_gai);
        llPicZhengGai = (LinearLayout) findViewById(R.id.ll_pic_zheng_gai);
        // Both remark fields are display-only; the item never accepts edits.
        etInfo.setEnabled(false);
        etInfoZhengGai.setEnabled(false);
    }





    /**
     * 设置数据
     */
    public void setDate(String index, Danger data) {
        oldModel = data;
        tvIndex.setText("" + index);
        etInfo.setText(data.Remark);
        // With a non-empty AfterRemark the rectification block is shown; an empty ISDanger later
        // hides it again through setIndexBg(0).
        if(!TextUtils.isEmpty(data.AfterRemark)){
            etInfoZhengGai.setText(data.AfterRemark);
            viewLine.setVisibility(View.VISIBLE);
            llZhengGai.setVisibility(View.VISIBLE);
            tvZhengGai.setVisibility(View.VISIBLE);
            tvZhengGai.setBackgroundResource(R.drawable.app_shape_lv_5px);
            tvZhengGai.setText("已整改");
        }
        if (StringUtils.isEmpty(data.ISDanger)) {
            cbYouYinHuan.setChecked(false);
            cbWuYinHuan.setChecked(false);
            setIndexBg(0);
        } else {
            // String.contains tests for a substring, so "3", "4", "5", "34", "45" and "345" all
            // count as no danger; for example ISDanger "4" ticks only the no-danger box and gives
            // badge type 1.
            if ("345".contains(data.ISDanger)) {
                cbYouYinHuan.setChecked(false);
                cbWuYinHuan.setChecked(true);
                setIndexBg(1);
            } else if ("12".contains(data.ISDanger)) {
                cbYouYinHuan.setChecked(true);
                cbWuYinHuan.setChecked(false);
                setIndexBg(2);

            }
        }

        // Both boxes are locked after their state is set, so the user cannot change the result.
        cbYouYinHuan.setEnabled(false);
        cbWuYinHuan.setEnabled(false);

        if (data.DangerImgs != null && data.DangerImgs.size() > 0) {
            List<String>list=new ArrayList<>();
            List<String>list1=new ArrayList<>();
            // Type 0 paths go to the upper grid and every other type to the rectification grid, so
            // for types 0, 1 and 0 the lists hold two paths and one path.
            for (int i=0;i<data.DangerImgs.size();i++){
                if(data.DangerImgs.get(i).DangerImgType==0){
                    list.add(data.DangerImgs.get(i).DangerPath);
                }else {
                    list1.add(data.DangerImgs.get(i).DangerPath);
                }
            }

            mGridImages = new GridImages(mActivity,llPic);
            llPic.addView(mGridImages.getContentView());
            mGridImages.setData(list);


            mGridImages1 = new GridImages(mActivity,llPicZhengGai);
            llPicZhengGai.addView(mGridImages1.getContentView());
            mGridImages1.setData(list1);
            viewItemLine.setVisibility(View.VISIBLE);
        }else {
            viewItemLine.setVisibility(View.GONE);
        }

    }

    /**
     * setDate passes 0 for an unset result, 1 for no danger and 2 for danger. Type 0 also hides
     * the whole rectification block, and type 2 hides only its status label.
     */
    private void setIndexBg(int type) {
        if (type == 0) {
            tvIndex.setBackgroundResource(R.drawable.app_shape_666_20px);
            tvZhengGai.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llZhengGai.setVisibility(View.GONE);
        } else if (type == 1) {
            tvIndex.setBackgroundResource(R.drawable.app_shape_lv_20px);
        } else if (type == 2) {
            tvIndex.setBackgroundResource(R.drawable.app_shape_orange_20px);
            tvZhengGai.setVisibility(View.GONE);
        }else if(type==3){
            tvIndex.setBackgroundResource(R.drawable.app_shape_ceng_20px);
            tvZhengGai.setVisibility(View.GONE);
        }

    }





}
