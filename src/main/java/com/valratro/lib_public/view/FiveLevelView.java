/*
 * Cascading seven-level area picker: each row opens a dialog listing the children of the level
 * above it. Lists come from AppPresenter, are cached in list1–list7 and are keyed by the ids
 * chosen above. The shared selectCityType tells both the async responses and the dialog's item
 * listener which level is being filled. Choosing a new item clears every deeper level and silently
 * prefetches the next one. For cities matched by searchName, the full layout hides the llSheQu row
 * and shifts deeper levels up one row. Callers can preset the picker with setIds plus setNames,
 * validate it with isCheckData, or fill the top three levels from a location fix via startLocation
 * and onEvent.
 */
package com.valratro.lib_public.view;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.base.BaseActivity;
import alan.app.base.ViewCreator;
import alan.event.EventBeans;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.net.AppPresenter;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FiveLevelView extends ViewCreator implements View.OnClickListener {
    private TextView tvSheng;
    private TextView tvShi;
    private TextView tvQu;
    private TextView tvJieDao;
    private TextView tvSheQu;
    private TextView tvWangGe;
    private TextView tvWeiWangGe;
    private LinearLayout llSheQu;
    private LinearLayout llWangGePrent;
    private LinearLayout llTop;
    private LinearLayout llWangGe;
    private TextView tvXing;
    private TextView tvXing0;
    private MsgView msgView;
    /**
     * Rebuilt on every showCityList call; the field holds the latest dialog so the item listener
     * can dismiss it.
     */
    private QuickDialog cityListDialog;
    // Cities whose levels below the city are shown as grid levels
    private String[] names = {"东莞市", "中山市", "儋州市", "嘉峪关市"};
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Per-level caches, indexed by selectCityType: 0→list1, 1→list2 and so on up to 6→list7.
     * getCitys swaps in the server's list reference, which may be null, so every reader
     * null-checks.
     */
    private List<WangGe> list1 = new ArrayList<>();
    private List<WangGe> list2 = new ArrayList<>();
    private List<WangGe> list3 = new ArrayList<>();
    private List<WangGe> list4 = new ArrayList<>();
    private List<WangGe> list5 = new ArrayList<>();
    private List<WangGe> list6 = new ArrayList<>();
    private List<WangGe> list7 = new ArrayList<>();

    /**
     * Selected id per level. Null or "" means nothing is chosen; the clear methods reset them to
     * "", and setIds may back-fill empty ones with a parent's id.
     */
    private String shengId;
    private String shiId;
    private String quId;
    private String jieDaoId;
    private String sheQuId;
    private String wangGeId;
    private String weiWangGeId;

    /**
     * Level currently being listed or fetched. It is read when a response arrives and when a
     * dialog item is clicked, so it must be set before getCitys or showCityList and must not
     * change until the response lands.
     */
    private int selectCityType = 0;
    /**
     * True from a row click until the dialog closes or a fetch returns nothing. While true, an
     * arriving list opens the dialog; a cascading prefetch clears it first so the next list is
     * only cached.
     */
    private boolean showDialog;
    /**
     * True while a request is in flight; it blocks row clicks and makes setIds skip its fetch.
     */
    private boolean loading;
    /**
     * Set only by showXing; setEnabled enables the upper five rows only when this is true.
     */
    private boolean isEdit;
    /**
     * 15dp in pixels, used as the top and bottom padding of the dialog's list.
     */
    private int padingTop = DensityUtils.dip2px(mActivity, 15);
    /**
     * Passed to getWeiWangGe. It stays null unless given to the constructor or to setModuleType.
     */
    private String ModuleType;

    public FiveLevelView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public FiveLevelView(Activity activity, ViewGroup parent, String ModuleType) {
        super(activity, parent);
        this.ModuleType = ModuleType;
    }

    public FiveLevelView(Activity activity, ViewGroup parent, boolean defaultView) {
        super(activity, parent, defaultView);
    }

    @Override
    protected Object getContentLayout() {
        // The non-default layout carries extra views (tvWeiWangGe, star markers, msgView, llTop,
        // llWangGePrent) that the default layout lacks.
        if (!defaultView) return R.layout.view_five_level;
        return R.layout.view_five_level_1;
    }

    @Override
    protected void initView(View view) {
        llSheQu = findViewById(R.id.ll_she_qu);
        llWangGe = findViewById(R.id.ll_wang_ge);
        tvSheng = findViewById(R.id.tv_sheng);
        tvShi = findViewById(R.id.tv_shi);
        tvQu = findViewById(R.id.tv_qu);
        tvJieDao = findViewById(R.id.tv_jie_dao);
        tvSheQu = findViewById(R.id.tv_she_qu);
        tvWangGe = findViewById(R.id.tv_wang_ge);
        // These views are looked up only for the full layout, so in the default layout their
        // fields stay null.
        if (!defaultView) {
            llWangGePrent = findViewById(R.id.ll_wang_ge_prent);
            tvXing = findViewById(R.id.tv_xing);
            tvXing0 = findViewById(R.id.tv_xing0);
            tvWeiWangGe = findViewById(R.id.tv_wei_wang_ge);
            msgView = findViewById(R.id.msg_view);
            llTop = findViewById(R.id.ll_top);
            tvWeiWangGe.setOnClickListener(this);
        }
        tvSheng.setOnClickListener(this);
        tvShi.setOnClickListener(this);
        tvQu.setOnClickListener(this);
        tvJieDao.setOnClickListener(this);
        tvSheQu.setOnClickListener(this);
        tvWangGe.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ignores clicks while a request is running or a dialog is open, and shows a loading toast
        // instead.
        if (loading || showDialog) {
            TSUtil.show("数据加载中。。。");
            return;
        }
        // Set before branching so the response opens a dialog. Each branch whose parent id is
        // still empty resets it, otherwise later clicks would be blocked.
        showDialog = true;
        if (v == tvSheng) {
            selectCityType = 0;
            // A cached non-empty list is shown at once. Otherwise it is fetched with the parent's
            // id, and the response opens the dialog because showDialog is true.
            if (list1 != null && list1.size() > 0) {
                showCityList(list1);
            } else {
                // An empty parent id requests the top level.
                getCitys("");
            }
        } else if (v == tvShi) {
            if (!TextUtils.isEmpty(shengId)) {
                selectCityType = 1;
                if (list2 != null && list2.size() > 0) {
                    showCityList(list2);
                } else {
                    getCitys(shengId);
                }
            } else {
                showDialog = false;
            }
        } else if (v == tvQu) {
            if (!TextUtils.isEmpty(shiId)) {
                selectCityType = 2;
                if (list3 != null && list3.size() > 0) {
                    showCityList(list3);
                } else {
                    getCitys(shiId);
                }
            } else {
                showDialog = false;
            }
        } else if (v == tvJieDao) {
            if (!TextUtils.isEmpty(quId)) {
                selectCityType = 3;
                if (list4 != null && list4.size() > 0) {
                    showCityList(list4);
                } else {
                    getCitys(quId);
                }
            } else {
                showDialog = false;
            }
        } else if (v == tvSheQu) {
            if (!TextUtils.isEmpty(jieDaoId)) {
                selectCityType = 4;
                if (list5 != null && list5.size() > 0) {
                    showCityList(list5);
                } else {
                    getCitys(jieDaoId);
                }
            } else {
                showDialog = false;
            }
        } else if (v == tvWangGe) {
            // For listed cities in the full layout, tvWangGe stands in for the hidden sheQu row:
            // it lists level 4 (list5) under jieDaoId.
            if (searchName(tvShi.getText().toString()) && !defaultView) {
                if (!TextUtils.isEmpty(jieDaoId)) {
                    selectCityType = 4;
                    if (list5 != null && list5.size() > 0) {
                        showCityList(list5);
                    } else {
                        getCitys(jieDaoId);
                    }
                } else {
                    showDialog = false;
                }
            } else {
                if (!TextUtils.isEmpty(sheQuId)) {
                    selectCityType = 5;
                    if (list6 != null && list6.size() > 0) {
                        showCityList(list6);
                    } else {
                        getCitys(sheQuId);
                    }
                } else {
                    showDialog = false;
                }
            }
        } else if (v == tvWeiWangGe) {
            // For listed cities in the full layout, tvWeiWangGe lists the children of sheQuId
            // through getWeiWangGeList. selectCityType 5 makes the chosen item land in tvWeiWangGe
            // (see showCityList).
            if (searchName(tvShi.getText().toString()) && !defaultView) {
                if (!TextUtils.isEmpty(sheQuId)) {
                    selectCityType = 5;
                    if (list7 != null && list7.size() > 0) {
                        showCityList(list7);
                    } else {
                        getWeiWangGeList(sheQuId);
                    }
                } else {
                    showDialog = false;
                }
            } else {
                // Otherwise the last row is level 6, the children of wangGeId.
                if (!TextUtils.isEmpty(wangGeId)) {
                    selectCityType = 6;
                    if (list7 != null && list7.size() > 0) {
                        showCityList(list7);
                    } else {
                        getWeiWangGeList(wangGeId);
                    }
                } else {
                    showDialog = false;
                }
            }
        }
    }

    /**
     * Fetches the children of id. The slot the data is stored in is chosen by selectCityType when
     * the response arrives, not when the request was made.
     */
    public void getCitys(String id) {
        loading = true;
        appPresenter.getCityList(id, new QuickObserver<List<WangGe>>(mActivity) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (selectCityType == 0) {
                    list1 = data;
                } else if (selectCityType == 1) {
                    list2 = data;
                } else if (selectCityType == 2) {
                    list3 = data;
                } else if (selectCityType == 3) {
                    list4 = data;
                } else if (selectCityType == 4) {
                    list5 = data;
                    // Re-checks the sheQu row's visibility from the current tvShi text whenever
                    // level-4 data arrives.
                    if (searchName(tvShi.getText().toString()) && !defaultView) {
                        llSheQu.setVisibility(View.INVISIBLE);
                    } else {
                        llSheQu.setVisibility(View.VISIBLE);
                    }
                } else if (selectCityType == 5) {
                    list6 = data;
                } else if (selectCityType == 6) {
                    list7 = data;
                }
                // Non-empty data opens the dialog only if a row click asked for it; a prefetch
                // just caches. An empty or null result clears showDialog so the next click is not
                // refused.
                if (showDialog && data != null && data.size() > 0) {
                    showCityList(data);
                } else if (data == null || data.size() == 0) {
                    showDialog = false;
                }
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both flags are reset so the rows respond to clicks again after a failed request.
                loading = false;
                showDialog = false;
            }
        });
    }

    /**
     * Always stores its result in list7, whatever selectCityType is, and sends ModuleType with the
     * parent id.
     */
    public void getWeiWangGeList(String id) {
        loading = true;
        appPresenter.getWeiWangGe(ModuleType, id, new QuickObserver<List<WangGe>>(mActivity) {
            @Override
            public void onResponse(List<WangGe> data) {
                list7 = data;
                if (showDialog && data != null && data.size() > 0) {
                    showCityList(data);
                } else if (data == null || data.size() == 0) {
                    showDialog = false;
                }
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading = false;
                showDialog = false;
            }
        });
    }

    /**
     * Builds a new dialog for the given list. The item listener dispatches on selectCityType to
     * decide which row, id and next fetch the choice affects.
     */
    public void showCityList(final List<WangGe> wangGes) {
        cityListDialog = DialogBuilder.create(mActivity)
                .setContentView(R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(mActivity, 300))
                .create();
        ListView view = cityListDialog.getView(R.id.listview);
        view.setAdapter(new QuickAdapter<WangGe>(mActivity, wangGes, R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, WangGe item, int position) {
                holder.setText(R.id.tv_city, item.F_AreaName);
            }
        });
        view.setPadding(0, padingTop, 0, padingTop);
        view.setOnItemClickListener((parent, view1, position, id) -> {
            // Highlights the tapped item before the dialog is dismissed.
            view1.setBackgroundColor(Color.parseColor("#0873ee"));
            if (selectCityType == 0) {
                // Guards against a position outside the list; on an out-of-range position the
                // dialog is still dismissed with no change.
                if (wangGes.size() > position) {
                    tvSheng.setText(wangGes.get(position).F_AreaName);
                    // Deeper levels are cleared and refetched only when the chosen id differs from
                    // the stored one, which is compared before being overwritten. Example: shengId
                    // "A", tap "B" → all lower rows cleared, selectCityType 1, getCitys("B")
                    // caches list2 without a dialog. Tapping "A" again keeps every deeper choice.
                    if (!wangGes.get(position).F_AreaId.equals(shengId)) {
                        // clearShi empties tvShi first, so the clear calls after it pick their
                        // hints as for an unlisted city.
                        clearShi();
                        clearQu();
                        clearJieDao();
                        clearSheQu();
                        clearWangGe();
                        clearWeiWangGe();
                        showDialog = false;
                        selectCityType = 1;
                        getCitys(wangGes.get(position).F_AreaId);
                    }
                    shengId = wangGes.get(position).F_AreaId;
                }
            } else if (selectCityType == 1) {
                if (wangGes.size() > position) {
                    tvShi.setText(wangGes.get(position).F_AreaName);
                    // For a listed city, the full layout hides llSheQu and the default layout
                    // hides llWangGe instead. tvShi is set before the clears below, so their hints
                    // follow the new city.
                    if (searchName(wangGes.get(position).F_AreaName) && !defaultView) {
                        llSheQu.setVisibility(View.INVISIBLE);
                    } else if (searchName(wangGes.get(position).F_AreaName) && defaultView) {
                        llWangGe.setVisibility(View.INVISIBLE);
                    } else {
                        llSheQu.setVisibility(View.VISIBLE);
                        llWangGe.setVisibility(View.VISIBLE);
                    }
                    if (!wangGes.get(position).F_AreaId.equals(shiId)) {
                        clearQu();
                        clearJieDao();
                        clearSheQu();
                        clearWangGe();
                        clearWeiWangGe();
                        showDialog = false;
                        selectCityType = 2;
                        getCitys(wangGes.get(position).F_AreaId);
                    }
                    shiId = wangGes.get(position).F_AreaId;
                }
            } else if (selectCityType == 2) {
                if (wangGes.size() > position) {
                    tvQu.setText(wangGes.get(position).F_AreaName);
                    if (!wangGes.get(position).F_AreaId.equals(quId)) {
                        clearJieDao();
                        clearSheQu();
                        clearWangGe();
                        clearWeiWangGe();
                        showDialog = false;
                        selectCityType = 3;
                        getCitys(wangGes.get(position).F_AreaId);
                    }
                    quId = wangGes.get(position).F_AreaId;
                }
            } else if (selectCityType == 3) {
                if (wangGes.size() > position) {
                    tvJieDao.setText(wangGes.get(position).F_AreaName);
                    if (!wangGes.get(position).F_AreaId.equals(jieDaoId)) {
                        clearSheQu();
                        clearWangGe();
                        clearWeiWangGe();
                        showDialog = false;
                        selectCityType = 4;
                        getCitys(wangGes.get(position).F_AreaId);
                    }
                    jieDaoId = wangGes.get(position).F_AreaId;
                }
            } else if (selectCityType == 4) {
                if (wangGes.size() > position) {
                    // For listed cities the next level comes from getWeiWangGeList into list7 and
                    // the grid row is not cleared; otherwise list6 is fetched with getCitys.
                    // sheQuId is stored either way, while the name goes to tvWangGe only for
                    // listed cities in the full layout.
                    if (!wangGes.get(position).F_AreaId.equals(sheQuId)) {
                        clearWeiWangGe();
                        showDialog = false;
                        selectCityType = 5;
                        if (searchName(tvShi.getText().toString())) {
                            getWeiWangGeList(wangGes.get(position).F_AreaId);
                        } else {
                            clearWangGe();
                            getCitys(wangGes.get(position).F_AreaId);
                        }
                    }
                    if (searchName(tvShi.getText().toString()) && !defaultView) {
                        tvWangGe.setText(wangGes.get(position).F_AreaName);
                    } else {
                        tvSheQu.setText(wangGes.get(position).F_AreaName);
                    }
                    sheQuId = wangGes.get(position).F_AreaId;
                }

            } else if (selectCityType == 5) {
                if (wangGes.size() > position) {
                    // A new choice at level 5 triggers a micro-grid fetch only for unlisted
                    // cities. For listed cities in the full layout the choice is final and is
                    // written to tvWeiWangGe and weiWangGeId; otherwise it goes to tvWangGe and
                    // wangGeId.
                    if (!wangGes.get(position).F_AreaId.equals(wangGeId)) {
                        showDialog = false;
                        selectCityType = 6;
                        if (!searchName(tvShi.getText().toString())) {
                            clearWeiWangGe();
                            getWeiWangGeList(wangGes.get(position).F_AreaId);
                        }
                    }
                    if (searchName(tvShi.getText().toString()) && !defaultView) {
                        tvWeiWangGe.setText(wangGes.get(position).F_AreaName);
                        weiWangGeId = wangGes.get(position).F_AreaId;
                    } else {
                        tvWangGe.setText(wangGes.get(position).F_AreaName);
                        wangGeId = wangGes.get(position).F_AreaId;
                    }
                }
            } else if (selectCityType == 6) {
                if (wangGes.size() > position) {
                    tvWeiWangGe.setText(wangGes.get(position).F_AreaName);
                    weiWangGeId = wangGes.get(position).F_AreaId;
                }
            }
            // Every tap closes the dialog, and the dismiss listener then clears showDialog.
            cityListDialog.dismiss();
        });
        // Covers every way the dialog can close, including back or an outside tap, so clicks are
        // not blocked afterwards.
        cityListDialog.setOnDismissListener(dialog -> showDialog = false);
        cityListDialog.show();
    }

    /**
     * Province and city ids are always required. The next three levels are required only when
     * their cached list is non-empty; for example, an empty quId passes if list3 is empty or was
     * never fetched. Ids below sheQu are not checked.
     */
    public boolean isCheckData() {
        if (TextUtils.isEmpty(shengId) || TextUtils.isEmpty(shiId)) {
            TSUtil.show("请选择所在省、市");
            return false;
        }
        if (TextUtils.isEmpty(quId) && list3 != null && list3.size() > 0) {
            TSUtil.show("请选择所在区(县)");
            return false;
        }
        if (TextUtils.isEmpty(jieDaoId) && list4 != null && list4.size() > 0) {
            TSUtil.show("请选择所在街道（乡镇）");
            return false;
        }
        if (TextUtils.isEmpty(sheQuId) && list5 != null && list5.size() > 0) {
            TSUtil.show("请选择所在社区(村)");
            return false;
        }
        return true;
    }

    /**
     * The upper five rows need both isEdit (set only by showXing) and isEnabled. Example: without
     * showXing, setEnabled(true) leaves them disabled but enables the grid rows.
     */
    public void setEnabled(boolean isEnabled) {
        tvSheng.setEnabled(isEdit && isEnabled);
        tvShi.setEnabled(isEdit && isEnabled);
        tvQu.setEnabled(isEdit && isEnabled);
        tvJieDao.setEnabled(isEdit && isEnabled);
        tvSheQu.setEnabled(isEdit && isEnabled);
        tvWangGe.setEnabled(isEnabled);
        if (tvWeiWangGe != null) tvWeiWangGe.setEnabled(isEnabled);
    }

    /**
     * Also turns on edit mode for setEnabled. The star views exist only in the full layout.
     */
    public void showXing() {
        isEdit = true;
        tvXing.setVisibility(View.VISIBLE);
        tvXing0.setVisibility(View.VISIBLE);
    }

    public String getShengId() {
        return shengId;
    }

    /**
     * Names come from the row text, so a row that shows only its hint returns "".
     */
    public String getShengName() {
        return tvSheng.getText().toString();
    }

    public String getShiId() {
        return shiId;
    }

    public String getShiName() {
        return tvShi.getText().toString();
    }

    public String getQuId() {
        return quId;
    }

    public String getQuName() {
        return tvQu.getText().toString();
    }

    public String getJieDaoId() {
        return jieDaoId;
    }

    public String getJieDaoName() {
        return tvJieDao.getText().toString();
    }

    public String getSheQuId() {
        return sheQuId;
    }

    public String getSheQuName() {
        return tvSheQu.getText().toString();
    }

    public String getWangGeId() {
        return wangGeId;
    }

    public String getWangGeName() {
        return tvWangGe.getText().toString();
    }

    public String getWeiWangGeId() {
        return weiWangGeId;
    }

    public String getWeiWangGeName() {
        // The default layout has no such row, so "" is returned there.
        if (tvWeiWangGe != null) return tvWeiWangGe.getText().toString();
        else return "";
    }

    /**
     * Stores the ids and empties lists 2–7 so children cached for an earlier selection are not
     * reused; list1 is kept. If a request or dialog is active it returns here with no fetch.
     */
    public void setIds(String shengId, String shiId, String quId, String jieDaoId, String sheQuId, String wangGeId, String weiWangGeId) {
        this.shengId = shengId;
        this.shiId = shiId;
        this.quId = quId;
        this.jieDaoId = jieDaoId;
        this.sheQuId = sheQuId;
        this.wangGeId = wangGeId;
        this.weiWangGeId = weiWangGeId;
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        list6 = new ArrayList<>();
        list7 = new ArrayList<>();
        if (loading || showDialog) return;
        showDialog = false;
        // Walks down the levels to find the deepest given id. Empty ids are back-filled with their
        // parent's id, so wangGeId ends up holding the parent to fetch for. Example:
        // ("P","C","D","","","","") → selectCityType 3, jieDaoId and wangGeId become "D", and
        // getCitys("D") caches list4 without a dialog. If shengId is empty, selectCityType keeps
        // its previous value.
        if (!TextUtils.isEmpty(shengId)) selectCityType = 1;
        else shengId = "";
        if (!TextUtils.isEmpty(shiId)) selectCityType = 2;
        else shiId = shengId;
        if (!TextUtils.isEmpty(quId)) selectCityType = 3;
        else quId = shiId;
        if (!TextUtils.isEmpty(jieDaoId)) selectCityType = 4;
        else jieDaoId = quId;
        if (!TextUtils.isEmpty(sheQuId)) {
            selectCityType = 5;
            // With a community id given, jieDaoId is overwritten by it.
            jieDaoId = sheQuId;
        }
        if (!TextUtils.isEmpty(wangGeId)) selectCityType = 6;
        else wangGeId = jieDaoId;
        // With a community id set nothing is fetched; each level's list is fetched when its row is
        // clicked.
        if (!TextUtils.isEmpty(sheQuId)) {
        } else {
            getCitys(wangGeId);
        }
    }

    /**
     * Only the visible texts are set; ids come from setIds. Empty names clear the row and restore
     * its hint. Hints and row mapping follow the shiName argument, not tvShi's current text.
     */
    public void setNames(String shengName, String shiName, String quName, String jieDaoName, String sheQuName, String wangGeName, String weiWangGeName) {
        if (TextUtils.isEmpty(shengName)) {
            tvSheng.setText("");
            tvSheng.setHint("省");
        } else {
            tvSheng.setText(shengName);
        }
        if (TextUtils.isEmpty(shiName)) {
            tvShi.setText("");
            tvShi.setHint("市");
        } else {
            tvShi.setText(shiName);
        }
        if (TextUtils.isEmpty(quName)) {
            tvQu.setText("");
            // Listed cities relabel the upper rows one grid level higher.
            if (searchName(shiName)) {
                tvQu.setHint("大网格");
            } else {
                tvQu.setHint("区(县)");
            }
        } else {
            tvQu.setText(quName);
        }
        if (TextUtils.isEmpty(jieDaoName)) {
            tvJieDao.setText("");
            if (searchName(shiName)) {
                tvJieDao.setHint("中网格");
            } else {
                tvJieDao.setHint("大网格");
            }
        } else {
            tvJieDao.setText(jieDaoName);
        }
        if (searchName(shiName) && !defaultView) {
            llSheQu.setVisibility(View.INVISIBLE);
        } else {
            llSheQu.setVisibility(View.VISIBLE);
        }
        // For listed cities in the full layout, sheQuName fills tvWangGe and wangGeName is
        // ignored. The wangGeName block below writes tvWangGe only in the opposite case, so it
        // does not overwrite this.
        if (searchName(shiName) && !defaultView) {
            if (TextUtils.isEmpty(sheQuName)) {
                tvWangGe.setText("");
                tvWangGe.setHint("小网格");
            } else {
                tvWangGe.setText(sheQuName);
            }
        } else {
            if (TextUtils.isEmpty(sheQuName)) {
                tvSheQu.setText("");
                tvSheQu.setHint("中网格");
            } else {
                tvSheQu.setText(sheQuName);
            }
        }

        // Listed cities in the full layout show weiWangGeName in tvWeiWangGe here; the block
        // further down handles the unlisted case in the full layout. The default layout has no
        // such row.
        if (searchName(shiName) && !defaultView) {
            if (TextUtils.isEmpty(weiWangGeName)) {
                tvWeiWangGe.setText("");
                tvWeiWangGe.setHint("微网格");
            } else {
                tvWeiWangGe.setText(weiWangGeName);
            }
        } else {
            if (TextUtils.isEmpty(wangGeName)) {
                tvWangGe.setText("");
                tvWangGe.setHint("小网格");
            } else {
                tvWangGe.setText(wangGeName);
            }
        }

        if (!defaultView && !searchName(shiName)) {
            if (TextUtils.isEmpty(weiWangGeName)) {
                tvWeiWangGe.setText("");
                tvWeiWangGe.setHint("微网格");
            } else {
                tvWeiWangGe.setText(weiWangGeName);
            }
        }
    }

    /**
     * Exact match against names; null or empty input gives false.
     */
    private boolean searchName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (String s : names) {
                if (s.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setTopBg(int res) {
        // Null-guarded because llTop exists only in the full layout.
        if (llTop != null) llTop.setBackgroundResource(res);
    }

    public void setWangGeVisibility(int visible) {
        if (llWangGePrent != null) llWangGePrent.setVisibility(visible);
    }

    public void setMsgView(int visible) {
        msgView.setVisibility(visible);
    }

    /**
     * Shows a rationale popup, then requests location permission. On success it starts a single
     * address lookup whose result is posted as event 100000, which onEvent handles. mActivity must
     * be a BaseActivity.
     */
    public void startLocation() {
        ((BaseActivity) mActivity).showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
        XPermission.with(mActivity).permissions(Permission.LOCATION).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                LocationBulid.create(mActivity).setEvent(100000).setNeedAddress(true).start();
            }

            @Override
            public void onDismiss() {
                ((BaseActivity) mActivity).DismissPopup();
            }
        });
    }

    /**
     * Caches are emptied in place rather than replaced. The micro-grid text and id exist only in
     * the full layout, so they are reset only there.
     */
    private void clearWeiWangGe() {
        if (list7 != null) list7.clear();
        if (!defaultView) {
            tvWeiWangGe.setText("");
            tvWeiWangGe.setHint("微网格");
            weiWangGeId = "";
        }
    }

    private void clearWangGe() {
        if (list6 != null) list6.clear();
        tvWangGe.setText("");
        wangGeId = "";
        // The micro-grid hint is used only for listed cities in the default layout, where tvWangGe
        // is the last row.
        if (searchName(tvShi.getText().toString()) && defaultView) {
            tvWangGe.setHint("微网格");
        } else {
            tvWangGe.setHint("小网格");
        }
    }

    private void clearSheQu() {
        if (list5 != null) list5.clear();
        tvSheQu.setText("");
        sheQuId = "";
        // Hints here and in clearJieDao and clearQu depend on tvShi's current text, so the order
        // of clear calls and of tvShi updates matters.
        if (searchName(tvShi.getText().toString())) {
            tvSheQu.setHint("小网格");
        } else {
            tvSheQu.setHint("中网格");
        }
    }

    private void clearJieDao() {
        if (list4 != null) list4.clear();
        tvJieDao.setText("");
        if (searchName(tvShi.getText().toString())) {
            tvJieDao.setHint("中网格");
        } else {
            tvJieDao.setHint("大网格");
        }
        jieDaoId = "";
    }

    private void clearQu() {
        if (list3 != null) list3.clear();
        tvQu.setText("");
        if (searchName(tvShi.getText().toString())) {
            tvQu.setHint("大网格");
        } else {
            tvQu.setHint("区(县)");
        }
        quId = "";
    }

    private void clearShi() {
        if (list2 != null) list2.clear();
        tvShi.setText("");
        tvShi.setHint("市");
        shiId = "";
    }

    /**
     * Resolves a region code to an area chain and picks ids by F_Layer 1–3; a later entry of the
     * same layer wins and missing layers stay "". The locals shadow the fields, which change only
     * through setIds. With all three present, setIds fetches list4 under quId. Null data is
     * ignored.
     */
    private void getAreaByGeoceder(String id) {
        appPresenter.getAreaByGeoceder(id, new QuickObserver<List<WangGe>>(mActivity) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    String shengId = "", shiId = "", quId = "";
                    String shengName = "", shiName = "", quName = "";
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).F_Layer == 1) {
                            shengId = data.get(i).F_AreaId;
                            shengName = data.get(i).F_AreaName;
                        }
                        if (data.get(i).F_Layer == 2) {
                            shiId = data.get(i).F_AreaId;
                            shiName = data.get(i).F_AreaName;
                        }
                        if (data.get(i).F_Layer == 3) {
                            quId = data.get(i).F_AreaId;
                            quName = data.get(i).F_AreaName;
                        }
                    }
                    setIds(shengId, shiId, quId, "", "", "", "");
                    setNames(shengName, shiName, quName, "", "", "", "");
                }
            }
        });
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }


    /**
     * Handles only event 100000, the code startLocation gives the locator. It skips results with
     * no adCode.
     */
    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 100000) {
            LocationInfo data = (LocationInfo) beans.data;
            if (data != null && data.adCode != null) getAreaByGeoceder(data.adCode);
        }
    }
}
