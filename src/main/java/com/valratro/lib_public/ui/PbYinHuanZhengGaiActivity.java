/*
 * Shows one reported hazard with its object header, reporter details, signature, a view per listed
 * danger and a paged comment list, and lets the user add comments. initData takes a YinHuan either
 * from a JSON "schemeData" extra or from the serialized "YinHuan" and "Info" extras. initNet
 * fetches the full PublicYinHuan by DangerReportId, fills the screen in setUIData, then loads
 * comment page 1. Later comment pages come only from load-more, because pull-to-refresh is off.
 * New comments are posted from a dialog and inserted at the top of the list.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.GsonUtils;
import alan.utils.KeyBoardUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.CommentAdapter;
import com.valratro.lib_public.model.Comment;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.PublicYinHuan;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.YinHuanZhengGaiView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path, so it can be opened by path from other modules or from
 * a scheme carrying "schemeData".
 */
@Route(path = "/lib_public/public/yinhuanzhenggai")
public class PbYinHuanZhengGaiActivity extends AppActivity {

    private TextView tvTypeName;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvBianMa;
    private TextView tvZeRenName;
    private TextView tvZeRenNamePhone;
    private TextView tvName;
    private TextView tvPersonPhone;
    private TextView tvDateTs;
    private LinearLayout llQianMing;
    private ImageView ivHeadImage;

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private CommentAdapter adapter;
    private AppPresenter appPresenter = new AppPresenter();
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Holds the last comment page that loaded successfully; getCommentList copies the value at
     * call time.
     */
    private int page = 1;
    /**
     * Sent with every comment request. It is replaced by the HeadInfo of the fetched report once
     * initNet gets its response.
     */
    private Info info;
    private YinHuan mYinHuan;

