/*
 * Lists managed records in one or two pager tabs and filters them through a right-side drawer. The
 * filter taps are stored in fields and turned into a JSON query for the fragment of the visible
 * tab. The jumpType extra read in initData sets the layout. Mode 0 shows two tabs (own and
 * others') plus the check-state filters, mode 1 shows one tab and a person picker, and mode 2
 * shows one tab with most filters hidden. Counts and a picked person arrive as bus events in
 * onEvent, which also rebuilds the bar title. The query is only sent when the drawer's confirm
 * button is tapped.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.DateFormatUtils;
import alan.utils.DensityUtils;
import alan.utils.TSUtil;
import alan.view.DisableSlideViewPage;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.view.FiveLevelView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

/**
 * Implements OnClickListener so that one onClick can route taps from the three option lists and
 * from the skip-person button.
 */
public class MyCreateListActivity extends AppActivity implements View.OnClickListener {
    private DrawerLayout mDrawerLayout;
    private ImageView ivClose;
    private ImageView ivBarLeft;//返回
    private ImageView ivPersonList;//右侧人员检索
    private TextView tvCheckAll;//核查状态  全部
    private TextView tvCheckYi;//核查状态  已核查
    private TextView tvCheckWei;//核查状态  未核查
    private TextView tvCheckYou;//核查状态  有隐患
    private TextView tvCheckWu;//核查状态  无隐患
    private TextView tvChongZhi;//重置
    private TextView tvOk;//确定
    private TextView tvStartTime;//开始时间
    private TextView tvEndTime;//结束时间
    private TextView tvMyCreate;//我创建的数量
    private TextView tvOtherCreate;//他人创建的数量
    private TextView tvKeyName;//搜索关键词姓名
    private TextView tvKeyAddress;//搜索关键词地址
    private TextView tvKeyNo;//搜索关键词门牌号
    private TextView tvKeyZeRen;//搜索关键词责任人
    private TextView tvKeyZePhone;//搜索关键词责任人电话
    private TextView tvKeyNotcheck;//搜索关键词未核查
    private TextView tvUseAll;//用途
    private TextView tvUseIng;
    private TextView tvUseZw;
    private TextView tvUseZx;
    private TextView tvUseWk;
    private TextView tvNotPersonCheck;//搜索关键词  没有检索到人员 可以跳过检索
    private TextView tvBarTitle;//title
    private LinearLayout llTop;//我创建的  他人创建的 切换栏
    private LinearLayout llLocation;//行政区划
    private LinearLayout llDate;//时间段
    private View title;
    private LinearLayout llBarRight;//右侧布局
    private DefTitleBar titleBar;
    private QuickPopup addManage;
    private DisableSlideViewPage mViewPage;
    protected String endTiem;
    protected String starTime;
    private String defaultStartTime;//默认当前周一
    protected DatePicker mDatePicker;
    protected QuickPopup datePop;
    /**
     * Holds only fragment1 unless jumpType is 0, and the pager's page count and offscreen limit
     * follow its size.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyMangerListFragment1 fragment1;
    private MyMangerListFragment1 fragment2;
    /**
     * -1 means no count event has arrived yet; the mode 0 title total waits until both this and
     * otherCreate are non-negative.
     */
    private int myCreate = -1;
    private int otherCreate = -1;
    /**
     * 0 is the own tab and 1 the others' tab; only the top bar taps set it, and search uses it to
     * pick the fragment.
     */
    private int currentIndex = 0;
    private EditText etKeyWord;//搜索关键字
    private FiveLevelView levelView;//行政区划
    /**
     * Index of the tapped entry in checkStateList (0 to 4), sent as Examine.
     */
    private int searchType = 0;//检查状态类型
    /**
     * Index in keyList that chooses which JSON field gets the keyword; the reset sets -1, and then
     * no keyword field is sent at all.
     */
    private int searchKeyType = 0;//搜索查询关键字 类型
    /**
     * Position of the tapped entry in useList, sent as UsageState.
     */
    private int usageState = 0;//用途类型
    private List<TextView> checkStateList = new ArrayList<>();
    private List<TextView> keyList = new ArrayList<>();
    private List<TextView> useList = new ArrayList<>();
    private int jumpType = 0;//0 表示我的管理  ，1 表示单元管理  ，2 其他人管理
    private TextView tvTagTitle;//标签栏 标题
    private View viewLine;//分割线
    private RelativeLayout rlTag;//标签栏整体
    private LinearLayout llCheck1;//检查状态布局
    private LinearLayout llCheck2;//检查状态布局 有隐患 无隐患
    private LinearLayout llPersonList;//单元管理人员列表布局
    private LinearLayout llPersonKey;//单元关键字布局  人员查询和联系方式
    private EditText etPersonName;//人员查询
    private EditText etPersonPhone;//联系方式
    /**
     * Starts from the intent, is replaced by event 115, and is cleared by the skip-person button
     * and by the reset; fragment1 gets it only in mode 1 when it is non-empty.
     */
    private String userId;//人员id 单元管理人员id
    private String userName;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle("我的管理");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra falls back to mode 0, the two-tab layout.
            jumpType = getIntent().getIntExtra("jumpType", 0);
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_my_create;
    }

    @Override
    public void initNet() {
        super.initNet();
        // checkState copies this into the start time when state 1 or 2 is chosen.
        defaultStartTime = DateFormatUtils.getMondayByCurrent();//默认当前周一
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPage = findViewById(R.id.my_viewpager);
        ivBarLeft = findViewById(R.id.iv_bar_left);
        tvBarTitle = findViewById(R.id.tv_bar_title);
        llBarRight = findViewById(R.id.ll_bar_right);
        llTop = findViewById(com.obvelia.zhuzhai.R.id.ll_top);
        //单元管理扩展
        llPersonList = findViewById(R.id.ll_person_list);//人员列表
        llPersonKey = findViewById(R.id.ll_person_key);//搜索关键字
        llCheck1 = findViewById(R.id.ll_check_1);//检查状态
        llCheck2 = findViewById(R.id.ll_check_2);//检查状态 有隐患 无隐患
        tvTagTitle = findViewById(R.id.tv_tag_title);//标签栏 标题
        viewLine = findViewById(com.obvelia.zhuzhai.R.id.view_line);//分割线
        rlTag = findViewById(R.id.rl_tag);//标签栏整体
        ivPersonList = findViewById(R.id.iv_person_list);//右上角人员列表入口
        etPersonName = findViewById(R.id.et_person_name);//检索人员
        etPersonPhone = findViewById(R.id.et_person_phone);//电话
        tvNotPersonCheck = findViewById(R.id.tv_not_person_check);//不选择人员

        tvMyCreate = findViewById(R.id.tv_my_create);
        tvOtherCreate = findViewById(R.id.tv_other_create);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ivClose = findViewById(com.obvelia.zhuzhai.R.id.iv_close);
        tvChongZhi = findViewById(R.id.tv_chong_zhi);
        tvOk = findViewById(com.lantevo.video.R.id.tv_ok);
        tvCheckAll = findViewById(R.id.tv_check_state_all);
        tvCheckYi = findViewById(R.id.tv_check_state_yi);
        tvCheckWei = findViewById(R.id.tv_check_state_wei);
        tvCheckYou = findViewById(R.id.tv_check_state_you_yin);
        tvCheckWu = findViewById(R.id.tv_check_state_wu_yin);
        tvStartTime = findViewById(com.lantevo.video.R.id.tv_start_time);
        tvEndTime = findViewById(com.lantevo.video.R.id.tv_end_time);
        llDate = findViewById(com.lantevo.video.R.id.ll_date);
        llLocation = findViewById(com.obvelia.zhuzhai.R.id.ll_location);
        etKeyWord = findViewById(com.obvelia.zhuzhai.R.id.et_key_word);
        tvKeyName = findViewById(R.id.tv_key_name);
        tvKeyAddress = findViewById(R.id.tv_key_address);
        tvKeyNo = findViewById(R.id.tv_key_no);
        tvKeyZeRen = findViewById(R.id.tv_key_ze_ren);
        tvKeyZePhone = findViewById(R.id.tv_key_ze_phone);
        tvKeyNotcheck = findViewById(R.id.tv_no_check);
        tvUseAll = findViewById(R.id.tv_use_all);
        tvUseIng = findViewById(R.id.tv_use_ing);
        tvUseZx = findViewById(R.id.tv_use_zx);
        tvUseZw = findViewById(R.id.tv_use_zw);
        tvUseWk = findViewById(R.id.tv_use_wk);
        //end 搜索区域
        etPersonName.setEnabled(false);
        etPersonPhone.setEnabled(false);
        // The position of each view in these lists is the value sent, e.g. tvCheckWei at position
        // 2 gives Examine 2, so changing the order changes the query.
        checkStateList.add(tvCheckAll);
        checkStateList.add(tvCheckYi);
        checkStateList.add(tvCheckWei);
        checkStateList.add(tvCheckYou);
        checkStateList.add(tvCheckWu);

        keyList.add(tvKeyName);
        keyList.add(tvKeyAddress);
        keyList.add(tvKeyNo);
        keyList.add(tvKeyZeRen);
        keyList.add(tvKeyZePhone);
        keyList.add(tvKeyNotcheck);

        useList.add(tvUseAll);
        useList.add(tvUseIng);
        // Zx is added before Zw, so Zx sends UsageState 2 and Zw sends 3.
        useList.add(tvUseZx);
        useList.add(tvUseZw);
        useList.add(tvUseWk);
        //添加viewpapger 我创建的，他人创建的
        fragment1 = new MyMangerListFragment1();
        Bundle bundle = new Bundle();
        // Both fragments are the same class and differ only in createType (0 or 2); both also get
        // the mode and userId from the intent.
        bundle.putInt("createType", 0);
        bundle.putInt("jumpType", jumpType);//0 表示我的管理  ，1 表示单元管理  ，2 其他人管理
        bundle.putString("userId", userId);
        fragment1.setArguments(bundle);


        fragment2 = new MyMangerListFragment1();
        bundle = new Bundle();
        bundle.putInt("createType", 2);
        bundle.putInt("jumpType", jumpType);//0 表示我的管理  ，1 表示单元管理  ，2 其他人管理
        bundle.putString("userId", userId);
        fragment2.setArguments(bundle);


        fragments.add(fragment1);
        // fragment2 is still built in modes 1 and 2, but it is never added to the pager, and its
        // tab bar is hidden below, so currentIndex stays 0.
        if (jumpType == 0) {
            //只有我的管理才有他人管理
            fragments.add(fragment2);
        }
        mViewPage.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page inside the pager's retained range.
        mViewPage.setOffscreenPageLimit(fragments.size());

        // This text is replaced below according to the mode, and later by onEvent once counts
        // arrive.
        tvBarTitle.setText("我的管理");
        if (jumpType == 0) {
            tvBarTitle.setText("我的管理");
        } else if (jumpType == 1) {
            tvBarTitle.setText("单元管理");
        } else if (jumpType == 2) {
            tvBarTitle.setText(userName + "的管理");
        }

        // The inflated bar holds the add and search icons; the title field also anchors the add
        // popup and is hidden while the others' tab is shown.
        title = View.inflate(this, com.lantevo.video.R.layout.view_title_add, null);
        ImageView ivAdd = title.findViewById(com.lantevo.video.R.id.iv_add);
        ImageView ivSearch = title.findViewById(com.lantevo.video.R.id.iv_search);
        ivAdd.setImageResource(com.lantevo.video.R.mipmap.icon_show_more);
        llBarRight.addView(title);
        ivAdd.setOnClickListener(v2 -> showAddManage());
        ivSearch.setOnClickListener(v2 -> {
            //打开右侧筛选菜单
            mDrawerLayout.openDrawer(Gravity.END);

        });

        if (jumpType != 0) {
            //不是我的管理 顶部切换栏去掉
            llTop.setVisibility(View.GONE);
            ivAdd.setImageResource(com.lantevo.video.R.mipmap.ico_zhuanyi);
            // In modes 1 and 2 this listener replaces the menu listener set above, turning the add
            // icon into a transfer action.
            ivAdd.setOnClickListener(v -> {
                List<Info> listInfo = fragment1.getListInfo();
                //吧当前人列表数据传给选择房屋页面
                if (listInfo != null && listInfo.size() > 0) {
                    Intent intent = new Intent(MyCreateListActivity.this, ChooseTransferActivity.class);
                    intent.putExtra("menu_type", 3);
                    // The list goes out as sticky event 114 before the next screen starts, so a
                    // subscriber that registers later can still receive it; menu_type 3 marks this
                    // path apart from values 1 and 2 sent by the menu.
                    EventBeans.crate(114).data(listInfo).postSticky();
                    startActivity(intent);
                } else {
                    TSUtil.show("没有需要转移的数据");
                }

            });
            if (jumpType == 1) {
                //是单元管理
                llCheck1.setVisibility(View.GONE);
                llCheck2.setVisibility(View.GONE);
                llPersonKey.setVisibility(View.GONE);
                llPersonList.setVisibility(View.VISIBLE);
                ivPersonList.setVisibility(View.VISIBLE);
                tvTagTitle.setText("人员检索");
            } else if (jumpType == 2) {
                llCheck1.setVisibility(View.GONE);
                llCheck2.setVisibility(View.GONE);
                llPersonKey.setVisibility(View.GONE);
                llPersonList.setVisibility(View.GONE);
                rlTag.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        } else {
            //我的管理  展示默认标签栏
            llCheck1.setVisibility(View.VISIBLE);
            llCheck2.setVisibility(View.VISIBLE);
            llPersonKey.setVisibility(View.GONE);
            llPersonList.setVisibility(View.GONE);
            rlTag.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvTagTitle.setText("检查及隐患状态(仅选一项)");
        }

        // The own tab starts selected to match page 0 of the pager.
        tvMyCreate.setSelected(true);
        tvMyCreate.setOnClickListener(v -> {
            tvOtherCreate.setSelected(false);
            tvMyCreate.setSelected(true);
            // The keyword is cleared only when the tab actually changes, so tapping the current
            // tab keeps it; the other filters stay as they are either way.
            if (currentIndex == 1) {
                etKeyWord.setText("");
            }
            currentIndex = 0;
            mViewPage.setCurrentItem(0, false);
            title.setVisibility(View.VISIBLE);
        });
        tvOtherCreate.setOnClickListener(v -> {
            tvOtherCreate.setSelected(true);
            tvMyCreate.setSelected(false);
            if (currentIndex == 0) {
                etKeyWord.setText("");
            }
            currentIndex = 1;
            mViewPage.setCurrentItem(1, false);
            // Hiding the bar hides both the add and the search icons, so the drawer cannot be
            // opened from the others' tab.
            title.setVisibility(View.GONE);
        });

        View rlRight = findViewById(R.id.rl_right);
        ViewGroup.LayoutParams layoutParams = rlRight.getLayoutParams();

        layoutParams.width = DensityUtils.getPhoneWith(this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the drawer panel spans its parent's width;
        // this value replaces the one computed just above.
        layoutParams.width = -1;
        rlRight.setLayoutParams(layoutParams);

        // The region selector is added into llLocation, and its six ids become the region fields
        // in search.
        levelView = new FiveLevelView(this, llLocation, true);
        llLocation.addView(levelView.getContentView());

        tvStartTime.setOnClickListener(v -> showDatePop(tvStartTime));
        tvEndTime.setOnClickListener(v -> showDatePop(tvEndTime));
        ivClose.setOnClickListener(v -> mDrawerLayout.closeDrawer(Gravity.END));
        tvChongZhi.setOnClickListener(v -> chongZhi());
        // The drawer closes first and the search then runs with the current keyword text; no query
        // is sent before this tap.
        tvOk.setOnClickListener(v -> {
            mDrawerLayout.closeDrawer(Gravity.END);
            search(etKeyWord.getText().toString());
        });
        ivBarLeft.setOnClickListener(v -> finish());
        ivPersonList.setOnClickListener(v -> {
            startActivity(new Intent(MyCreateListActivity.this, PersonListActivity.class));
        });
        // The loop is fixed at 5: it covers all of checkStateList and useList but only the first
        // five of keyList, so the sixth key view is registered separately below.
        for (int i = 0; i < 5; i++) {
            checkStateList.get(i).setOnClickListener(this);
            keyList.get(i).setOnClickListener(this);
            useList.get(i).setOnClickListener(this);
        }
        tvKeyNotcheck.setOnClickListener(this);
        tvNotPersonCheck.setOnClickListener(this);


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Locating starts only while no province id is set, so a region chosen earlier
                // survives reopening the drawer; the reset clears the ids and starts locating
                // itself.
                if (TextUtils.isEmpty(levelView.getShengId())) {
                    levelView.startLocation();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }


    @Subscribe
    public void onEvent(EventBeans beans) {

        // Events 32 and 33 carry a count; the label shows the raw data, and parseInt throws
        // NumberFormatException if its string is not an integer.
        if (beans.event == 32) {
            tvMyCreate.setText("群主管理(" + beans.data + ")");
            myCreate = Integer.parseInt(beans.data.toString());
        } else if (beans.event == 33) {
            tvOtherCreate.setText("其它管理(" + beans.data + ")");
            otherCreate = Integer.parseInt(beans.data.toString());
        } else if (beans.event == 115 && jumpType == 1) {
            //选择人员返回事件
            CompanyPerson data = (CompanyPerson) beans.data;
            userId = data.UserId;
            etPersonName.setText(data.F_RealName);
            etPersonPhone.setText(data.F_Account);
            llPersonKey.setVisibility(View.VISIBLE);
            tvNotPersonCheck.setSelected(false);

        }
        //设置title
        if (jumpType == 0 && myCreate >= 0 && otherCreate >= 0) {
            tvBarTitle.setText("我的管理(" + (myCreate + otherCreate) + ")");
        } else if (jumpType == 1) {
            tvBarTitle.setText("单元管理(" + myCreate + ")");
        } else if (jumpType == 2) {
            tvBarTitle.setText(userName + "的管理(" + myCreate + ")");
        }


    }

    /**
     * 按筛选条件搜索
     */
    public void search(String search) {
        JsonObject jsonObject = new JsonObject();
        // The keyword goes into exactly one field chosen by searchKeyType, e.g. 3 gives OwnerName.
        // With -1, no branch matches and the text is dropped. After the sixth key entry is chosen,
        // searchKeyType is 0 and the box was emptied, so Name is sent empty.
        if (searchKeyType == 0) {
            jsonObject.addProperty("Name", search);
        } else if (searchKeyType == 1) {
            jsonObject.addProperty("Address", search);
        } else if (searchKeyType == 2) {
            jsonObject.addProperty("BuildingNo", search);
        } else if (searchKeyType == 3) {
            jsonObject.addProperty("OwnerName", search);
        } else if (searchKeyType == 4) {
            jsonObject.addProperty("OwnerPhone", search);
        }
        // The times are null until picked and empty after a reset; Gson stores a null string as a
        // JSON null.
        jsonObject.addProperty("BeginTime", starTime);
        jsonObject.addProperty("EndTime", endTiem);
        jsonObject.addProperty("Examine", searchType);
        jsonObject.addProperty("UsageState", usageState);
        jsonObject.addProperty("ProvinceId", levelView.getShengId());
        jsonObject.addProperty("CityId", levelView.getShiId());
        jsonObject.addProperty("AreaId", levelView.getQuId());
        jsonObject.addProperty("StreetId", levelView.getJieDaoId());
        jsonObject.addProperty("CommunityId", levelView.getSheQuId());
        jsonObject.addProperty("GridId", levelView.getWangGeId());


        // On tab 0, ISAdmin is 0, except in mode 1 with a picked user, where the userId overload
        // is called without ISAdmin. In mode 0 the property is added twice, but addProperty
        // replaces the earlier member. Tab 1 sends ISAdmin 2 and is only reachable in mode 0.
        if (currentIndex == 0) {
            if (jumpType == 0) {
                jsonObject.addProperty("ISAdmin", 0);
            }
            if (jumpType == 1 && !TextUtils.isEmpty(userId)) {
                fragment1.search(userId, jsonObject);
            } else {
                jsonObject.addProperty("ISAdmin", 0);
                fragment1.search(jsonObject);
            }
        } else if (currentIndex == 1) {
            if (jumpType == 0) {
                jsonObject.addProperty("ISAdmin", 2);
            }
            fragment2.search(jsonObject);
        }
    }


    /**
     * 时间选择器弹窗
     */
    public void showDatePop(final TextView textView) {
        // A new popup is built on every tap and overwrites datePop and mDatePicker, so the confirm
        // listener reads the picker of the popup now showing.
        datePop = PopupBuilder.create(this)
                .setContentView(com.lantevo.video.R.layout.pop_select_date)
                .setOnClickListener(com.lantevo.video.R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(com.lantevo.video.R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months start at 0, hence the +1; no part is zero-padded, so
                        // single-digit months and days appear as one digit in both the label and
                        // the stored string.
                        String selectTime = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(selectTime);
                        if (textView == tvStartTime) {
                            starTime = selectTime;
                        } else {
                            endTiem = selectTime;
                        }

                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        mDatePicker = datePop.getView(com.lantevo.video.R.id.dp_select_date);
        // Each end bounds the other once it holds a value: the end picker cannot go before the
        // start, and the start picker cannot go past the end.
        if (textView == tvEndTime) {
            if (!TextUtils.isEmpty(starTime)) {

                mDatePicker.setMinDate(DateFormatUtils.string2TimeStamp(starTime));
            }
        }
        if (textView == tvStartTime) {
            if (!TextUtils.isEmpty(endTiem)) {
                mDatePicker.setMaxDate(DateFormatUtils.string2TimeStamp(endTiem));
            }
        }

        // The popup is shown at the bottom, over the ll_content view.
        datePop.showAtLocation(findViewById(com.lantevo.video.R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 添加管理
     */
    private void showAddManage() {
        // Rebuilt on every tap and dropped below the title bar view.
        addManage = PopupBuilder.create(this)
                .setContentView(R.layout.pop_my_create_add_manage_menu)
                .setWidth(400)
                .setBackGroundLevel(0.5f)//半透明窗口
                .setIsDimEnabled(true)//暗色模式
                .setOnClickListener(com.lantevo.video.R.id.ll_add, v -> {
                    //主动设置的添加管理
                    Intent intent = new Intent(MyCreateListActivity.this, ChooseTransferActivity.class);
                    // Both menu entries open the same activity and differ only in menu_type, 1
                    // here and 2 below.
                    intent.putExtra("menu_type", 1);
                    startActivity(intent);
                    addManage.dismiss();
                })
                .setOnClickListener(com.lantevo.video.R.id.ll_zhuan_yi, v -> {
                    //转移单元
                    Intent intent = new Intent(MyCreateListActivity.this, ChooseTransferActivity.class);
                    intent.putExtra("menu_type", 2);
                    startActivity(intent);
                    addManage.dismiss();
                })
                .create();

        addManage.showAsDropDown(title);

    }

    @Override
    public void onClick(View v) {
        // Views are routed by list membership; a view found in no list and not equal to
        // tvNotPersonCheck does nothing.
        if (checkStateList.contains(v)) {
            checkState((TextView) v);
        } else if (keyList.contains(v)) {
            selectTextByList((TextView) v, keyList);
        } else if (useList.contains(v)) {
            selectTextByList((TextView) v, useList);
        } else if (v == tvNotPersonCheck) {
            //不选择人员
            userId = "";
            tvNotPersonCheck.setSelected(true);
            llPersonKey.setVisibility(View.GONE);
            etPersonName.setText("");
            etPersonPhone.setText("");
        }
    }

    private void selectTextByList(TextView tv, List<TextView> listText) {
        // The early return makes each list single-choice, so tapping the selected entry keeps it
        // selected; past it, the toggle always selects tv.
        if (tv.isSelected()) {
            return;
        }
        tv.setSelected(!tv.isSelected());
        if (tv.isSelected()) {
            //选中后 列表内单选
            if (listText == keyList) {
                etKeyWord.setEnabled(true);
            }
            // Records the tapped entry's index and deselects every other entry in the same list.
            for (int i = 0; i < listText.size(); i++) {
                TextView textView = listText.get(i);
                if (textView == tv) {
                    if (listText == keyList) {
                        searchKeyType = i;
                        // Index 5 is tvKeyNotcheck, the sixth key entry, which disables the
                        // keyword box instead of naming a field.
                        if (i == 5) {
                            //未核查
                            searchKeyType = 0;//查询关键字无效了
                            etKeyWord.setText("");
                            etKeyWord.setEnabled(false);
                        } else {
                            etKeyWord.setEnabled(true);
                        }
                    } else if (listText == useList) {
                        usageState = i;
                    }
                } else {
                    textView.setSelected(false);
                }
            }
        } else {
            //取消选中
            if (listText == keyList) {
                etKeyWord.setText("");
                etKeyWord.setEnabled(false);
            }
        }
    }

    private void checkState(TextView tvState) {
        // Same single-choice rule as selectTextByList: a selected entry cannot be unselected by
        // tapping it.
        if (tvState.isSelected()) {
            return;
        }
        tvState.setSelected(!tvState.isSelected());
        if (tvState.isSelected()) {
            for (int i = 0; i < checkStateList.size(); i++) {
                TextView textView = checkStateList.get(i);
                if (textView == tvState) {
                    searchType = i;
                } else {
                    textView.setSelected(false);
                }
            }

        } else {
            //未选中  默认选中全部  还要设空
            searchType = 0;

        }
        // Only states 1 and 2 enable and show the date row, prefilling the start with
        // defaultStartTime and keeping any end time. States 0, 3 and 4 clear both times and hide
        // the row. For example, tapping tvCheckYou gives searchType 3 and clears both times.
        if (searchType == 0) {//全部
            tvStartTime.setEnabled(false);
            tvEndTime.setEnabled(false);
            tvStartTime.setText("");
            tvEndTime.setText("");
            tvStartTime.setHint("开始时间");
            tvEndTime.setHint("结束时间");
            starTime = "";
            endTiem = "";
            llDate.setVisibility(View.GONE);
        } else if (searchType == 1) {//已核查
            tvStartTime.setEnabled(true);
            tvEndTime.setEnabled(true);
            tvStartTime.setText(defaultStartTime);
            starTime = defaultStartTime;
            llDate.setVisibility(View.VISIBLE);
        } else if (searchType == 2) {//未核查
            tvStartTime.setEnabled(true);
            tvEndTime.setEnabled(true);
            tvStartTime.setText(defaultStartTime);
            starTime = defaultStartTime;
            llDate.setVisibility(View.VISIBLE);
        } else if (searchType == 3) {//有隐患
            tvStartTime.setText("");
            tvEndTime.setText("");
            tvStartTime.setHint("开始时间");
            tvEndTime.setHint("结束时间");
            starTime = "";
            endTiem = "";
            tvStartTime.setEnabled(false);
            tvEndTime.setEnabled(false);
            llDate.setVisibility(View.GONE);
        } else if (searchType == 4) {//无隐患
            tvStartTime.setText(defaultStartTime);
            starTime = defaultStartTime;
            tvStartTime.setText("");
            tvEndTime.setText("");
            tvStartTime.setHint("开始时间");
            tvEndTime.setHint("结束时间");
            starTime = "";
            endTiem = "";
            tvStartTime.setEnabled(false);
            tvEndTime.setEnabled(false);
            llDate.setVisibility(View.GONE);
        }
    }

    private void chongZhi() {
        //重置   所有搜索条件 清空 时间清空 行政区划重新定位
        for (int i = 0; i < 5; i++) {
            checkStateList.get(i).setSelected(false);
            keyList.get(i).setSelected(false);
            useList.get(i).setSelected(false);
        }
        tvKeyNotcheck.setSelected(false);
        searchType = 0;//全部
        // -1 matches no branch in search, so no keyword field is sent until a key entry is tapped
        // again.
        searchKeyType = -1;//搜索条件
        usageState = 0;//用途全部
        etKeyWord.setText("");
        tvStartTime.setEnabled(false);
        tvEndTime.setEnabled(false);
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvStartTime.setHint("开始时间");
        tvEndTime.setHint("结束时间");
        starTime = "";
        endTiem = "";
        llDate.setVisibility(View.GONE);
        // The picked person is only reset in mode 1, the only mode with the person picker.
        if (jumpType == 1) {
            userId = "";
            tvNotPersonCheck.setSelected(false);
            llPersonKey.setVisibility(View.GONE);
            etPersonName.setText("");
            etPersonPhone.setText("");
        }
        // Seven ids and seven names are blanked before locating again, so the drawer's open
        // listener will not skip locating.
        levelView.setIds("", "", "", "", "", "", "");
        levelView.setNames("", "", "", "", "", "", "");
        levelView.startLocation();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }
}
