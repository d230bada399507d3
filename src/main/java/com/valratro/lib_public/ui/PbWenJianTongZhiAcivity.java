/*
 * Hosts a PbJianGuanDuChaFragment for file notices and adds search and add icons to the title bar.
 * initView passes the RoomId and jiugongType extras to the fragment and routes the search icon to
 * the fragment's searchClick. The add icon opens AddJianGuanActivity with the room, the jiugong
 * type and the fixed document and release types.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valratro.lib_public.R;

/**
 * 文件通知
 */
public class PbWenJianTongZhiAcivity extends AppActivity implements View.OnClickListener {

    protected ImageView ivSearch;

    protected ImageView ivAdd;

    /**
     * Sent as DocumentType 1 and ReleaseType 2 to the add screen; they are protected, so a
     * subclass can change them.
     */
    protected int documentType = 1;
    protected int releaseType = 2;

    PbJianGuanDuChaFragment jianGuanDuChaFragment;

    private String roomId;
    private int jiugongType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("文件通知");
        View add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = add.findViewById(R.id.iv_search);
        ivAdd = add.findViewById(R.id.iv_add);
        // ivSearch and ivAdd are assigned here and used in initView, so the title must be built
        // before initView runs.
        titleBar.addRightView(add);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        jianGuanDuChaFragment = new PbJianGuanDuChaFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        roomId = intent.getStringExtra("RoomId");
        // The key changes case: it is read as "jiugongType" from the intent but passed on as
        // "JiugongType"; a missing extra gives 0.
        jiugongType = intent.getIntExtra("jiugongType", 0);
        bundle.putString("RoomId", roomId);
        bundle.putInt("JiugongType", jiugongType);
        jianGuanDuChaFragment.setArguments(bundle);
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, jianGuanDuChaFragment).commit();

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jianGuanDuChaFragment.searchClick();
            }
        });

        ivAdd.setOnClickListener(this);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_wen_jian_tong_zhi;
    }

    @Override
    public void onClick(View v) {

        if (v == ivAdd) {
            toAddJianGuan(AddJianGuanActivity.class, roomId, jiugongType);
        }

    }

    protected void toAddJianGuan(Class<?> tClass, String roomId, int jiugongType) {
        Intent intent = new Intent(this, tClass);
        intent.putExtra("RoomId", roomId);
        intent.putExtra("JiugongType", jiugongType);
        intent.putExtra("ReleaseType", releaseType);
        intent.putExtra("DocumentType", documentType);
        startActivity(intent);
    }
}
