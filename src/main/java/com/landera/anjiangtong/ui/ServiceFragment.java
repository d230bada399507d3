/*
 * Builds a service home screen from several horizontal tile strips (law types, videos, company and
 * product recommendations, an activity banner, quiz categories) plus an auto-advancing image
 * pager. initView wires the fixed navigation taps, places a TopFragment, sets up the pager and
 * starts a background timer thread. initNet then starts six loaders; each first renders a locally
 * cached list, then replaces it with the network result and writes that result back to the cache.
 * Each add…View method clears its container before inflating tiles, so the cached render and the
 * network render replace each other instead of stacking. The timer thread and MHandler share the
 * pager: the thread posts a tick every three seconds, the handler advances one page, and
 * onDestroyView interrupts the thread.
 */
package com.landera.anjiangtong.ui;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppFragment;
import alan.compress.CompressImageFactory;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DataCacheUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.XiaoFangType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.model.TypeModel;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.net.AppPresenter;
import com.lantevo.video.ui.AnQuanChanPinDetailActivity;
import com.lantevo.video.ui.AnQuanFuWuDetailActivity;
import com.lantevo.video.ui.DouYinWebActivity;
import com.lantevo.video.ui.HuoDongDetailActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class ServiceFragment extends AppFragment {

    private RadioGroup rg_dot;
    private LinearLayoutCompat llcVideoList;
    private LinearLayoutCompat llcChanPinTuiJian;
    private LinearLayoutCompat llcGongSiTuiJian;
    private LinearLayoutCompat llcXueXi;
    private LinearLayoutCompat llcZaiXian;
    private ImageFilterView ifvHuoDong;
    private RelativeLayout rl_gong_si_tui_jian;
    private RelativeLayout rl_chan_pin_tui_jian;
    private HorizontalScrollView hsv_gs;
    private HorizontalScrollView hsv_cp;
    private ViewPager viewPager;
    /**
     * Drawable ids shown by the pager, one page each; the dots in rg_dot are matched to pages by
     * position modulo their count, not by this array's length.
     */
    private Integer[] images = {R.mipmap.fragment_service_01, R.mipmap.fragment_service_02, R.mipmap.fragment_service_03};

    //公司推荐
    private static final String gong_si_type_id = "2f4aeb7f-47c9-4048-bb2f-380938a1f444";

    //产品推荐
    private static final String chan_pin_type_id = "0d173a9b-56eb-4c9f-9f0c-1c7cbfee2284";

    /**
     * Created in initView before the timer thread starts, because that thread's loop sends its
     * ticks to this handler.
     */
    private MHandler handler;
    private Thread autoThread;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rg_dot = findViewById(R.id.rg_dot);
        llcVideoList = findViewById(R.id.llc_video_list);
        llcGongSiTuiJian = findViewById(R.id.llc_gong_si_tui_jian);
        llcChanPinTuiJian = findViewById(R.id.llc_chan_pin_tui_jian);
        llcXueXi = findViewById(R.id.llc_xue_xi);
        llcZaiXian = findViewById(R.id.llc_zai_xian);
        ifvHuoDong = findViewById(R.id.ifv_huo_dong);
        viewPager = findViewById(R.id.view_page);
        rl_gong_si_tui_jian = findViewById(R.id.rl_gong_si_tui_jian);
        rl_chan_pin_tui_jian = findViewById(R.id.rl_chan_pin_tui_jian);
        hsv_gs = findViewById(R.id.hsv_gs);
        hsv_cp = findViewById(R.id.hsv_cp);

        // The four focus tiles pass jv_jiao 0, 2, 1 and 3 in that order, so tile 02 sends 2 and
        // tile 03 sends 1; the value is not the tile's ordinal.
        findViewById(R.id.iv_jv_jiao_01).setOnClickListener(v -> ARouter.getInstance().build("/video/video/jiaodianguanchalist").withInt("jv_jiao", 0).navigation());
        findViewById(R.id.iv_jv_jiao_02).setOnClickListener(v -> ARouter.getInstance().build("/video/video/jiaodianguanchalist").withInt("jv_jiao", 2).navigation());
        findViewById(R.id.iv_jv_jiao_03).setOnClickListener(v -> ARouter.getInstance().build("/video/video/jiaodianguanchalist").withInt("jv_jiao", 1).navigation());
        findViewById(R.id.iv_jv_jiao_04).setOnClickListener(v -> ARouter.getInstance().build("/video/video/jiaodianguanchalist").withInt("jv_jiao", 3).navigation());

        findViewById(R.id.rl_xue_fa).setOnClickListener(v -> ARouter.getInstance().build("/video/video/faguilist").navigation());
        findViewById(R.id.rl_qu_wei_shi_pin).setOnClickListener(v -> ARouter.getInstance().build("/video/video/videolist").navigation());
        // Same route as the focus tiles above but with no jv_jiao extra.
        findViewById(R.id.rl_jv_jiao_an_quan).setOnClickListener(v -> ARouter.getInstance().build("/video/video/jiaodianguanchalist").navigation());
        findViewById(R.id.rl_zai_xian_xue_xi).setOnClickListener(v -> ARouter.getInstance().build("/lib_zhishitiku/zhishitiku/zhishitiku").navigation());
        rl_gong_si_tui_jian.setOnClickListener(v -> ARouter.getInstance().build("/video/video/shangchenglist").navigation());
        rl_chan_pin_tui_jian.setOnClickListener(v -> ARouter.getInstance().build("/video/video/anquanchanpinlist").navigation());
        findViewById(R.id.rl_huo_dong).setOnClickListener(v -> ARouter.getInstance().build("/video/video/huodonglist").navigation());

        // Both this row and the llc_wu_lian view open the same equipment route.
        findViewById(R.id.rl_wu_lian).setOnClickListener(v -> ARouter.getInstance().build("/lib_equipment/equipment_user_data/").navigation());
        findViewById(R.id.llc_wu_lian).setOnClickListener(v -> ARouter.getInstance().build("/lib_equipment/equipment_user_data/").navigation());

        // Puts a new TopFragment into fl_content_service through this fragment's child fragment
        // manager, replacing anything already in that container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_service, new TopFragment()).commit();

        // Pages are bound from the three image ids; each page opens XiaoAnJianExplainActivity with
        // its pager position as the "page" extra.
        viewPager.setAdapter(new QuickPagerAdapter<Integer>(Arrays.asList(images), R.layout.app_shou_ye_looper, true) {
            @Override
            public void onBind(QuickPagerHolder<Integer> holder, Integer imageId, int position) {
                // The drawable is compressed into a new bitmap every time a page is bound, not
                // once per image.
                Bitmap bitmap = CompressImageFactory.create(imageId).compress(getActivity());
                ((ImageView) holder.getView(com.liys.view.R.id.image)).setImageBitmap(bitmap);
                holder.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), XiaoAnJianExplainActivity.class);
                    intent.putExtra("page", position);
                    startActivity(intent);
                });
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot index in range when the page position is larger than the dot
                // count; for example page 4 with 3 dots checks dot 1.
                int index = position % rg_dot.getChildCount();
                RadioButton radioButton = (RadioButton) rg_dot.getChildAt(index);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The handler keeps only a weak reference to this fragment, and the thread started next is
        // stopped in onDestroyView.
        handler = new MHandler(this);
        autoViewPager();
    }

    @Override
    protected void initNet() {
        super.initNet();
        // The six loaders run independently and each one fills only its own container, so their
        // order here does not matter.
        getLawType();//法律法规
        getVideoList();//趣味视频
        getGongSiTuiJian();//公司推荐
        getChanPinTuiJian();//产品推荐
        getHuoDongList();//活动
        getQuestionType();//在线学习
    }

    //法律法规
    private void getLawType() {
        // The cached list is drawn on the UI thread through runOnUiThread and only when it is
        // non-empty; it uses the same key that saveFile below writes to.
        DataCacheUtils.readLocalData("cache_service_xuexie", typeModels -> {
            if (typeModels != null && typeModels.size() > 0) {
                getActivity().runOnUiThread(() -> addXueXiView(typeModels));
            }
        });

        // A null or empty network result leaves the cached tiles in place and does not overwrite
        // the cache; errors are shown as a toast after the observer's own handling.
        new AppPresenter().getFaGuiTypeList(new QuickObserver<List<TypeModel>>(getActivity()) {
            @Override
            public void onResponse(List<TypeModel> data) {
                if (data != null && data.size() > 0) {
                    addXueXiView(data);
                    DataCacheUtils.saveFile("cache_service_xuexie", data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TSUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Rebuilds the law-type strip as at most ten logo tiles plus one fixed trailing tile, and each
     * tile opens the law list at a position.
     */
    private void addXueXiView(List<TypeModel> data) {
        llcXueXi.removeAllViews();
        // Caps the strip at ten tiles; with 12 types, tiles 0–9 are built and types 10 and 11 get
        // no tile of their own.
        for (int i = 0; i < data.size() && i < 10; i++) {
            View view = View.inflate(getActivity(), R.layout.view_service_image_xue_xi, null);
            ImageFilterView imageFilterView = view.findViewById(R.id.imageView);
            // The logo is loaded only when F_Logo is non-empty, so a blank logo leaves the
            // layout's default image.
            if (!TextUtils.isEmpty(data.get(i).F_Logo))
                ImageLoader.displayImage(imageFilterView, data.get(i).F_Logo);
            llcXueXi.addView(view);
            // The index is stored as the view tag and read back in the click lambda, which then
            // passes it as xue_xi_position.
            view.setTag(i);
            view.setOnClickListener(v -> {
                int position = (int) view.getTag();
                ARouter.getInstance().build("/video/video/faguilist").withInt("xue_xi_position", position).navigation();
            });
        }
        // The trailing tile shows a fixed image and passes data.size(), not an item index; with 12
        // types it sends 12 even though only tiles 0–9 exist.
        View view = View.inflate(getActivity(), R.layout.view_service_image_xue_xi, null);
        ImageFilterView imageFilterView = view.findViewById(R.id.imageView);
        imageFilterView.setImageResource(R.mipmap.fragment_service_08);
        llcXueXi.addView(view);
        view.setOnClickListener(v -> {
            ARouter.getInstance().build("/video/video/faguilist").withInt("xue_xi_position", data.size()).navigation();
        });
    }

    //在线学习
    private void getQuestionType() {
        DataCacheUtils.readLocalData("cache_service_tiku", xiaoFangTypes -> {
            if (xiaoFangTypes != null && xiaoFangTypes.size() > 0) {
                getActivity().runOnUiThread(() -> addTiKuView(xiaoFangTypes));
            }
        });

        // Uses the quiz library's own presenter and a dialog observer; unlike the law loader, no
        // error handling is added here.
        new com.valratro.lib_zhishitiku.net.AppPresenter()
                .getTypeList(new DialogObserver<List<XiaoFangType>>(getActivity()) {
                    @Override
                    public void onResponse(List<XiaoFangType> data) {
                        if (data != null && data.size() > 0) {
                            addTiKuView(data);
                            DataCacheUtils.saveFile("cache_service_tiku", data);
                        }
                    }
                });
    }

    /**
     * Follows the same pattern as the law strip, with up to ten tiles, the index as tag and an
     * empty-logo guard, but adds no trailing tile.
     */
    private void addTiKuView(List<XiaoFangType> data) {
        llcZaiXian.removeAllViews();
        for (int i = 0; i < data.size() && i < 10; i++) {
            View view = View.inflate(getActivity(), R.layout.view_service_image_zai_xian, null);
            ImageFilterView imageFilterView = view.findViewById(R.id.imageView);
            if (!TextUtils.isEmpty(data.get(i).F_Logo))
                ImageLoader.displayImage(imageFilterView, data.get(i).F_Logo);
            llcZaiXian.addView(view);
            view.setTag(i);
            view.setOnClickListener(v -> {
                int zai_xian_position = (int) view.getTag();
                ARouter.getInstance()
                        .build("/lib_zhishitiku/zhishitiku/zhishitiku")
                        .withInt("zai_xian_position", zai_xian_position)
                        .navigation();
            });
        }
    }

    //公司推荐
    private void getGongSiTuiJian() {
        DataCacheUtils.readLocalData("cache_service_gongsi", servicesModels -> {
            if (servicesModels != null && servicesModels.size() > 0) {
                getActivity().runOnUiThread(() -> addGongSiView(servicesModels));
            }
        });

        // Requests through the company type id; the response is cached under its own key so the
        // next open can draw it at once.
        Page page = new Page(3, 1);
        new AppPresenter().getPageServiceList(page, gong_si_type_id, new QuickObserver<List<ServicesModel>>(getActivity()) {
            @Override
            public void onResponse(List<ServicesModel> data) {
                if (data != null && data.size() > 0) {
                    addGongSiView(data);
                    DataCacheUtils.saveFile("cache_service_gongsi", data);
                }
            }
        });
    }

    /**
     * Each company tile carries its whole ServicesModel as its tag, and the detail screen also
     * receives the fixed company type id.
     */
    private void addGongSiView(List<ServicesModel> data) {
        llcGongSiTuiJian.removeAllViews();
        for (int i = 0; i < data.size() && i < 10; i++) {
            View view = View.inflate(getActivity(), R.layout.view_service_image_gong_si, null);
            ImageFilterView imageFilterView = view.findViewById(R.id.imageView);
            // Unlike the law and quiz strips, this strip passes Logo to the loader without
            // checking whether it is empty.
            ImageLoader.displayImage(imageFilterView, data.get(i).Logo);
            llcGongSiTuiJian.addView(view);
            view.setTag(data.get(i));
            view.setOnClickListener(v -> {
                ServicesModel servicesModel = (ServicesModel) view.getTag();
                Intent intent = new Intent(getActivity(), AnQuanFuWuDetailActivity.class);
                intent.putExtra("ServicesModel", servicesModel);
                intent.putExtra("F_ItemDetailId", gong_si_type_id);
                startActivity(intent);
            });
        }
    }

    //推荐视频
    private void getVideoList() {
        DataCacheUtils.readLocalData("cache_service_video", videoModels -> {
            // The null/empty check runs inside the UI-thread runnable here, so a UI hop is posted
            // even when the cache has nothing.
            getActivity().runOnUiThread(() -> {
                if (videoModels != null && videoModels.size() > 0) {
                    addVideoView(videoModels);
                }
            });
        });
        new AppPresenter().getShipinList(1, 1, new DialogObserver<List<VideoModel>>(getActivity()) {
            @Override
            public void onResponse(List<VideoModel> data) {
                if (data != null && data.size() > 0) {
                    // Replaces the cached video tiles only when the network returns at least one
                    // item.
                    addVideoView(data);
                    DataCacheUtils.saveFile("cache_service_video", data);
                }
            }
        });
    }

    /**
     * Builds up to ten video tiles; tapping a tile opens DouYinWebActivity with that tile's
     * VideoModel.
     */
    private void addVideoView(List<VideoModel> data) {
        llcVideoList.removeAllViews();
        for (int i = 0; i < data.size() && i < 10; i++) {
            View view = View.inflate(getActivity(), R.layout.view_service_image_video, null);
            ImageFilterView imageFilterView = view.findViewById(R.id.imageView);
            ImageLoader.displayImage(imageFilterView, data.get(i).Logo);
            llcVideoList.addView(view);
            view.setTag(data.get(i));
            view.setOnClickListener(v -> {
                VideoModel videoModel = (VideoModel) view.getTag();
                Intent intent = new Intent(getActivity(), DouYinWebActivity.class);
                intent.putExtra("VideoModel", videoModel);
                startActivity(intent);
            });
        }
    }

    //产品推荐
    private void getChanPinTuiJian() {
        // Same cache-then-network flow as the video loader, with the emptiness check done on the
        // UI thread.
        DataCacheUtils.readLocalData("cache_service_chanpin", chanPinModels -> {
            getActivity().runOnUiThread(() -> {
                if (chanPinModels != null && chanPinModels.size() > 0) {
                    addChanPinView(chanPinModels);
                }
            });
        });

        Page page = new Page(5, 1);
        new AppPresenter().getAnQuanChanPinList(page, chan_pin_type_id, new QuickObserver<List<ChanPinModel>>(getActivity()) {
            @Override
            public void onResponse(List<ChanPinModel> data) {
                if (data != null && data.size() > 0) {
                    addChanPinView(data);
                    DataCacheUtils.saveFile("cache_service_chanpin", data);
                }
            }
        });
    }

    /**
     * Product tiles also show ProductName under the logo, and the detail screen always receives
     * "type" 1 from this strip.
     */
    private void addChanPinView(List<ChanPinModel> data) {
        llcChanPinTuiJian.removeAllViews();
        for (int i = 0; i < data.size() && i < 10; i++) {
            View view = View.inflate(getActivity(), R.layout.view_service_image_chan_pin, null);
            ImageFilterView imageFilterView = view.findViewById(R.id.imageFilterView);
            TextView tv_chan_pin_name = view.findViewById(R.id.tv_chan_pin_name);
            ImageLoader.displayImage(imageFilterView, data.get(i).Logo);
            tv_chan_pin_name.setText(data.get(i).ProductName);
            llcChanPinTuiJian.addView(view);
            view.setTag(data.get(i));
            view.setOnClickListener(v -> {
                ChanPinModel chanPinModel = (ChanPinModel) view.getTag();
                Intent intent = new Intent(getActivity(), AnQuanChanPinDetailActivity.class);
                intent.putExtra("ChanPinModel", chanPinModel);
                intent.putExtra("type", 1);
                startActivity(intent);
            });
        }
    }

    //活动
    private void getHuoDongList() {
        DataCacheUtils.readLocalData("cache_service_huodong", zaiXianHuoDongInfos -> {
            getActivity().runOnUiThread(() -> {
                if (zaiXianHuoDongInfos != null && zaiXianHuoDongInfos.size() > 0) {
                    addHuoDongView(zaiXianHuoDongInfos);
                }
            });
        });
        Page page = new Page(1, 1);
        new AppPresenter().getPageHuoDongList(page, new DialogObserver<List<ZaiXianHuoDongInfo>>(getActivity()) {
            @Override
            public void onResponse(List<ZaiXianHuoDongInfo> data) {
                if (data != null && data.size() > 0) {
                    addHuoDongView(data);
                    DataCacheUtils.saveFile("cache_service_huodong", data);
                }
            }
        });
    }

    /**
     * Only the first item is used; both callers pass a non-empty list, so get(0) has an element to
     * read.
     */
    private void addHuoDongView(List<ZaiXianHuoDongInfo> data) {
        ImageLoader.displayImage(ifvHuoDong, data.get(0).Logo);
        // Setting a new listener replaces the previous one, so the cached render and the network
        // render leave a single click action.
        ifvHuoDong.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
            intent.putExtra("ZaiXianHuoDongInfo", data.get(0));
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting wakes the thread from sleep with InterruptedException, which its run loop
        // treats as the signal to return.
        autoThread.interrupt();
    }

    @Override
    public void onPageSelected() {
        if (isInited) {

        }
    }

    /**
     * Handles only event 105; data must be an Integer, where 0 hides both recommendation headers
     * and strips and any other value shows them.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 105) {
            if ((int) eventBeans.data == 0) {
                rl_gong_si_tui_jian.setVisibility(View.GONE);
                rl_chan_pin_tui_jian.setVisibility(View.GONE);
                hsv_cp.setVisibility(View.GONE);
                hsv_gs.setVisibility(View.GONE);
            } else {
                rl_gong_si_tui_jian.setVisibility(View.VISIBLE);
                rl_chan_pin_tui_jian.setVisibility(View.VISIBLE);
                hsv_cp.setVisibility(View.VISIBLE);
                hsv_gs.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Advances the pager on message 1. The weak reference means queued ticks do not keep a
     * destroyed fragment reachable.
     */
    private static class MHandler extends Handler {
        WeakReference<ServiceFragment> fragment;

        MHandler(ServiceFragment shouYeFragment) {
            fragment = new WeakReference<>(shouYeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServiceFragment f = fragment.get();
            // A tick is dropped if the fragment has been collected or the message is not 1.
            if (msg.what == 1 && f != null) {
                // Ticks that arrive while the fragment's user-visible hint is false are ignored,
                // so the pager only moves while that hint is true.
                if (f.getUserVisibleHint()) {
                    int page = f.viewPager.getCurrentItem();
                    // Moves forward exactly one page from the current item on each accepted tick.
                    f.viewPager.setCurrentItem(page + 1);
                }
            }
        }
    }

    /**
     * Starts a thread that runs until the view is destroyed. Every 3000 ms it posts message 1 to
     * the handler, which then moves the pager forward one page. An interrupt ends it; any other
     * exception only prints its stack trace, and the loop carries on.
     */
    private void autoViewPager() {
        autoThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        sleep(3000);
                        // Ticks are sent whether or not the fragment is visible; filtering happens
                        // in MHandler.
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        autoThread.start();
    }
}
