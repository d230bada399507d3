/*
 * Lists buildings and places that the logged-in user can claim, filtered by a category, a keyword
 * type, a keyword and a three-level area, and submits a claim for the first selected item. All
 * filters live in one shared SearchModel. Each picker or keyword change writes into it, resets
 * page to 1 and reloads through AppPresenter. The result handler clears the adapter on page 1 and
 * appends on later pages. The category names, keyword types and default area are filled by a
 * worker task started in initView, and the keyword-type picker takes its options from the row of
 * the chosen category. A claim opens a form dialog that sends an SMS code to the login account and
 * checks name, code and ID card; on success it shows a dialog that posts an event and closes the
 * screen.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.IdcardValidator;
import alan.utils.KeyBoardUtils;
import alan.utils.RxUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.utils.ThreadTask;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.adapter.PublicAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.WangGe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.lantevo.video.R;
import com.landera.anjiangtong.model.SearchModel;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * State is shared by index: typeOptions picks the row of typeList1 that the keyword-type picker
 * shows, and options1–3 point into list1, list2 and list3, which must stay aligned by index.
 */
public class RenLingListActivity extends AppActivity implements View.OnClickListener {
    private RelativeLayout rlSerchType;
    private TextView tvSerchType;
    private TextView tvRight;
    private EditText etKeyWord;
    private RelativeLayout rlType;
    private TextView tvType;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private HFRecyclerView pd_recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PublicAdapter mAdapter;
    /**
     * Value of the page_path extra, 1 when absent, passed to the adapter unchanged.
     */
    private int pagePath;
    /**
     * Claim form dialog, built on first use and reused for later claims.
     */
    private QuickDialog quickDialogSq;
    /**
     * Success dialog, built once; its notice text is written only when it is built.
     */
    private QuickDialog quickDialogSqS;
    private Button btJoin;
    private Button btCancle;
    /**
     * Item being claimed, taken from the adapter's first selected entry; its Id and ModuleType go
     * into the claim request.
     */
    private Info renLingInfo;
    private EditText etName;
    private EditText etCode;
    private EditText etCard;
    private MsgView mvGetCode;
    /**
     * Countdown observer for the get-code button, kept in a field so that a failed code request
     * can cancel it.
     */
    private QuickObserver observer;

    private AppPresenter appPresenter = new AppPresenter();
    private List<Info> list = new ArrayList<>();//查询分页
    /**
     * Page number starting at 1; every filter change and pull-to-refresh resets it to 1, and
     * load-more raises it.
     */
    private int page = 1;
    private List<String> typeList = new ArrayList<>();
    /**
     * Index into typeList of the chosen category, 0 until the user picks; index 7, the last entry,
     * blocks the keyword-type picker.
     */
    private int typeOptions;
    /**
     * Keyword-type options per category, read from the searchType.txt asset; the row at
     * typeOptions feeds showTypePop.
     */
    private List<List<WangGe>> typeList1 = new ArrayList<>();
    /**
     * Index of the last chosen keyword type, used only to preselect that picker.
     */
    private int typeOptions1;
    /**
     * Indices of the last chosen entry at each of the three area levels, restored when the address
     * picker reopens.
     */
    private int options1;
    private int options2;
    private int options3;
    /**
     * Area tree flattened for the three-level picker: list2.get(i) holds the children of
     * list1.get(i), and list3.get(i).get(j) holds the children of list2.get(i).get(j).
     */
    private List<WangGe> list1 = new ArrayList<>();
    private List<List<WangGe>> list2 = new ArrayList<>();
    private List<List<List<WangGe>>> list3 = new ArrayList<>();
    /**
     * Single search request object; the pickers and the keyword box all write into it, so each
     * reload carries every current filter.
     */
    private SearchModel formModel = new SearchModel();