    private LinearLayout llCommentView;
    private LinearLayout llYinHuanView;
    private TextView tvCreateComment;
    /**
     * Stays null until the detail request answers; the head image tap and addComment both check it
     * before use.
     */
    private PublicYinHuan mPublicYinHuan;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("投诉详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // On the scheme path only mYinHuan is set, so info stays null until the detail
            // response supplies HeadInfo.
            if (bundle != null && bundle.containsKey("schemeData")) {
                mYinHuan = GsonUtils.json2Bean(bundle.get("schemeData").toString(), YinHuan.class);
            } else {
                info = ((Info) intent.getSerializableExtra("Info"));
                mYinHuan = ((YinHuan) intent.getSerializableExtra("YinHuan"));
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yin_huan_zheng_gai_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvTypeName = findViewById(R.id.tv_type_name);
        tvTitle = findViewById(R.id.tv_title);
        tvAddress = findViewById(R.id.tv_address);
        tvBianMa = findViewById(R.id.tv_bian_ma);
        tvZeRenName = findViewById(R.id.tv_ze_ren_name);
        tvZeRenNamePhone = findViewById(R.id.tv_ze_ren_name_phone);
        tvName = findViewById(R.id.tv_name);
        tvPersonPhone = findViewById(R.id.tv_person_phone);
        tvDateTs = findViewById(R.id.tv_date_ts);
        llQianMing = findViewById(R.id.ll_qian_ming);
        ivHeadImage = findViewById(R.id.iv_head_image);
        llCommentView = findViewById(R.id.ll_comment_view);
        llYinHuanView = findViewById(R.id.ll_yin_huan_view);
        tvCreateComment = findViewById(R.id.tv_create_comment);


        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(this, commentList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableNestedScroll(true);
        // Only load-more is active on this screen; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);

        tvCreateComment.setOnClickListener(v -> {
            showAddComment();
        });

        // page + 1 is copied inside getCommentList before page-- restores it. For example, page 2
        // requests page 3, page goes back to 2, and a successful reply then sets page to 3. If the
        // request fails, page stays 2, so the next load-more asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getCommentList();
            // page is committed only when the response arrives.
            page--;
        });
        // The preview opens only once the report has loaded and has an Autodyne URL, as a
        // one-image list starting at index 0.
        ivHeadImage.setOnClickListener(v -> {
            if (mPublicYinHuan != null) {
                if (mPublicYinHuan.DangerReportInfo != null) {
                    if (!TextUtils.isEmpty(mPublicYinHuan.DangerReportInfo.Autodyne)) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.imageUrl = mPublicYinHuan.DangerReportInfo.Autodyne;
                        List<ImageBean> list = new ArrayList<>();
                        list.add(imageBean);
                        ImageHelper.preview(this, list, 0);
                    }
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a DangerReportId nothing is fetched, so the screen keeps its layout defaults.
        if (mYinHuan == null) {
            return;
        }
        if (TextUtils.isEmpty(mYinHuan.DangerReportId)) {
            return;
        }
        appPresenter.getYinHuanById(mYinHuan.DangerReportId, new QuickObserver<PublicYinHuan>(this) {
            @Override
            public void onResponse(PublicYinHuan data) {
                //获取数据
                mPublicYinHuan = data;
                // info takes the server's HeadInfo before getCommentList runs, so comment requests
                // use the fetched object even on the scheme path.
                info = mPublicYinHuan.HeadInfo;
                setUIData();
                //获取评论
                getCommentList();
            }
        });
    }

    private void setUIData() {
        if (mPublicYinHuan != null && mPublicYinHuan.HeadInfo != null) {
            tvTypeName.setText(mPublicYinHuan.HeadInfo.Name);
            tvAddress.setText(mPublicYinHuan.HeadInfo.Address);
            tvBianMa.setText(mPublicYinHuan.HeadInfo.No);
            tvZeRenName.setText(mPublicYinHuan.HeadInfo.OwnerName);
            tvZeRenNamePhone.setText(mPublicYinHuan.HeadInfo.OwnerPhone);
            // ModuleType selects the title text; a type not listed here leaves tvTitle as it is in
            // the layout.
            if ("HouseBuilding".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的住宅建筑信息");
            } else if ("SmallPlaces".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的三小场所信息");
            } else if ("PublicBuilding".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的公共建筑信息");
            } else if ("IndustrialBuilding".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的工业建筑信息");
            } else if ("PublicPlace".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的公共场所信息");
            } else if ("IndustrialEnterprise".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的工业企业信息");
            } else if ("RentingHouse".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的居住房信息");
            } else if ("GeneralUnit".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的一般单位信息");
            } else if ("TempBuilding".equals(mPublicYinHuan.HeadInfo.ModuleType)) {
                tvTitle.setText("被投诉的临时构建物信息");
            }
        }
        // Reporter details, signature, danger views and head image are filled only when the report
        // carries DangerReportInfo.
        if (mPublicYinHuan.DangerReportInfo != null) {
            tvName.setText(mPublicYinHuan.DangerReportInfo.ReportUserName);
            // The phone comes from the intent's YinHuan.F_Account, not from the fetched report.
            tvPersonPhone.setText(mYinHuan.F_Account);
            tvDateTs.setText(mPublicYinHuan.DangerReportInfo.ReportTime);
            if (!TextUtils.isEmpty(mPublicYinHuan.DangerReportInfo.CheckerSignature)) {
                // Clearing first keeps exactly one signature view when the data is set again.
                llQianMing.removeAllViews();
                SignatureItem signatureItem = new SignatureItem(this);
                llQianMing.addView(signatureItem.getContentView());
                signatureItem.setImageUrl(mPublicYinHuan.DangerReportInfo.CheckerSignature);
                signatureItem.isUpdata(false);
                signatureItem.setTag("");
            }
            if (mPublicYinHuan.DangerReportInfo.Dangers != null) {
                // One YinHuanZhengGaiView is built per danger and appended to whatever
                // llYinHuanView already holds, each given the danger and the HeadInfo.
                for (int i = 0; i < mPublicYinHuan.DangerReportInfo.Dangers.size(); i++) {
                    YinHuanZhengGaiView mView = new YinHuanZhengGaiView(this, llYinHuanView);
                    llYinHuanView.addView(mView.getContentView());
                    mView.setUiData(mPublicYinHuan.DangerReportInfo.Dangers.get(i), mPublicYinHuan.HeadInfo);
                }
            }
            ImageLoader.displayImage(ivHeadImage, mPublicYinHuan.DangerReportInfo.Autodyne);
        }
    }

    private void getCommentList() {
        // Copying page here lets the load-more listener restore page right after the call, and
        // lets the response store the page that was actually loaded.
        final int requestPage = page;
        appPresenter.getCommentList(info, requestPage, mYinHuan.DangerReportId, new QuickObserver<List<Comment>>(this) {
            @Override
            public void onResponse(List<Comment> data) {
                // A null reply leaves page, the rows and the load-more state unchanged.
                if (data != null) {
                    page = requestPage;
                    // Page 1 replaces the rows; any later page appends to them.
                    if (requestPage == 1) {
                        adapter.clear();
                    }
                    // Load-more stays enabled only when exactly 10 comments arrive. For example,
                    // 10 keep it on, and 4 turn it off.
                    refreshLayout.setEnableLoadMore(data.size() == 10);
                    adapter.addAll(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs on completion whatever the reply held, so the load-more spinner always
                // stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private EditText etContent;
    private QuickDialog quickDialog;

    /**
     * Builds a fresh dialog on each tap. etContent then points at that dialog's input field, which
     * addComment reads.
     */
    private void showAddComment() {
        quickDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_create_comment)
                .setOnClickListener(R.id.bt_join, v -> {
                    // addComment runs before the keyboard closes and the dialog is dismissed, so
                    // the text is read while the field is still live.
                    addComment();
                    KeyBoardUtils.closeKeyBord(etContent, PbYinHuanZhengGaiActivity.this);
                    quickDialog.dismiss();
                }).
                        setOnClickListener(R.id.bt_cancle, v -> {
                            KeyBoardUtils.closeKeyBord(etContent, PbYinHuanZhengGaiActivity.this);
                            quickDialog.dismiss();
                        }).
                        setWidthScale(0.85F).
                        create();
        etContent = quickDialog.getView(R.id.et_content);
        quickDialog.show();
    }

    private void addComment() {
        String content = etContent.getText().toString();
        if (mPublicYinHuan == null) {
            return;
        }
        if (mPublicYinHuan.DangerReportInfo == null) {
            return;
        }
        // Blank input sends nothing and gives no message.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Comment comment = new Comment();
        // The id comes from the fetched report, not from the intent's YinHuan.
        comment.DangerReportId = mPublicYinHuan.DangerReportInfo.DangerReportId;
        comment.CommentRemark = content;
        appPresenter.addComment(info, comment, new DialogObserver<Comment>(this) {
            @Override
            public void onResponse(Comment data) {
                TSUtil.show("评论成功");
                // The returned comment goes to position 0 without a reload, so page and the
                // load-more state stay as they were.
                adapter.add(0, data);
            }
        });
    }

}
