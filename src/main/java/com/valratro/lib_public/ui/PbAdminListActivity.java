/*
 * Abstract base screen that lists the administrator accounts of the entity held in t and offers
 * menu actions on them. Subclasses load the accounts and pass them to setUIData. setUIData fills
 * the adapter, puts the count in the title and records the logged-in user's entry in mInfo. The
 * title-bar icon opens a menu chosen by that entry's ISAdmin value. Its items call the subclass
 * hooks toAddAdmin, deleteAdminInfo and editAdminName, or start a transfer. Events 31 and 61
 * reload the data or close the screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.AdminListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class PbAdminListActivity<T extends BaseInfo> extends AppActivity {
    protected HFRecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected ImageView ivSearch;
    protected AdminListAdapter mAdminListAdapter;
    protected QuickDialog quickDialogUnUpdate;
    protected QuickDialog quickDialogEdit;
    protected EditText editText;
    /**
     * Entity the admins belong to; this class only reads it, and whether it is non-null when
     * initView runs decides if the menu icon shows.
     */
    protected T t;
    protected DefTitleBar titleBar;
    /**
     * List given to the adapter at construction; setUIData updates the adapter through clear and
     * addAll, not through this field.
     */
    protected List<AdminInfo> infos = new ArrayList<>();
    /**
     * The logged-in user's entry in the current list; null until setUIData finds a match. It
     * decides which menu opens and whose name is edited or deleted.
     */
    protected AdminInfo mInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle("管理员账号");
        View rightView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_show_more);
        rightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightView);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_admin_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdminListAdapter = new AdminListAdapter(this, infos);
        recyclerView.setAdapter(mAdminListAdapter);
        // Pull-to-refresh and load-more are both off; fresh data arrives through event 31 instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ISAdmin 0 gets the full menu with add, edit and transfer; 2 gets edit and exit.
                // Any other value, or a null mInfo, opens nothing.
                if(mInfo!=null){
                    if(mInfo.ISAdmin == 0){
                        showMenu();
                    }else if(mInfo.ISAdmin == 2){
                        showOtherMenu();
                    }
                }
            }
        });

        // Checked only once here, so t must already be set when initView runs for the icon to
        // appear.
        if(t!=null){
            ivSearch.setVisibility(View.VISIBLE);
        }else{
            ivSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the whole list each time, so the adapter is cleared first; five entries, for
     * example, give the title 管理员账号(5).
     */
    protected void setUIData(final List<AdminInfo> infos) {
        mAdminListAdapter.clear();
        titleBar.setTitle("管理员账号("+infos.size()+")");
        mAdminListAdapter.addAll(infos);
        // Without a logged-in user the list still shows, but mInfo is not updated, so the icon
        // stays inert unless an earlier call set it.
        if(AnJianTongApplication.getLoginInfo() == null)return;
        // Remember the entry belonging to the logged-in user
        for(AdminInfo info:infos){
            // Every entry's UserId must be non-null here; if no entry matches, mInfo keeps its
            // previous value.
            if(info.UserId.equals(AnJianTongApplication.getLoginInfo().UserId)){
                mInfo = info;
                break;
            }
        }
    }

    /**
     * Kept as a field so the click lambdas can dismiss the popup they belong to; a local variable
     * could not be referenced in its own initializer.
     */
    private QuickPopup menuPopup;
    private void showMenu(){
        menuPopup = PopupBuilder.create(this)
                .setContentView(R.layout.pop_admin_menu)
                .setWidth(375)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.ll_add, v -> {
                    menuPopup.dismiss();
                    toAddAdmin();
                })
                .setOnClickListener(R.id.ll_edit, v -> {
                    menuPopup.dismiss();
                    showEditDialog();
                })
                .setOnClickListener(R.id.ll_zhuan_rang, v -> {
                    menuPopup.dismiss();
                    // Opens the transfer screen with menu_type 2, then posts the entity as a
                    // one-element list in sticky event 51. Being sticky, the event can still reach
                    // that screen if it subscribes after the post.
                    ARouter.getInstance().build("/app/app/settingtransfer")
                            .withInt("menu_type",2)
                            .navigation();

                    List list = new ArrayList<>();
                    list.add(AnJianTong.getInfoByT(t));
                    EventBeans.crate(51).data(list).postSticky();
                })
                .create();
        menuPopup.showAsDropDown(ivSearch);
    }

    protected abstract void toAddAdmin();

    private QuickPopup menuOtherPopup;
    private void showOtherMenu(){
        menuOtherPopup = PopupBuilder.create(this)
                .setContentView(R.layout.pop_admin_other_menu)
                .setWidth(378)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.ll_edit, v -> {
                    menuOtherPopup.dismiss();
                    showEditDialog();
                })
                .setOnClickListener(R.id.ll_exit, v -> {
                    menuOtherPopup.dismiss();
                    showDeleteDialog(mInfo);
                })
                .create();
        menuOtherPopup.showAsDropDown(ivSearch);

    }

    /**
     * Not cancelable, so only the two buttons close it; confirming passes the given entry, which
     * need not be mInfo, to deleteAdminInfo.
     */
    public void showDeleteDialog(AdminInfo info){
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_delete_hint)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quickDialogUnUpdate.dismiss();
                        deleteAdminInfo(info);
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quickDialogUnUpdate.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        TextView textView = quickDialogUnUpdate.getView(R.id.tv_hint_txt);
        textView.setText("是否删除 “"+info.UserName+"” 该管理员账号？");
        quickDialogUnUpdate.show();
    }

    protected abstract void deleteAdminInfo(AdminInfo info);

    /**
     * editText is looked up after create and read only at click time. An empty name shows a toast
     * and keeps the dialog open; otherwise the name is applied to mInfo through editAdminName.
     */
    private void showEditDialog(){
        quickDialogEdit = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_edit_name_hint)
                .setWidthScale(0.75f)
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = editText.getText().toString();
                        if(!TextUtils.isEmpty(content)){
                            quickDialogEdit.dismiss();
                            editAdminName(mInfo, content);
                        }else{
                            TSUtil.show("昵称不能为空");
                        }
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quickDialogEdit.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        editText = quickDialogEdit.getView(R.id.et_name);
        quickDialogEdit.show();
    }

    /**
     * Does nothing by default, so the edit item has no effect unless a subclass overrides this.
     */
    protected void editAdminName(AdminInfo info, String content){};

    /**
     * Event 31 reloads the list through initNet; event 61 closes the screen; any other event is
     * ignored.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans){
        if(eventBeans.event == 31){
            initNet();
        }else if (eventBeans.event == 61){
            finish();
        }
    }
}
