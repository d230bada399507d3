/*
 * MainActivity is the main screen. It shows five fragment pages in a ViewPager driven by a bottom
 * navigation bar, and opening the last page requires a login. initView restores the logged-in
 * user's ZuZiModel, makes sure a device id exists, starts BaoHuoService and shows a draggable
 * floating image. A Timer and a main-thread Handler swap that image among twelve icons every three
 * minutes, and onDestroy stops the timer, the pending messages and the service. The activity also
 * checks for version updates and reacts to events 5, 8, 27 and 100 from other screens, one of
 * which saves an organisation change under ZUZIMODEL_KEY.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.AppFragment;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.LogUtils;
import alan.utils.SPUtil;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.MessageModel;
import com.valratro.lib_public.model.ZuZiModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.MovingDraggable;
import com.landera.anjiangtong.model.VersionInfo;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.serivce.BaoHuoService;
import com.landera.anjiangtong.utils.DownloadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class MainActivity extends AppActivity {

    private BottomNavigationView bottomNavigation;
    private AppPresenter appPresenter = new AppPresenter();
    private DownloadUtils mDownloadUtils;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager main_viewpager;
    private int currentIndex;
    /**
     * The user id is appended once in initView and not later. Event 100 saves under whatever key
     * was built then.
     */
    private String ZUZIMODEL_KEY = "ZuZiModel";
    /**
     * Twelve entries, indexed 0 to 11, which matches the randInt(0, 11) calls that pick the
     * floating icon.
     */
    private int[] icons={R.mipmap.shu_icon,R.mipmap.niu_icon,R.mipmap.hu_icon,R.mipmap.tu_icon
            ,R.mipmap.long_icon,R.mipmap.she_icon,R.mipmap.ma_icon,R.mipmap.yang_icon
            ,R.mipmap.hou_icon,R.mipmap.ji_icon,R.mipmap.gou_icon,R.mipmap.zhu_icon};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {

    }

    @Override
    protected Object getContentLayout() {
        return com.lantevo.video.R.layout.activity_main;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        if (AnJianTongApplication.getLoginInfo() != null)
            ZUZIMODEL_KEY += AnJianTongApplication.getLoginInfo().UserId;
        ZuZiModel zuZiModle = null;
        try {
            // A failed read is ignored, and the default model below is used instead.
            zuZiModle = (ZuZiModel) SPUtil.getSerializable(ZUZIMODEL_KEY);
        } catch (Exception exception) {

        }
        if (zuZiModle == null)
            zuZiModle = new ZuZiModel("0", "普通用户");
        if (AnJianTongApplication.getLoginInfo() != null)
            AnJianTongApplication.getLoginInfo().zuZiModel = zuZiModle;
        main_viewpager = findViewById(com.lantevo.video.R.id.main_viewpager);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        TitleBarUtil.setColor(com.lantevo.video.R.color.base_transparent, this);
        //获取页面集合
        fragmentList.add(new CheckFragment());
        fragmentList.add(new ShouYeJiuFragment());
        fragmentList.add(new ServiceFragment());
        fragmentList.add(new MapFragment());
        fragmentList.add(new MyFragment());
        MViewPagerAdapter MViewPagerAdapte = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        main_viewpager.setAdapter(MViewPagerAdapte);
        // A limit of 5 exceeds the four neighbours any page can have, so all five fragments stay
        // alive while the user switches tabs.
        main_viewpager.setOffscreenPageLimit(5);
        main_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((AppFragment) fragmentList.get(position)).onPageSelected();
                setSelected(position);
            }
        });
        if(TextUtils.isEmpty(AnJianTongApplication.getDevicesId()))
            AnJianTongApplication.setDevicesId(SPUtil.getString("devicesId",FileUtil.getUUIDByRules16()));
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.room_fragment) {
                main_viewpager.setCurrentItem(0, false);
            } else if (item.getItemId() == R.id.info_fragment) {
                main_viewpager.setCurrentItem(1, false);
            } else if (item.getItemId() == R.id.service_fragment) {
                main_viewpager.setCurrentItem(2, false);
            } else if (item.getItemId() == R.id.map_fragment) {
                main_viewpager.setCurrentItem(3, false);
            } else if (item.getItemId() == R.id.my_fragment) {
                // Without a login, the login screen opens and the pager stays on its current page,
                // although returning true still marks the item selected.
                if (AnJianTongApplication.getLoginInfo() == null)
                    startActivity(new Intent(this, LoginActivity.class));
                else {
                    setSelected(4);
                    main_viewpager.setCurrentItem(4, false);
                }
            }
            return true;
        });
        // Selecting the item runs the listener above, so the app opens on page 2.
        bottomNavigation.setSelectedItemId(R.id.service_fragment);
        if (serviceIntent == null)
            serviceIntent = new Intent(this, BaoHuoService.class);
        // The service is stopped again in onDestroy using the same intent.
        startService(serviceIntent);
        showZodiac();
    }

    private void setSelected(int position) {
        // Reapplies the transparent title bar color on every page except index 4, and only on API
        // 19 or later.
        if (Build.VERSION.SDK_INT >= 19 && position != 4)
            TitleBarUtil.setColor(com.lantevo.video.R.color.base_transparent, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bound company data on every resume, not just the first one.
        appPresenter.getUserBinding(new DialogObserver<MDataInfo>(this) {
            @Override
            public void onResponse(MDataInfo data) {
                //获取绑定企业
                AnJianTongApplication.setmDataInfo(data);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getVersionInfo(new DialogObserver<VersionInfo>(this) {
            @Override
            public void onResponse(VersionInfo data) {
                showVersionUpdate(data);
            }
        });
    }

    private XToast toast;
    private Intent serviceIntent;
    private Timer timer;

    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        // Drops any queued tick, so updateZodiac does not run against a destroyed activity.
        mHandler.removeMessages(0);
        stopService(serviceIntent);
        super.onDestroy();
    }

    private void showVersionUpdate(VersionInfo info) {
        if (info != null) {
            // Event 105 carries CompanyShow whenever a response arrives, even if no update is
            // offered.
            EventBeans.crate(105).setData(info.CompanyShow).post();
            // Prompts only when Version is above the installed version code and Show is 1. The
            // created DownloadUtils then enables the onRestart re-check.
            if (info.Version > AnJianTong.getVersionCode(MainActivity.this) && info.Show == 1) {
                mDownloadUtils = new DownloadUtils(this, info);
                mDownloadUtils.showVersionUpdate(this);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mDownloadUtils != null && mDownloadUtils.downloadManagerStatus != DownloadManager.STATUS_RUNNING) {
            appPresenter.getVersionInfo(new DialogObserver<VersionInfo>(this) {
                @Override
                public void onResponse(VersionInfo data) {
                    // With version code 10 installed, Force 10 re-prompts and Force 9 does not.
                    if (data.Force >= AnJianTong.getVersionCode(MainActivity.this))
                        showVersionUpdate(data);
                }
            });
        }

    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 5) {
            main_viewpager.setCurrentItem(0);
            setSelected(0);
        } else if (beans.event == 8) {
            // Event 8 clears the stored login, so the next tap on the last tab opens
            // LoginActivity.
            AnJianTongApplication.setLoginInfo(null);
        } else if (beans.event == 27) {
            MessageModel model = (MessageModel) beans.data;
            appPresenter.postReadMessage(model.PushId, model.PushReadId, model.DataId, model.NewsId, model.PushForm, new QuickObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // Event 26 is posted with PushReadId only after the server accepts the read
                    // mark. Nothing is posted on failure.
                    EventBeans.crate(26).setData(model.PushReadId).post();
                }
            });
        }else if (beans.event == 100) {
            LogUtils.i("====切换组织了===");
            ZuZiModel zuZiModle = (ZuZiModel) beans.data;
            // Event 100 requires a stored login, since the model is attached to it before it is
            // saved again and event 101 is posted.
            AnJianTongApplication.getLoginInfo().zuZiModel = zuZiModle;
            AnJianTongApplication.setLoginInfo(AnJianTongApplication.getLoginInfo());
            EventBeans.crate(101).post();
            try{
                // Saving under the per-user key lets this activity and LoginActivity restore this
                // organisation on the next start. A write failure is only logged.
                SPUtil.setSerializable(ZUZIMODEL_KEY, zuZiModle);
            }catch (IOException e){
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //MainActivity将不做任何返回相应
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Sends the user to the home screen instead of finishing, so this activity and its timer
        // keep running.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Bound to the main looper, so the update of the toast image runs on the UI thread even though
     * the timer fires on its own thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateZodiac();
            }
        }
    };

    //获取max 到 min的随机数
    public int randInt(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive, so randInt(0, 11) calls nextInt(12) and returns 0 to 11. max
        // must not be below min, because nextInt rejects a bound of zero or less.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        };
        // The first tick fires immediately and then every 180000 ms, which is three minutes. The
        // immediate tick re-picks the icon chosen in showZodiac.
        timer.schedule(timerTask, 0, 1000*60*3);
    }

    private void showZodiac() {
        // The toast must exist before startTimer runs, because each tick calls updateZodiac, which
        // uses it.
        currentIndex=randInt(0,11);
        toast = new XToast(this)
                .setContentView(R.layout.layout_suspended_window)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setImageResource(R.id.iv_zodiac,icons[currentIndex])
                .setDraggable(new MovingDraggable())
                .setOnClickListener(R.id.iv_zodiac, new XToast.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(XToast<?> toast, ImageView view) {
                        // Tapping the floating image opens the introductory video route.
                        ARouter.getInstance().build("/video/video/introductoryvideo").navigation();
                    }
                });
        toast.show();
        startTimer();
    }

    public void updateZodiac() {
        // Each pick is independent, so the same icon can be shown twice in a row.
        currentIndex=randInt(0,11);
        toast.setImageResource(R.id.iv_zodiac,icons[currentIndex]);
    }


}
