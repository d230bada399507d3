/*
 * Runs a daily inspection checklist for one inspected object of type T. It renders grouped check
 * rows, tracks a live score and completion percentage, checks the entries, gets a location fix,
 * asks the user to confirm, and then passes the collected hazard entries to a subclass's
 * commitData. MDialogObserver stores the loaded checklist in oldData and calls formatData to
 * rebuild the rows; the same oldData is reused when the menu toggles show-all mode and when
 * hazards copied from a scanned QR code are merged in. EventBus events reaching onEvent update the
 * score, the uploading flag and the location. Submission runs in order: getData, checkLocation,
 * location event 67, showHintCreate, commitData, and finally onCommitSucess through
 * MDialogObserver1.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.OnImageListener;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.DensityUtils;
import alan.utils.LogUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.MyScorllView;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.LoadingDialog;
import alan.view.dialog.QuickDialog;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;
import alan.zxing.ZxingUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CacheCheckLocationModel;
import com.valratro.lib_public.model.CheckUIData;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Dangers;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.CheckItem1;
import com.valratro.lib_public.view.CheckItemsItem;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.google.gson.Gson;
import com.liys.view.LineProView;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;
import com.skydoves.progressview.ProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Abstract base screen; subclasses implement commitData, and T is the inspected object that
 * AnJianTong.getInfoByT reads for the location cache and the QR module-type check.
 */
public abstract class PbRiChangJianChaActivity<T extends BaseInfo> extends AppActivity implements View.OnClickListener {

    /**
     * ISDanger status codes read by getData. Entries with 1 or 2 need a remark and at least one
     * image. Entries with 5 or 3-2 need both remarks and two images, and 3-2 is rewritten to 3
     * before collection. Entry 4 marks its row as checked with no extra rule.
     */
    public static final String DANGER_1 = "1";
    public static final String DANGER_2 = "2";
    public static final String DANGER_3 = "3";
    public static final String DANGER_32 = "3-2";
    public static final String DANGER_4 = "4";
    public static final String DANGER_5 = "5";

    /**
     * Grade bands used by setProgressView: a score above 89 is A, above 69 is B, otherwise C. For
     * example, 90 gives A, 89 and 70 give B, and 69 gives C.
     */
    public static final int FEN_A = 89;
    public static final int FEN_B = 69;
    /**
     * Bounds that setProgressView clamps the score to; the score starts at 100 and only deductions
     * lower it.
     */
    public static final int MAX_FEN = 100;
    public static final int MIN_FEN = 0;
    public static final int MAX_PROGRESS = 100;
    protected LinearLayout llViews;
    protected MyScorllView myScorllView;
    protected ProgressView progressView;
    protected AppCompatTextView atv_rcjc_fen;
    protected AppCompatTextView atv_rcjc_deng_ji;
    protected AppCompatTextView atv_rcjc_title;
    protected TextView tvType;
    protected LinearLayout llJiLu;
    protected ImageView ivJiLu;
    protected TextView tvJiLu;
    protected LinearLayout llZhengGai;
    protected ImageView ivZhengGai;
    protected TextView tvZhengGai;
    protected LinearLayout llYinhuanImage;
    protected ImageView ivYinHuanImage;
    protected TextView tvYinHuanImage;
    protected LinearLayout llContent;
    protected LinearLayout llThreeButton;
    protected LinearLayout llButtons;
    protected Button btCancle;
    protected Button btJoin;
    protected ImageView ivDong;
    protected ImageView ivUp;
    protected ImageView ivDown;
    protected LinearLayoutCompat rlTop;
    protected LinearLayoutCompat ll_rcjc_deng_ji;
    protected LinearLayoutCompat ll_rcjc_fen_shu;
    protected LineProView lineProView;
    protected View rightTitle;
    /**
     * Never assigned in this class; it is read through AnJianTong.getInfoByT in onCommitSucess and
     * scanCopyDanger.
     */
    protected T t;
    public ImageHelper mImageHelper;
    /**
     * Receives the photo taken by the camera in onActivityResult, so it has to be set through
     * setOnImageListener before a camera result can arrive.
     */
    public alan.image.OnImageListener mOnImageListener;
    /**
     * Holds one CheckItem1 per rendered row, in display order; getData reads entries from it, and
     * formatData destroys and clears it before each rebuild.
     */
    protected List<CheckItem1> itemList = new ArrayList<>();
    /**
     * When true every checklist item gets a row; when false only items with an attached hazard
     * list do. The menu flips it, and copying shared hazards is refused while it is false.
     */
    protected boolean isShowAll = true;
    protected DefTitleBar titleBar;