    /**
     * tvRight is assigned here and gets its click listener in initView, so this must run before
     * initView.
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("住宅建筑列表");
        View view = View.inflate(this, R.layout.view_title_text, null);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight.setText("认领须知");
        titleBar.addRightView(view);
    }

    @Override
    protected Object getContentLayout() {
        return scaq.com.xiaoanjian_android.R.layout.activity_zhu_zhai;
    }

    /**
     * pagePath must be set before initView builds the adapter, because setPagePath is called only
     * there.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pagePath = getIntent().getIntExtra("page_path", 1);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        pd_recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(scaq.com.xiaoanjian_android.R.id.refresh_layout);
        pd_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pd_recyclerView.addItemDecoration(new LinearItemDecoration(this));
        mAdapter = new PublicAdapter(this, list);
        mAdapter.setPagePath(pagePath);
        pd_recyclerView.setAdapter(mAdapter);
        rlSerchType = (RelativeLayout) findViewById(scaq.com.xiaoanjian_android.R.id.rl_serch_type);
        tvSerchType = (TextView) findViewById(scaq.com.xiaoanjian_android.R.id.tv_serch_type);
        etKeyWord = (EditText) findViewById(com.obvelia.zhuzhai.R.id.et_key_word);
        rlType = (RelativeLayout) findViewById(com.obvelia.zhuzhai.R.id.rl_type);
        tvType = (TextView) findViewById(com.obvelia.zhuzhai.R.id.tv_type);
        rlAddress = (RelativeLayout) findViewById(scaq.com.xiaoanjian_android.R.id.rl_address);
        tvAddress = (TextView) findViewById(com.landera.sanxiao.R.id.tv_address);
        btJoin = findViewById(com.lantevo.lib_equipment.R.id.bt_join);
        btCancle = findViewById(com.lantevo.lib_equipment.R.id.bt_cancle);

        rlSerchType.setOnClickListener(this);
        rlType.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1, and onResponse then clears the old rows before
        // adding the new ones.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                searchZhuZhaiList();
            }
        });
        // Load-more asks for the next page; if that request fails, onError steps page back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                searchZhuZhaiList();
            }
        });
        // Each edit of the keyword reloads from page 1 at once, with no delay between keystrokes.
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formModel.Keyword = s.toString();
                page = 1;
                initNet();
            }
        });
        // MyRun fills typeList, typeList1 and the default area on a worker thread started here.
        ThreadTask.getInstance().executorNetThread(new MyRun(), 10);//加载筛选类型和地址数据
    }

    /**
     * Filter changes call this after resetting page; it forwards to searchZhuZhaiList.
     */
    @Override
    public void initNet() {
        super.initNet();
        searchZhuZhaiList();
    }

    /**
     * Requests the current page with all filters in formModel; MQuickObserver decides whether to
     * replace or append.
     */
    private void searchZhuZhaiList() {
        appPresenter.getRenLingJianZhuList(page, formModel, new MQuickObserver(this));
    }

    /**
     * Merges one page into the list and updates the load-more switch and the refresh indicators.
     */
    class MQuickObserver extends QuickObserver<List<Info>> {

        public MQuickObserver(Activity context) {
            super(context);
        }

