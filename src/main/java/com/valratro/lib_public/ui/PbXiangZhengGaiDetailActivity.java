/*
 * Shows the details of one rectification: a subclass obtains a ZGDetailInfo and calls formatData,
 * where the first danger selects the matching examine item for the index and description header.
 * That danger's type-0 image and remark fill the remark area, and every danger gets its own
 * XiangZGItem row in llViews. initData only captures mZiChaInfo and dangerId from the intent for
 * subclasses to use. initView must run before formatData, because formatData writes into the views
 * that initView binds.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.imageload.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.ZGDanger;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.view.XiangZGItem;

import java.util.List;

public abstract class PbXiangZhengGaiDetailActivity extends AppActivity {

    protected RiChangJianChaItem curExamine;

    protected TextView tv_index;
    protected TextView tv_desc;
    protected LinearLayout llViews;
    protected ImageView iv_remark;
    protected TextView tv_remark;
    protected ZiChaInfo mZiChaInfo;
    protected String dangerId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("整改详情");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            mZiChaInfo = (ZiChaInfo) getIntent().getSerializableExtra("mZiChaInfo");
            dangerId = getIntent().getStringExtra("dangerId");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_xzg_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tv_index = findViewById(R.id.tv_index);
        tv_desc = findViewById(R.id.tv_desc);
        llViews = findViewById(R.id.ll_views);

        iv_remark = findViewById(R.id.iv_remark);
        tv_remark = findViewById(R.id.tv_remark);

    }

    /**
     * Returns at once on null data. The last ExamineList entry whose F_ItemDetailId equals the
     * first danger's ExamineItem becomes curExamine, and its SerialNumber is set to its list
     * position from indexOf. The index text adds one, so a match at position 2 shows as "3".
     */
    protected void formatData(ZGDetailInfo<?> data) {
        if (data == null) {
            return;
        }
        ZGDanger item = data.Dangers.get(0);
        for (int i = 0; i < data.ExamineList.size(); i++) {
            if (item.ExamineItem.equals(data.ExamineList.get(i).F_ItemDetailId)) {
                data.ExamineList.get(i).SerialNumber = data.ExamineList.indexOf(data.ExamineList.get(i));
                curExamine = data.ExamineList.get(i);
            }
        }
        tv_index.setText(curExamine.SerialNumber + 1 + "");
        tv_desc.setText(curExamine.F_QuickQuery);

        // Every image of type 0 is loaded into the same iv_remark, so when there are several, the
        // last one loaded is what remains.
        for (int j = 0; j < item.DangerImgs.size(); j++) {
            if (item.DangerImgs.get(j).DangerImgType == 0) {
                ImageLoader.displayBigImage(iv_remark, item.DangerImgs.get(j).DangerPath);
            }
        }
        tv_remark.setText(item.Remark);

        // Rows are appended rather than replaced, so calling formatData twice shows each danger
        // twice.
        for (int i = 0; i < data.Dangers.size(); i++) {
            XiangZGItem item1 = new XiangZGItem(this, llViews);
            item1.setDate(data.Dangers.get(i));
            llViews.addView(item1.getContentView());
        }

    }


}