    /**
     * Half of this height is the focus line that the scroll listener uses to pick the group label
     * shown in tvType.
     */
    protected int screenHeight;
    protected LocationInfo locationInfo;
    protected QuickDialog hintDialog;
    /**
     * Reset for each row in getData; it turns true once any entry in that row passes its status
     * check, and rows left false add to checkCount.
     */
    protected boolean isCheck;
    /**
     * Set and cleared by events 19 and 20; while true, getData stops after the first collected
     * entry and restores the submit button without submitting.
     */
    protected boolean isUploading;
    //日常检查项总数
    protected float progressTotal = 0;
    //日常检查总分
    protected int totalFraction = MAX_FEN;
    //未检查项数量
    protected int checkCount;
    //类型列表
    protected List<String> typeList = new ArrayList<>();
    /**
     * Last loaded checklist; it is the source for every later rebuild and the target that shared
     * hazards are merged into.
     */
    protected RiChangJianCha oldData;
    /**
     * Mirrors the confirmation dialog's checkbox; nothing here resets it, so it keeps its last
     * value across dialogs.
     */
    protected boolean isFuCha = false;
    public void setOnImageListener(alan.image.OnImageListener onImageListener) {
        mOnImageListener = onImageListener;
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ri_chang_jian_cha_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        String photoPath = mImageHelper.handleCameraResult(this, requestCode);
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // Wraps the single photo in a one-element list because the listener takes a list.
        ImageBean imageBean = new ImageBean();
        imageBean.path = photoPath;
        List<ImageBean> imageBeanList = new ArrayList<>();
        imageBeanList.add(imageBean);
        mOnImageListener.onImageSelected(imageBeanList);
    }


    @Override
    protected void initTitle(DefTitleBar bar) {
        titleBar = bar;
        bar.setTitle("日常检查");
        // Clears the location before closing so a stale fix is not kept.
        bar.getTitleBar().findViewById(R.id.m_bar_iv_left).setOnClickListener(v -> {
            locationInfo = null;
            finish();
        });
        View view = View.inflate(this, R.layout.view_title_add, null);
        ((android.widget.ImageView) view.findViewById(R.id.iv_add)).setImageResource(R.mipmap.icon_show_more);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        rightTitle = view;
        bar.addRightView(rightTitle);
    }