        @Override
        public void onResponse(List<Info> data) {
            // Page 1 replaces the list, and any later page appends to it.
            if (page == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(data);
            // Exactly 10 rows counts as a full page, so more may follow. For example 7 rows, or
            // null, marks the last page and turns load-more off.
            if (data != null && data.size() == 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            // Both indicators are finished because the request may have come from either a refresh
            // or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed later page steps the counter back so the next load-more asks for it again.
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sets the default category, the eight category names and the keyword types from the asset,
     * then flattens list1 into list2 and list3 for the address picker.
     */
    class MyRun implements Runnable {

        @Override
        public void run() {
            // These defaults match index 0 of typeList (住宅建筑), which is the initial value of
            // typeOptions.
            formModel.KeywordType = "BuildingName";
            formModel.ModuleType = "HouseBuilding";
            // Order matters here: showWangGePoP maps indices 0–6 to module types and treats index
            // 7 as no selection.
            typeList.add("住宅建筑");
            typeList.add("三小场所");
            typeList.add("工业建筑");
            typeList.add("公共场所");
            typeList.add("工业企业");
            typeList.add("居住房");
            typeList.add("一般单位");
            typeList.add("公共建筑");
            // TypeToken keeps the full List<List<WangGe>> type, so Gson parses the asset as nested
            // lists.
            Type type = new TypeToken<List<List<WangGe>>>() {
            }.getType();
            typeList1 = (List<List<WangGe>>) FileUtil.getAssetData(type, "searchType.txt", RenLingListActivity.this);
            // For each top-level area, its Child list becomes the list2 row at the same index, and
            // a row built from the grandchildren goes into list3.
            for (int i = 0; i < list1.size(); i++) {
                list2.add(list1.get(i).Child);
                List<List<WangGe>> list = new ArrayList<>();
                if (list1.get(i).Child.size() > 0) {
                    for (int j = 0; j < list1.get(i).Child.size(); j++) {
                        if (list1.get(i).Child.get(j).Child != null && list1.get(i).Child.get(j).Child.size() > 0) {
                            list.add(list1.get(i).Child.get(j).Child);
                        } else {
                            List<WangGe> list0 = new ArrayList<>();
                            WangGe all = new WangGe();
                            all.F_AreaName = "全部社区";
                            all.F_AreaId = "";
                            list0.add(all);
                            list.add(list0);
                        }
                    }
                }
                list3.add(list);
                // Shows the first area, street and community joined by 、 and writes their ids into
                // formModel as the default filter.
                String address = list1.get(0).getPickerViewText() + "、" + list2.get(0).get(0).getPickerViewText()
                        + "、" + list3.get(0).get(0).get(0).getPickerViewText();
                tvAddress.setText(address);
                formModel.AreaId = list1.get(0).F_AreaId;
                formModel.StreetId = list2.get(0).get(0).F_AreaId;
                formModel.CommunityId = list3.get(0).get(0).get(0).F_AreaId;
            }
        }
    }

    /**
     * Category picker: a choice sets the label of the keyword field and the KeywordType/ModuleType
     * pair, then reloads from page 1.
     */
    private void showWangGePoP() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                typeOptions = options1;
                tvSerchType.setText(typeList.get(options1));
                // Indices 0–6 each set a keyword type and a module; for example 三小场所 at index 1
                // sends RoomName with SmallPlaces.
                if (options1 == 0) {
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "HouseBuilding";
                    page = 1;
                    initNet();
                } else if (options1 == 1) {
                    tvType.setText("场所名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "SmallPlaces";
                    page = 1;
                    initNet();
                } else if (options1 == 2) {
                    tvType.setText("建筑名称");
                    formModel.KeywordType = "BuildingName";
                    formModel.ModuleType = "IndustrialBuilding";
                    page = 1;
                    initNet();
                } else if (options1 == 3) {
                    tvType.setText("场所名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "PublicPlace";
                    page = 1;
                    initNet();
                } else if (options1 == 4) {
                    tvType.setText("企业名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "IndustrialEnterprise";
                    page = 1;
                    initNet();
                } else if (options1 == 5) {
                    tvType.setText("房间名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "RentingHouse";
                    page = 1;
                    initNet();
                } else if (options1 == 6) {
                    tvType.setText("单位名称");
                    formModel.KeywordType = "RoomName";
                    formModel.ModuleType = "GeneralUnit";
                    page = 1;
                    initNet();
                } else {
                    tvType.setText("暂无选择");
                    formModel.KeywordType = "";
                    if (mAdapter != null) {
                        mAdapter.clear();
                    }
                }
            }
        }).isRestoreItem(true).build();
        pvOptions.setPicker(typeList);
        // Preselects the category chosen last time.
        pvOptions.setSelectOptions(typeOptions);
        pvOptions.show();
    }

    /**
     * Offers the keyword types of the current category and stores the chosen entry's F_AreaId as
     * KeywordType, overwriting the value the category picker set.
     */
    private void showTypePop() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                typeOptions1 = options1;
                // typeList1 must have a row at typeOptions; onClick keeps index 7 from reaching
                // this picker.
                tvType.setText(typeList1.get(typeOptions).get(options1).getPickerViewText());
                formModel.KeywordType = typeList1.get(typeOptions).get(options1).F_AreaId;
                page = 1;
                initNet();
            }
        }).isRestoreItem(true).build();
        pvOptions.setPicker(typeList1.get(typeOptions));
        pvOptions.setSelectOptions(typeOptions1);
        pvOptions.show();
    }