    @Override
    protected void initView(View parent){
        super.initView(parent);
        llViews = (LinearLayout) findViewById(R.id.ll_views);
        myScorllView = (MyScorllView) findViewById(R.id.myScorllView);
        progressView = (ProgressView) findViewById(R.id.pv_rcjc);
        atv_rcjc_fen = (AppCompatTextView) findViewById(R.id.atv_rcjc_fen);
        atv_rcjc_deng_ji = (AppCompatTextView) findViewById(R.id.atv_rcjc_deng_ji);
        atv_rcjc_title = (AppCompatTextView) findViewById(R.id.atv_rcjc_title);
        tvType = (TextView) findViewById(R.id.tv_type);
        llJiLu = (LinearLayout) findViewById(R.id.ll_ji_lu);
        ivJiLu = (ImageView) findViewById(R.id.iv_ji_lu);
        tvJiLu = (TextView) findViewById(R.id.tv_ji_lu);
        llZhengGai = (LinearLayout) findViewById(R.id.ll_zheng_gai);
        ivZhengGai = (ImageView) findViewById(R.id.iv_zheng_gai);
        tvZhengGai = (TextView) findViewById(R.id.tv_zheng_gai);
        llYinhuanImage = (LinearLayout) findViewById(R.id.ll_yinhuan_image);
        ivYinHuanImage = (ImageView) findViewById(R.id.iv_yin_huan_image);
        tvYinHuanImage = (TextView) findViewById(R.id.tv_yin_huan_image);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llThreeButton = (LinearLayout) findViewById(R.id.ll_three_button);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        btJoin = (Button) findViewById(R.id.bt_join);
        rlTop = findViewById(R.id.rl_top);

        llJiLu.setOnClickListener(this);
        llZhengGai.setOnClickListener(this);
        llYinhuanImage.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        // Stays invisible until onCommitSucess swaps it in for llButtons.
        llThreeButton.setVisibility(View.INVISIBLE);

        ivJiLu.setImageResource(R.drawable.app_jian_cha_ji_lu_1_select);
        ivZhengGai.setImageResource(R.drawable.app_zheng_gai_tong_zhi_1_select);
        ivYinHuanImage.setImageResource(R.drawable.app_yin_huan_tu_1_select);
        llJiLu.setBackgroundResource(R.drawable.app_create_jian_guan_select);
        llZhengGai.setBackgroundResource(R.drawable.app_create_jian_guan_select);
        llYinhuanImage.setBackgroundResource(R.drawable.app_create_jian_guan_select);

        tvJiLu.setTextColor(Color.parseColor("#727272"));
        tvZhengGai.setTextColor(Color.parseColor("#727272"));
        tvYinHuanImage.setTextColor(Color.parseColor("#727272"));

        progressView.setMax(MAX_PROGRESS);
        progressView.setProgress(MAX_FEN);
        progressView.setLabelText("100"+" 分");
        // The scroll listener below maps the vertical middle of the screen to a content offset.
        // For example, a screen height of 2000 and scrollY 300 give position 1300.
        screenHeight = DensityUtils.getPhoneHeight(this);
        myScorllView.setListener(new MyScorllView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
                getPostion(scrollY + (screenHeight / 2));
            }
        });
        mImageHelper = ImageHelper.with(this);

        rightTitle.setOnClickListener(v -> {
            showOtherMenu();
        });
        ll_rcjc_deng_ji = findViewById(R.id.ll_rcjc_deng_ji);
        ll_rcjc_fen_shu = findViewById(R.id.ll_rcjc_fen_shu);
    }

    /**
     * Adds up the heights of the group views in llViews and labels the header with the first group
     * whose bottom passes the position. With heights 500 and 800 and position 900, the total 500
     * fails, 1300 passes, and typeList[1] is shown. If no group reaches the position, the label is
     * left unchanged. The method relies on typeList entries lining up with llViews children by
     * index.
     */
    public void getPostion(int postion) {
        int top = 0;
        for (int i = 0; i < llViews.getChildCount(); i++) {
            int h = llViews.getChildAt(i).getHeight();
            top += h;
            if (top > postion) {
                tvType.setText(typeList.get(i));
                break;
            }
        }
    }

    /**
     * Distinct parent ids reported by events 34 and 107; its size is the checked-item count passed
     * to setProgressView.
     */
    protected List<String> checkIds = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 8) {
            finish();
        } else if (eventBeans.event == 1) {
            initNet();
        } else if (eventBeans.event == 19) {
            isUploading = true;
        } else if (eventBeans.event == 20) {
            isUploading = false;
        } else if (34 == eventBeans.event) {
            // Event 34 records the parent id once but subtracts kouFen every time it arrives. For
            // example, a score of 100 followed by two events with kouFen 5 gives 90.
            CheckUIData replayDto = (CheckUIData) eventBeans.data;
            if (!checkIds.contains(replayDto.prentId)) {
                checkIds.add(replayDto.prentId);
            }
            totalFraction -= ((CheckUIData) eventBeans.data).kouFen;
            setProgressView(checkIds.size(), totalFraction);
        } else if (107 == eventBeans.event) {
            // Event 107 counts the item as checked without changing the score.
            CheckUIData replayMsgDto = (CheckUIData) eventBeans.data;
            if (!checkIds.contains(replayMsgDto.prentId)) {
                checkIds.add(replayMsgDto.prentId);
            }
            setProgressView(checkIds.size(), totalFraction);
        } else if (eventBeans.event == 67) {
            // Event 67 carries the location. Only a non-null location closes the loading dialog
            // and opens the confirmation, using the dangerList that getData built before
            // checkLocation.
            locationInfo = (LocationInfo) eventBeans.data;
            if (locationInfo != null) {
                loadingDialog.dismiss();
                showHintCreate(dangerList);
                Log.e("DMK","检查获取地址 纬度= "+locationInfo.latitude+"经度 ="+locationInfo.longitude+"地址="+locationInfo.address);
            }
        }
    }

    /**
     * 设置日常检查分数
     *
     * @param max
     * @param progress
     */
    protected void setProgressView(int max, int progress) {
        // max is the number of checked items and progressTotal is the item count, so their ratio
        // becomes a percentage. For example, 3 of 12 gives 25. A progressTotal of 0 makes the
        // float division Infinity, which clamps to 100, or NaN for 0/0, which passes both checks
        // and rounds to 0.
        float d = max / progressTotal;
        float max1 = d * MAX_PROGRESS;
        if (max1 < 0) {
            max1 = 0;
        } else if (max1 > MAX_PROGRESS) {
            max1 = 100;
        }
        // Clamps the score itself, so a score driven to -10 by deductions shows as 0.
        if (progress < MIN_FEN) {
            progress = MIN_FEN;
        } else if (progress > MAX_FEN) {
            progress = MAX_FEN;
        }
        progressView.setProgress(progress);
        progressView.setLabelText(progress + "分");
        // This label shows the completion percentage; the score appears only in the progress
        // view's label.
        atv_rcjc_fen.setText(Math.round(max1) + "");
        // The grade band sets the bar colour, the grade letter and the matching backgrounds
        // together.
        if (progress > FEN_A) {
            progressView.getHighlightView().setColorGradientStart(getResources().getColor(R.color.base_green2));
            progressView.getHighlightView().setColorGradientEnd(getResources().getColor(R.color.base_green2));
            atv_rcjc_deng_ji.setText("A");
            ll_rcjc_deng_ji.setBackground(getResources().getDrawable(R.drawable.base_shape_green_10px));
            ll_rcjc_fen_shu.setBackground(getResources().getDrawable(R.drawable.base_shape_green_10px));
            rlTop.setBackgroundResource(R.color.base_darkseagreen);
        } else if (progress > FEN_B) {
            progressView.getHighlightView().setColorGradientStart(getResources().getColor(R.color.base_yellow));
            progressView.getHighlightView().setColorGradientEnd(getResources().getColor(R.color.base_yellow));
            atv_rcjc_deng_ji.setText("B");
            ll_rcjc_deng_ji.setBackground(getResources().getDrawable(R.drawable.base_shape_yellow_10px));
            ll_rcjc_fen_shu.setBackground(getResources().getDrawable(R.drawable.base_shape_yellow_10px));
            rlTop.setBackgroundResource(R.color.base_yellow1);
        } else {
            progressView.getHighlightView().setColorGradientStart(getResources().getColor(R.color.base_red));
            progressView.getHighlightView().setColorGradientEnd(getResources().getColor(R.color.base_red));
            atv_rcjc_deng_ji.setText("C");
            ll_rcjc_deng_ji.setBackground(getResources().getDrawable(R.drawable.base_shape_red_10px));
            ll_rcjc_fen_shu.setBackground(getResources().getDrawable(R.drawable.base_shape_red_10px));
            rlTop.setBackgroundResource(R.color.base_red1);
        }
    }

    /**
     * Rebuilds the whole list and resets the score to 100. Old rows are destroyed before the list
     * is cleared, so their onDestroy runs before they are dropped.
     */
    protected void formatData(List<RiChangJianChaItem> ExamineList, List<Dangers> DangerList) {
        totalFraction = MAX_FEN;
        llViews.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).onDestroy();
        }
        itemList.clear();
        typeList.clear();
        // A null or empty list leaves the screen empty and keeps the previous progressTotal and
        // title.
        if (ExamineList != null && ExamineList.size() > 0) {
            progressTotal = ExamineList.size();
            titleBar.setTitle("日常检查(" + ExamineList.size() + "项)");
            // The first group view is prepared from item 0 before the loop, because the loop only
            // creates new views when the group id changes.
            View lineItem = View.inflate(this, R.layout.view_jian_cha_item, null);
            LinearLayout ll_item_list = (LinearLayout) lineItem.findViewById(R.id.ll_item_list);
            TextView tv_type_name = (TextView) lineItem.findViewById(R.id.tv_type_name);
            View view_line = (View) lineItem.findViewById(R.id.view_line);
            lineItem.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(0)));
            ll_item_list.setBackgroundResource(R.drawable.app_shape_white_20px);
            // Items are grouped only while consecutive entries share the same F_ItemId. For
            // example, the sequence A, A, B, A forms three groups, and the last A gets its own
            // colour and label.
            String F_ItemId = ExamineList.get(0).F_ItemId;
            typeList.add(AnJianTong.getNumByIndex(0) + ExamineList.get(0).F_ItemName);
            tv_type_name.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(0)));
            view_line.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(0)));
            int colorIndex = 0;
            for (int i = 0; i < ExamineList.size(); i++) {
                RiChangJianChaItem item = ExamineList.get(i);
                // On a change of id, the previous group view is attached only if it received rows;
                // colorIndex and typeList still advance for every group.
                if (!F_ItemId.equals(item.F_ItemId)) {
                    F_ItemId = item.F_ItemId;
                    colorIndex++;
                    if (ll_item_list.getChildCount() > 0) {
                        llViews.addView(lineItem);
                    }
                    lineItem = View.inflate(this, R.layout.view_jian_cha_item, null);
                    ll_item_list = (LinearLayout) lineItem.findViewById(R.id.ll_item_list);
                    lineItem.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(colorIndex)));
                    ll_item_list.setBackgroundResource(R.drawable.app_shape_white_20px);
                    tv_type_name = (TextView) lineItem.findViewById(R.id.tv_type_name);
                    view_line = (View) lineItem.findViewById(R.id.view_line);
                    tv_type_name.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(colorIndex)));
                    typeList.add(AnJianTong.getNumByIndex(colorIndex) + ExamineList.get(i).F_ItemName);
                    view_line.setBackgroundColor(Color.parseColor(AnJianTong.getColorByIndex(colorIndex)));
                }
                // Links the hazard group whose ExamineItem equals the item's F_ItemDetailId; the
                // first match wins, and items without a match keep whatever Dangers they already
                // had.
                if (DangerList != null && DangerList.size() > 0) {
                    for (int j = 0; j < DangerList.size(); j++) {
                        Dangers dangers = DangerList.get(j);
                        if (item.F_ItemDetailId.equals(dangers.ExamineItem)) {
                            item.Dangers = dangers;
                            break;
                        }
                    }
                }

                // The outer test also admits the last item, so the final group view is attached
                // even when that item's own row is hidden.
                if (isShowAll || item.Dangers != null && item.Dangers.DangerList != null || (i >= ExamineList.size() - 1)) {
                    if (isShowAll || item.Dangers != null && item.Dangers.DangerList != null) {
                        CheckItem1 item1 = new CheckItem1(this, ll_item_list);
                        item1.setDate(i + 1, item);
                        ll_item_list.addView(item1.getContentView());
                        itemList.add(item1);
                    }

                    // The last group is attached here because no later change of id would attach
                    // it.
                    if (i == ExamineList.size() - 1) {
                        llViews.addView(lineItem);
                    }
                }
            }
            tvType.setText(typeList.get(0));
        }

    }

    /**
     * Filled by getData and read later by the event 67 handler, so it holds the entries from the
     * most recent getData run.
     */
    List<Danger> dangerList;

    /**
     * Disables the submit button to block repeated taps, and every early return turns it back on.
     * It walks the rows in display order, checks each entry against its status rules, collects the
     * accepted entries and counts rows that have nothing checked.
     */
    protected void getData() {
        checkCount = 0;
        btJoin.setEnabled(false);
        int count = itemList.size();
        dangerList = new ArrayList<>();
        List<Danger> list;
        for (int i = 0; i < count; i++) {
            list = itemList.get(i).getData();
            if (list != null) {
                isCheck = false;
                for (int j = 0; j < list.size(); j++) {
                    Danger danger = list.get(j);
                    // Entries with an empty status are skipped completely. Entries with status 3
                    // or an unlisted status are still collected but do not mark their row as
                    // checked.
                    if (danger != null && !TextUtils.isEmpty(danger.ISDanger)) {
                        if (DANGER_1.equals(danger.ISDanger) || DANGER_2.equals(danger.ISDanger)) {
                            // On the first status 1 or 2 entry that lacks images or a remark, the
                            // method shows a toast, scrolls to that row and stops, so later rows
                            // are not examined.
                            if (danger.ListImg == null || danger.ListImg.size() == 0 || StringUtils.isEmpty(danger.Remark)) {
                                TSUtil.show("有隐患项必须添加隐患描述跟隐患图片");
                                btJoin.setEnabled(true);
                                scorllTo(itemList.get(i));
                                return;
                            } else {
                                isCheck = true;
                            }
                        } else if (DANGER_5.equals(danger.ISDanger) || DANGER_32.equals(danger.ISDanger)) {//5、3-2：隐患已整改
                            // Only images of type 0 or 1 are counted. For example, one type-0 and
                            // one type-1 image give 2 and pass, while a single image fails.
                            int isImg = 0;
                            if (danger.ListImg != null) {
                                for (Danger.Images images : danger.ListImg) {
                                    if (images.DangerImgType == 1 || images.DangerImgType == 0) {
                                        isImg++;
                                    }
                                }
                            }
                            if (isImg < 2 || StringUtils.isEmpty(danger.AfterRemark) || StringUtils.isEmpty(danger.Remark)) {
                                TSUtil.show("隐患整改必须有隐患说明图片和整改说明图片");
                                btJoin.setEnabled(true);
                                scorllTo(itemList.get(i));
                                return;
                            } else {
                                if (DANGER_32.equals(danger.ISDanger)) {
                                    // Rewrites 3-2 to 3 on the same object the row returned,
                                    // before it is added to dangerList.
                                    danger.ISDanger = "3";
                                }
                                isCheck = true;
                            }

                        } else if (DANGER_4.equals(danger.ISDanger)) {
                            isCheck = true;
                        }
                        dangerList.add(danger);
                        // While an upload is running, the method stops after the first collected
                        // entry and never reaches checkLocation.
                        if (isUploading) {
                            btJoin.setEnabled(true);
                            return;
                        }
                    }
                }
                if (!isCheck) {
                    checkCount++;
                }
            }
        }
        // If no entry was collected, for example when every status is empty, nothing is submitted.
        if (dangerList.size() == 0) {
            TSUtil.show("你还没检查，不能提交");
            btJoin.setEnabled(true);
            return;
        }
        checkLocation(dangerList);


    }

    /**
     * Checks only the GPS provider, so a device with only network location enabled returns false.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private LoadingDialog loadingDialog;

    /**
     * Shows the permission explanation popup, then requests location permission. With permission
     * granted and GPS on, it starts a location request and shows a loading dialog, and the flow
     * continues only when event 67 brings a non-null location.
     */
    protected void checkLocation(List<Danger> dangerList) {
        showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");

        XPermission.with(this).permissions(Permission.LOCATION).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                //判断gps是否打开
                boolean isOpen = isLocationEnabled(PbRiChangJianChaActivity.this);
                if (isOpen) {
                    LocationBulid.create(PbRiChangJianChaActivity.this)
                            .setNeedAddress(false)
                            .setEvent(100002)
                            .start();
                    // The loading dialog is created once and reused on later submissions; the
                    // event 67 handler dismisses it.
                    if (loadingDialog == null) loadingDialog = new LoadingDialog(PbRiChangJianChaActivity.this);
                    loadingDialog.show();
                    Handler handler = new Handler(getMainLooper());
                    // After 10 seconds, if the dialog is still showing and no location has
                    // arrived, the method shows a toast and closes the dialog, so the user must
                    // submit again.
                    handler.postDelayed(() -> {
                        if (loadingDialog.isShow() && locationInfo == null) {
                            TSUtil.show("定位失败，请确保定位已开启和网络通畅，重新提交！");
                            loadingDialog.dismiss();
                        }
                    }, 10000);

                } else {
                    locationInfo = null;
                    TSUtil.show("请打开定位服务开关");
                }
            }

            @Override
            public void onDismiss() {
                // Restores the submit button that getData disabled, then closes the explanation
                // popup.
                if (btJoin != null && !btJoin.isEnabled()) {
                    btJoin.setEnabled(true);
                }
                DismissPopup();
            }
        });
    }

    /**
     * Opens a non-cancelable confirmation. Confirm passes the entries to commitData. Continue
     * restores the submit button and clears the location, so the next submission has to fetch a
     * fresh fix.
     */
    protected void showHintCreate(List<Danger> dangerList) {
        hintDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_hint_user_create)
                .setOnClickListener(R.id.bt_join, v -> {
                    hintDialog.dismiss();
                    commitData(dangerList);
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    btJoin.setEnabled(true);
                    hintDialog.dismiss();
                    locationInfo = null;
                    Log.e("dmk", "继续检查" + locationInfo);
                })
                .setCancelable(false)
                .setWidthScale(0.75f)
                .create();

        TextView tvHint = (TextView) hintDialog.getView(R.id.tv_hint);
        CheckBox cb_fu_cha = (CheckBox) hintDialog.getView(R.id.cb_fu_cha);
        cb_fu_cha.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (cb_fu_cha.isChecked()) {
                isFuCha = true;
            } else {
                isFuCha = false;
            }
        });

        Button btJoinDialog = (Button) hintDialog.getView(R.id.bt_join);
        Button btCancleDialog = (Button) hintDialog.getView(R.id.bt_cancle);
        // Uses checkCount from the last getData run to warn how many rows remain unchecked.
        if (checkCount > 0) {
            tvHint.setText("还有" + checkCount + "项没有检查，是否结束检查并提交保存?");
        } else {
            tvHint.setText("是否结束本次检查并提交保存?");
        }
        btJoinDialog.setText("确认提交");
        btCancleDialog.setText("继续检查");
        hintDialog.show();
    }

    /**
     * Implemented by subclasses to send the checked entries; MDialogObserver1 is the observer here
     * that turns a reply into onCommitSucess and restores the button when the call completes.
     */
    protected abstract void commitData(List<Danger> dangerList);


    /**
     * Handles the checklist load: it keeps the response as oldData, adds up the hazard entries
     * across all groups into dangerCount, and rebuilds the rows.
     */
    public class MDialogObserver<T extends BaseInfo> extends DialogObserver<RiChangJianCha<T>> {

        public MDialogObserver(Activity activity) {
            super(activity);
        }

        @Override
        public void onResponse(RiChangJianCha<T> response) {
            PbRiChangJianChaActivity.this.oldData = response;
            dangerCount = 0;
            if (response.Dangers != null && response.Dangers.size() > 0) {
                for(int i=0;i<response.Dangers.size();i++){
                    if(response.Dangers.get(i).DangerList != null){
                        dangerCount += response.Dangers.get(i).DangerList.size();
                    }
                }
            }
            if (response != null)
                formatData(response.ExamineList, response.Dangers);
        }
    }

    /**
     * Handles the submit reply by passing the returned ExamineId to onCommitSucess.
     */
    public class MDialogObserver1 extends DialogObserver<Examine> {

        public MDialogObserver1(Activity activity) {
            super(activity);
        }

        @Override
        public void onResponse(Examine response) {
            String ExamineId = response.ExamineId;
            onCommitSucess(ExamineId);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            btJoin.setEnabled(true);
        }
    }

    protected String ExamineId;

    public View getContentView() {
        return llContent;

    }

    /**
     * Marks the inspection as submitted. It stores the id, posts event 4, greys out submit, shows
     * the post-submit button bar and scrolls to the bottom.
     */
    protected void onCommitSucess(String ExamineId) {
        this.ExamineId = ExamineId;
        toOther = true;
        EventBeans.crate(4).post();
        TSUtil.show("提交成功");
        btJoin.setBackgroundResource(R.drawable.app_shape_gray_5px);
        btJoin.setEnabled(false);
        btCancle.setText("返回");
        llJiLu.setSelected(true);
        llYinhuanImage.setSelected(true);
        tvJiLu.setTextColor(Color.parseColor("#1AA61C"));
        tvYinHuanImage.setTextColor(Color.parseColor("#1AA61C"));
        llButtons.setVisibility(View.GONE);
        llThreeButton.setVisibility(View.VISIBLE);
        myScorllView.fullScroll(View.FOCUS_DOWN);
        // With a location fix, it pairs the check position with the object's stored coordinates in
        // a CacheCheckLocationModel, posts that model with event 121, and clears the fix so it is
        // not reused.
        if (locationInfo != null) {
            LogUtils.i("==================locationInfo=" + locationInfo.latitude);
            Info info = AnJianTong.getInfoByT(t);
            CacheCheckLocationModel model = new CacheCheckLocationModel();
            model.ExamineId = ExamineId;
            model.checkLatitude = locationInfo.latitude;
            model.checkLongitude = locationInfo.longitude;
            model.latitude = info.Lat;
            model.longitude = info.Long;
            model.ModuleType = info.ModuleType;
            model.id = info.Id;
            model.name = info.Name;
            EventBeans.crate(121).data(model).post();
            Log.e("dmk", "提交后设置定位null");
            locationInfo = null;
        }
    }

    /**
     * Posted so the scroll runs after layout. It climbs three parents from the row to reach its
     * group view, so it depends on the nesting in view_jian_cha_item. It adds the row's Y inside
     * its parent to the group's Y; for example, a group at 1200 and a row at 300 scroll to 1500.
     */
    public void scorllTo(CheckItem1 item1) {
        myScorllView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout rl_general_checkitem = (LinearLayout) item1.getContentView().getParent().getParent().getParent();
                float rootY = rl_general_checkitem.getY();
                float childY = item1.getContentView().getY();
                myScorllView.scrollTo(0, (int) (childY + rootY));
            }
        });
    }

    /**
     * Scrolls down from the current position by the item's height, also posted so the height is
     * measured first.
     */
    public void scorllTo(CheckItemsItem item1) {
        myScorllView.post(new Runnable() {
            @Override
            public void run() {
                float scrollY = myScorllView.getScrollY();
                int height = item1.getContentView().getHeight();
                myScorllView.scrollTo(0, (int) (scrollY + height));
            }
        });


    }

    protected AppPresenter appPresenter = new AppPresenter();
    private QuickPopup menuOtherPopup;

    /**
     * Set to true once a submission succeeds.
     */
    protected boolean toOther;
    protected int dangerCount = 0;//隐患数量

    /**
     * Fetches a shared inspection by id and module type and merges its hazard groups into the
     * current list.
     */
    private void getShareExamineInfo(String id, String type) {
        appPresenter.getShareExamineInfo(id, type, new DialogObserver<RiChangJianCha>(this) {
            @Override
            public void onResponse(RiChangJianCha response) {
                data(response.Dangers);
            }
        });
    }

    /**
     * 将分享的检查隐患合并到现有隐患列表
     *
     * @param Dangerstions
     */
    private void data(List<Dangers> Dangerstions) {
        // Does nothing if the scan returned no hazards or if no checklist has been loaded into
        // oldData yet.
        if (Dangerstions == null || Dangerstions.isEmpty()) return;
        if (oldData == null) return;
        List<Dangers> datas = Dangerstions;
        for (int n = 0; n < datas.size(); n++) {
            if (datas.get(n).DangerList == null) continue;
            for (int m = 0; m < datas.get(n).DangerList.size(); m++) {
                // Copied entries lose their id, are marked as status 1 and flagged as shared, so
                // getData treats them as new hazards and applies the status-1 image and remark
                // check.
                datas.get(n).DangerList.get(m).DangerId = "";
                datas.get(n).DangerList.get(m).ISDanger = "1";
                datas.get(n).DangerList.get(m).isShare = true;
            }
        }
        //现有隐患列表
        if (oldData.Dangers == null) oldData.Dangers = new ArrayList<>();
        List<Dangers> oldDangerstions = oldData.Dangers;
        for (int n = 0; n < datas.size(); n++) {
            boolean isEqualsMachainCode = false;
            String machainCode = datas.get(n).ExamineItem;
            if (datas.get(n) == null || datas.get(n).DangerList == null) continue;
            if (oldDangerstions.size() > 0) {
                for (int m = 0; m < oldDangerstions.size(); m++) {
                    // Merges by ExamineItem. For example, if oldData has group X and the shared
                    // data has X and Y, the shared X entries are appended to the existing X and Y
                    // is added whole.
                    if (oldDangerstions.get(m).ExamineItem.equals(machainCode)) {
                        if (oldDangerstions.get(m).DangerList == null)
                            oldDangerstions.get(m).DangerList = new ArrayList<>();
                        oldDangerstions.get(m).DangerList.addAll(datas.get(n).DangerList);
                        isEqualsMachainCode = true;
                        break;
                    }
                }
            }
            if (!isEqualsMachainCode) {
                oldDangerstions.add(datas.get(n));
                continue;
            }
        }
        // Rebuilds from the merged oldData; formatData then attaches the merged groups to items by
        // F_ItemDetailId.
        formatData(oldData.ExamineList, oldData.Dangers);
    }


    /**
     * Builds the menu each time it opens. The label text depends on isShowAll, and the toggle
     * entry rebuilds from oldData in the new mode.
     */
    private void showOtherMenu() {
        menuOtherPopup = PopupBuilder.create(this)
                .setContentView(R.layout.pop_ri_chang_jian_cha_other)
                .setWidth(378)
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .setOnClickListener(R.id.ll_zheng_gai, v -> {
                    menuOtherPopup.dismiss();
                    // XOR with true flips the flag.
                    isShowAll = isShowAll ^ true;
                    if (oldData != null) {
                        formatData(oldData.ExamineList, oldData.Dangers);
                    }
                })
                .setOnClickListener(R.id.ll_scan, v -> {
                    menuOtherPopup.dismiss();
                    scanCopyDanger();
                }).create();
        TextView text = (TextView) menuOtherPopup.getView(R.id.tv_copy_danger);
        text.setText(isShowAll ? "快速整改" : "全部检查");
        menuOtherPopup.showAsDropDown(rightTitle);
    }

    /**
     * Parses the scanned text as JSON. Only codes of type "s_d" whose module type matches the
     * current object trigger a fetch; other types are ignored without a message, and parse
     * failures show the raw text in a toast.
     */
    private void scanCopyDanger() {
        if (!isShowAll) {
            TSUtil.show("快速整改时不能复制隐患");
            return;
        }
        ZxingUtil.scan(getAppActivity(), s -> {
            if (!TextUtils.isEmpty(s)) {
                try {
                    Gson gson = new Gson();
                    ErWeiMaModel errorBean = gson.fromJson(s, ErWeiMaModel.class);
                    if (errorBean == null) {
                        TSUtil.show("无法识别的二维码" + s);
                        return;
                    }
                    if ("s_d".equals(errorBean.t)) {//复制隐患的二维码
                        if (AnJianTong.getInfoByT(t).ModuleType.equals(errorBean.d.m)) {
                            getShareExamineInfo(errorBean.d.i, errorBean.d.m);
                        } else {
                            TSUtil.show("分享隐患与当前建筑或场所类型不一致");
                        }
                    }
                } catch (Exception e) {
                    TSUtil.show("无法识别的二维码" + s);
                }
            }
        });
    }
}