    /**
     * Three-level area picker: it stores the chosen indices so the picker reopens on them, and the
     * three ids replace AreaId, StreetId and CommunityId before a reload from page 1.
     */
    private void showSelect() {
        KeyBoardUtils.closeKeyBord(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RenLingListActivity.this.options1 = options1;
                RenLingListActivity.this.options2 = options2;
                RenLingListActivity.this.options3 = options3;
                // Uses the same 、-joined format as the default set in MyRun; if the community is
                // the 全部社区 entry, its empty id is sent as CommunityId.
                String address = list1.get(options1).getPickerViewText() + "、" + list2.get(options1).get(options2).getPickerViewText()
                        + "、" + list3.get(options1).get(options2).get(options3).getPickerViewText();
                tvAddress.setText(address);
                formModel.AreaId = list1.get(options1).F_AreaId;
                formModel.StreetId = list2.get(options1).get(options2).F_AreaId;
                formModel.CommunityId = list3.get(options1).get(options2).get(options3).F_AreaId;
                page = 1;
                initNet();
            }
        }).isRestoreItem(true).build();
        pvOptions.setPicker(this.list1, this.list2, this.list3);
        pvOptions.setSelectOptions(options1, options2, options3);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        if (v == rlSerchType) {
            showWangGePoP();
        } else if (v == rlType) {
            // Category index 7 sets no keyword type, so the keyword-type picker stays closed for
            // it.
            if (typeOptions > 6) {
                return;
            }
            showTypePop();
        } else if (v == rlAddress) {
            showSelect();
        } else if (v == tvRight) {
            startActivity(new Intent(this, RenLingXuZhiActivity.class));
        } else if (v == btJoin) {
            // Only the first selected item is claimed; with nothing selected the button does
            // nothing.
            if (mAdapter != null) {
                List<Info> selectList = mAdapter.getSelectList();
                if (selectList != null && selectList.size() > 0) {
                    renLingInfo = selectList.get(0);
                    showRenLingShenQing();
                }
            }
        } else if (v == btCancle) {
            finish();
        }
    }

    /**
     * Builds the form dialog once: confirm submits, cancel clears the three inputs and closes, and
     * get-code asks for an SMS code. setCancelable(false) leaves these buttons as the only way to
     * close it.
     */
    private void showRenLingShenQing() {
        if (quickDialogSq == null) {
            quickDialogSq = DialogBuilder.create(this).setContentView(R.layout.dialog_ren_ling_shen_qing)
                    .setWidthScale(1.0f)
                    .setOnClickListener(com.lantevo.lib_equipment.R.id.bt_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commitRenLing();
                        }
                    }).setOnClickListener(com.lantevo.lib_equipment.R.id.bt_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            etName.setText("");
                            etCode.setText("");
                            etCard.setText("");
                            quickDialogSq.dismiss();
                        }
                    }).setOnClickListener(scaq.com.xiaoanjian_android.R.id.mv_get_code, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getVerificationCode();
                        }
                    }).setCancelable(false).create();
        }
        // The view references and the phone text are fetched on every show, so they are valid for
        // a reused dialog; the phone shown is the login account, which is where the code is sent.
        TextView tvPhone = quickDialogSq.findViewById(com.obvelia.zhuzhai.R.id.tv_phone);
        tvPhone.setText(AnJianTongApplication.getLoginInfo().Account);
        mvGetCode = quickDialogSq.findViewById(scaq.com.xiaoanjian_android.R.id.mv_get_code);
        etName = quickDialogSq.findViewById(R.id.et_name);
        etCode = quickDialogSq.findViewById(R.id.et_code);
        etCard = quickDialogSq.findViewById(R.id.et_card);
        quickDialogSq.show();
    }

    /**
     * Built once; both buttons close the dialog, post event 1 through EventBeans and close this
     * screen, but the cancel button is hidden, so only confirm is offered.
     */
    private void showRenLingShenQingSuccess() {
        if (quickDialogSqS == null) {
            quickDialogSqS = DialogBuilder.create(this).setContentView(R.layout.dialog_ren_ling_success)
                    .setWidthScale(1.0f)
                    .setOnClickListener(com.lantevo.lib_equipment.R.id.bt_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quickDialogSqS.dismiss();
                            EventBeans.crate(1).post();
                            finish();
                        }
                    }).setOnClickListener(com.lantevo.lib_equipment.R.id.bt_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quickDialogSqS.dismiss();
                            EventBeans.crate(1).post();
                            finish();
                        }
                    }).setCancelable(false).create();
            TextView textView = (TextView) quickDialogSqS.getView(com.obvelia.zhuzhai.R.id.tv_text);
            // The notice uses the address and name of renLingInfo as they were when the dialog was
            // first built.
            textView.setText("注：你已成功提交" + renLingInfo.Address + renLingInfo.Name + "出租屋楼认领申请，请耐心等待审核");
        }
        quickDialogSqS.getView(com.lantevo.lib_equipment.R.id.bt_cancle).setVisibility(View.GONE);
        quickDialogSqS.show();
    }

    /**
     * Checks in order that name, code and ID card are filled, then the ID card format, and shows a
     * toast and stops at the first failure; the trimmed values go to renLing with the claimed
     * item's Id and ModuleType.
     */
    private void commitRenLing() {
        if (StringUtils.isEmpty(etName.getText().toString())) {
            TSUtil.show("请输入你的姓名");
            return;
        } else if (StringUtils.isEmpty(etCode.getText().toString())) {
            TSUtil.show("请输入验证码");
            return;
        } else if (StringUtils.isEmpty(etCard.getText().toString())) {
            TSUtil.show("请输入身份证号码");
            return;
        } else if (!IdcardValidator.personIdValidation(etCard.getText().toString().trim())) {
            TSUtil.show("请输入正确的身份证号码");
            return;
        }
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The variable phone holds the ID card number read from etCard.
        String phone = etCard.getText().toString().trim();
        appPresenter.renLing(name, code, phone, renLingInfo.Id, renLingInfo.ModuleType,
                new DialogObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        // Only a successful response closes the form and opens the success dialog;
                        // on failure the form stays open with its inputs.
                        quickDialogSq.dismiss();
                        showRenLingShenQingSuccess();
                    }
                });
    }

    /**
     * Sends a code to the login account's phone. The countdown on mvGetCode starts before the
     * request returns, and onError cancels it.
     */
    private void getVerificationCode() {
        String phone = AnJianTongApplication.getLoginInfo().Account;
        if (!StringUtils.isPhone(phone)) {
            TSUtil.show("请输入正确的手机号");
            return;
        }
        observer = RxUtils.getQuickObserver(this, mvGetCode);
        RxUtils.countdown().subscribe(observer);
        // The type argument "4" is passed to getCodeByType as it stands.
        appPresenter.getCodeByType("4", phone, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("验证码发送到" + phone + "手机");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (observer != null) {
                    observer.cancel();
                }
            }
        });
    }
}
