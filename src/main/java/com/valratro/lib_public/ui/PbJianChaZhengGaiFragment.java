/*
 * Shows a rectification notice for one inspection: the flagged hazards of a daily inspection
 * record as a list, followed by a footer with deadline text, two signature slots, a stamped-notice
 * image, print and expert-opinion entries. initData reads the JianCha argument and resolves the
 * subclass's generic type argument into mType. initView builds the list and footer, initNet picks
 * editable or read-only mode from ExamineSpeed, and EventBus events 13 and 15 then deliver the
 * inspection record (formatData) and the submitted Examine. mPrintModel is filled step by step by
 * getQianZhang, formatData and the print click, and subclasses supply formatData2, commitData and
 * commitGaiZhangAfter.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;
import alan.utils.StringUtils;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.ZhengGaiTongZhiAdapter;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QianZhang;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.lib_print.PrintModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * T is fixed by each concrete subclass; mType holds its runtime value and decides which model type
 * string is sent to the expert-opinion screen and the web view.
 */
public abstract class PbJianChaZhengGaiFragment<T extends BaseInfo> extends AppFragment {
    /**
     * Read from the fragment arguments. ExamineSpeed == 1 switches the footer to the
     * stamped-notice, image and expert sections, and any other value hides them.
     */
    protected JianCha mJianCha;
    protected HFRecyclerView recyclerView;
    protected ZhengGaiTongZhiAdapter mAdapter;
    /**
     * Handed to the adapter at construction; formatData refills the adapter through clear and
     * addAll rather than through this field.
     */
    protected List<Danger> list = new ArrayList<>();
    protected View bottomView;
    protected Button bottomBtJoin;

    protected TextView tvCheckDate;
    protected LinearLayout llDate;

    protected LinearLayout llImage;
    protected LinearLayout llZhuanJiaPrint;
    protected LinearLayout llSignatureContent;
    protected LinearLayout llSignatureZeRen;
    protected LinearLayout llZhuanJia;
    protected LinearLayout llEditOpinion;

    protected LinearLayout llShiJian;
    protected LinearLayout llBottomButtons;
    protected LinearLayout llButtons;
    protected LinearLayout llPrint;

    protected SignatureItem mSignatureItem;
    protected SignatureItem mSignatureItem1;
    protected VTCThree mVTCThree;
    protected View viewGaiZhangHou;
    /**
     * First actual type argument of the subclass's generic superclass, compared by identity
     * against the nine model classes in the click handlers.
     */
    protected Type mType;
    /**
     * Set by formatData from the record and replaced by event 15; passed as the "Examine" extra to
     * the expert-opinion screen.
     */
    protected Examine ExamineInfo;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_expert_opinion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mJianCha = (JianCha) getArguments().getSerializable("mJianCha");
        }
        //子类对象获取泛型参数
        ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
        // The casts need the concrete fragment class to extend this class directly with a concrete
        // argument, as in a subclass declared with GyInfo. A deeper subclass would return its own
        // parent here, which need not be a ParameterizedType.
        mType = parameterizedType.getActualTypeArguments()[0];
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity(), com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ZhengGaiTongZhiAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);


        // Inflated without a parent and attached with addFooterView below, so the footer scrolls
        // after the hazard rows.
        bottomView = View.inflate(getActivity(), R.layout.view_qian_ming_bottom, null);

        TextView tvShijian = (TextView) bottomView.findViewById(R.id.view_shi_jian).findViewById(R.id.tv_tag);
        tvShijian.setText("限期整改");
        // The assignment inside the cast keeps the container in viewGaiZhangHou for the visibility
        // switches, while tvGaizhang is only its label.
        TextView tvGaizhang = (TextView) (viewGaiZhangHou = bottomView.findViewById(R.id.view_gai_zhang_hou)).findViewById(R.id.tv_tag);
        tvGaizhang.setText("上传盖章后整改通知书");


        tvTextInfo = (TextView) bottomView.findViewById(R.id.tv_text_info);
        tvCheckDate = (TextView) bottomView.findViewById(R.id.tv_check_date);
        llDate = (LinearLayout) bottomView.findViewById(R.id.ll_date);
        llPrint = bottomView.findViewById(R.id.ll_print);
        llZhuanJia = bottomView.findViewById(R.id.ll_zhuan_jia);
        llEditOpinion = bottomView.findViewById(R.id.ll_edit_opinion);
        llZhuanJiaPrint = bottomView.findViewById(R.id.ll_zhuan_jia_print);
        llSignatureContent = bottomView.findViewById(R.id.ll_signature_content);
        llSignatureZeRen = bottomView.findViewById(R.id.ll_signature_ze_ren);
        llImage = bottomView.findViewById(R.id.ll_image);
        llBottomButtons = bottomView.findViewById(R.id.ll_bottom_buttons);
        llButtons = bottomView.findViewById(R.id.ll_buttons);
        llShiJian = bottomView.findViewById(R.id.view_shi_jian);
        // bt_join inside llBottomButtons. Its listener is set after the one found from bottomView,
        // so if both lookups reach the same view, the later commitGaiZhangAfter listener replaces
        // commitData.
        bottomBtJoin = llBottomButtons.findViewById(R.id.bt_join);

        mSignatureItem = new SignatureItem(getActivity(), llSignatureContent, "IndustrialBuilding");
        mSignatureItem.setTag("检查人员签名：");
        mSignatureItem.setData("", "检查人员签名：", "", 7);
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem1 = new SignatureItem(getActivity(), llSignatureZeRen, "IndustrialBuilding");
        mSignatureItem1.setData("", "被检查人签名：", "", 7);
        llSignatureZeRen.addView(mSignatureItem1.getContentView());
        mVTCThree = new VTCThree(getActivity(), llImage);
        // One image slot; formatData fills it with ExamineInfo.ReformNotice when that is present.
        mVTCThree.setMaxCount(1);
        llImage.addView(mVTCThree.getContentView());


        recyclerView.addFooterView(bottomView);
        bottomView.findViewById(R.id.bt_join).setOnClickListener((v) -> {
            commitData();
        });
        bottomView.findViewById(R.id.bt_cancle).setOnClickListener((v) -> {
            finish();
        });
        bottomBtJoin.setOnClickListener((v) -> {
            commitGaiZhangAfter();
        });

        // Initial visibility from the argument alone; initNet, formatData and event 15 adjust it
        // later.
        if (mJianCha != null && mJianCha.ExamineSpeed == 1) {
            llButtons.setVisibility(View.GONE);
            viewGaiZhangHou.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.VISIBLE);
            llBottomButtons.setVisibility(View.VISIBLE);
            llZhuanJia.setVisibility(View.VISIBLE);
        } else {
            llPrint.setVisibility(View.GONE);
            viewGaiZhangHou.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            llBottomButtons.setVisibility(View.GONE);
            llZhuanJia.setVisibility(View.GONE);
        }

        llPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds zhengGai from the adapter's current rows, so opinions edited in the
                // list are printed, one line per row as "num:Opinion", for example "3-1:" followed
                // by the opinion. Navigation happens even when zhengGai is still null.
                if (mPrintModel != null && mPrintModel.zhengGai != null) {
                    mPrintModel.zhengGai.clear();
                    List<Danger> list = mAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        mPrintModel.zhengGai.add(list.get(i).num + ":" + list.get(i).Opinion);
                    }
                }
                ARouter.getInstance().build("/lib_print/lib_print/mainactivity").withSerializable("PrintModel", mPrintModel).navigation();
            }
        });

        llEditOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PbExpertOpinionActivity.class);
                intent.putExtra("JianCha", mJianCha);
                intent.putExtra("Examine", ExamineInfo);
                // Class-to-type-string mapping, the same as the one used for the expert print. If
                // mType matches none of the classes, no Type extra is added.
                if (mType == JianZhuInfo.class) {
                    intent.putExtra("Type", "HouseBuilding");
                } else if (mType == YbInfo.class) {
                    intent.putExtra("Type", "GeneralUnit");
                } else if (mType == SxInfo.class) {
                    intent.putExtra("Type", "SmallPlaces");
                } else if (mType == LsInfo.class) {
                    intent.putExtra("Type", "TempBuilding");
                } else if (mType == GyInfo.class) {
                    intent.putExtra("Type", "IndustrialBuilding");
                } else if (mType == GgInfo.class) {
                    intent.putExtra("Type", "PublicBuilding");
                } else if (mType == QyInfo.class) {
                    intent.putExtra("Type", "IndustrialEnterprise");
                } else if (mType == GcInfo.class) {
                    intent.putExtra("Type", "PublicPlace");
                } else if (mType == CzInfo.class) {
                    intent.putExtra("Type", "RentingHouse");
                }
                startActivity(intent);
                // Posted sticky after startActivity, so the opened screen can still receive the
                // current danger list when it registers later.
                EventBeans.crate(3).data(mAdapter.getData()).postSticky();
            }
        });
        llZhuanJiaPrint.setOnClickListener((v) -> {
            // Does nothing until formatData has stored a record.
            if (mRiChangJianCha == null) {
                return;
            }
            if (mType == JianZhuInfo.class) {
                mRiChangJianCha.modelType = "HouseBuilding";
            } else if (mType == YbInfo.class) {
                mRiChangJianCha.modelType = "GeneralUnit";
            } else if (mType == SxInfo.class) {
                mRiChangJianCha.modelType = "SmallPlaces";
            } else if (mType == LsInfo.class) {
                mRiChangJianCha.modelType = "TempBuilding";
            } else if (mType == GyInfo.class) {
                mRiChangJianCha.modelType = "IndustrialBuilding";
            } else if (mType == GgInfo.class) {
                mRiChangJianCha.modelType = "PublicBuilding";
            } else if (mType == QyInfo.class) {
                mRiChangJianCha.modelType = "IndustrialEnterprise";
            } else if (mType == GcInfo.class) {
                mRiChangJianCha.modelType = "PublicPlace";
            } else if (mType == CzInfo.class) {
                mRiChangJianCha.modelType = "RentingHouse";
            }
            ARouter.getInstance().build("/lib_public/public/webview").withSerializable("RiChangJianCha", mRiChangJianCha).navigation();
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // Editable mode: zhengGaiDate starts as a run of spaces so the clickable deadline span has
        // width before a date is picked. The else branch is read-only, with the adapter disabled
        // and print shown.
        if (mJianCha.ExamineSpeed == 0) {
            zhengGaiDate = "                    ";
            tvTextInfo.setMovementMethod(LinkMovementMethod.getInstance());
            tvTextInfo.setText(test());
            llPrint.setVisibility(View.GONE);
        } else {
            llButtons.setVisibility(View.GONE);
            llPrint.setVisibility(View.VISIBLE);
            mAdapter.setEnabled(false);
        }
    }


    /**
     * Collects the stamp URL from getQianZhang, header fields and hazard lines from formatData,
     * and zhengGai on each print click.
     */
    protected PrintModel mPrintModel = new PrintModel();

    /**
     * The same reflection as initData, usable on any object whose class directly extends a
     * parameterized type.
     */
    public static Type parameterType(Object o) {
        return (((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    protected RiChangJianCha mRiChangJianCha;

    protected AppPresenter appPresenter = new AppPresenter();

    /**
     * Asynchronous; only a non-null response overwrites QianZhangUrl with the stamp image address.
     */
    protected void getQianZhang(String id) {
        appPresenter.getQianZhang(id, new QuickObserver<QianZhang>(getActivity()) {
            @Override
            public void onResponse(QianZhang data) {
                if (data != null) {
                    mPrintModel.QianZhangUrl = data.Chapter;
                }
            }
        });
    }

    protected void formatData(RiChangJianCha<T> riChangJianCha) {
        if (riChangJianCha == null) {
            return;
        }
        mRiChangJianCha = riChangJianCha;
        String StreetId = "";
        if (riChangJianCha.BuildingInfo != null) {
            StreetId = riChangJianCha.BuildingInfo.StreetId;
        }
        // When both BuildingInfo and RoomInfo are set, RoomInfo's StreetId wins because it is read
        // second.
        if (riChangJianCha.RoomInfo != null) {
            StreetId = riChangJianCha.RoomInfo.StreetId;
        }
        if (!TextUtils.isEmpty(StreetId)) {
            getQianZhang(StreetId);
        }
        // && binds tighter than ||, so buttons hide when ExamineSpeed is 1 or when the record
        // already carries a deadline in EntirePeriod.
        if (mJianCha != null && mJianCha.ExamineSpeed == 1 || riChangJianCha.ExamineInfo != null && riChangJianCha.ExamineInfo.EntirePeriod != null) {
            llButtons.setVisibility(View.GONE);
        }
        ExamineInfo = riChangJianCha.ExamineInfo;

        // Fresh lists on each call, so a repeated event 13 does not append duplicate print lines.
        mPrintModel.yinHuanList = new ArrayList<>();
        mPrintModel.zhengGai = new ArrayList<>();
        BaseInfo BuildingInfo = riChangJianCha.BuildingInfo;
        if (BuildingInfo == null) {
            // Either BuildingInfo or RoomInfo must be non-null, because the fields below are read
            // without a check.
            BuildingInfo = riChangJianCha.RoomInfo;
        }
        mPrintModel.address = BuildingInfo.Address;
        mPrintModel.managerPerson = BuildingInfo.ManageName;
        mPrintModel.phone = BuildingInfo.ManagePhone;
        // Falls back to the owner's name and phone when no manager name is given.
        if (TextUtils.isEmpty(mPrintModel.managerPerson)) {
            mPrintModel.managerPerson = BuildingInfo.OwnerName;
            mPrintModel.phone = BuildingInfo.OwnerPhone;
        }

        List<Danger> list = new ArrayList<>();
        if (riChangJianCha.ExamineList != null && riChangJianCha.ExamineList.size() > 0) {
            for (int i = 0; i < riChangJianCha.ExamineList.size(); i++) {
                RiChangJianChaItem riChangJianChaItem = riChangJianCha.ExamineList.get(i);
                if (riChangJianChaItem.Dangers == null || riChangJianChaItem.Dangers.DangerList == null || riChangJianChaItem.Dangers.DangerList.size() <= 0) {
                    continue;
                }
                boolean isTitle = false;
                for (int j = 0; j < riChangJianChaItem.Dangers.DangerList.size(); j++) {
                    Danger danger = riChangJianChaItem.Dangers.DangerList.get(j);
                    // "12".contains accepts "1", "2" and "12"; the empty check keeps "" from
                    // passing. An item with ISDanger "0" is therefore dropped.
                    if (!StringUtils.isEmpty(danger.ISDanger) && "12".contains(danger.ISDanger)) {
                        danger.F_QuickQuery = riChangJianChaItem.F_QuickQuery;
                        // One-based item and danger indexes, for example "3-1" for the first
                        // danger of the third item. Skipped items still use up their index, so
                        // numbers can have gaps.
                        danger.num = "" + (i + 1) + "-" + (j + 1);
                        if (TextUtils.isEmpty(danger.Opinion)) {
                            danger.Opinion = riChangJianChaItem.F_SimpleSpelling;
                        }
                        list.add(danger);

                        // Adds one heading per item before its first kept danger, giving "3、" plus
                        // F_QuickQuery and then indented lines such as "   3-1隐患描述：" plus Remark.
                        if (!isTitle) {
                            isTitle = true;
                            mPrintModel.yinHuanList.add("" + (i + 1) + "、" + riChangJianChaItem.F_QuickQuery);
                        }

                        mPrintModel.yinHuanList.add("   "+(i + 1) + "-" + (j + 1) + "隐患描述：" + danger.Remark);
                    }
                }
            }
        }


        mAdapter.clear();
        mAdapter.addAll(list);

        // No flagged hazards: shows the empty state and hides the footer and every footer section.
        if (mAdapter.getItemCount() == 0) {
            mLoadingLayout.showEmpty();
            bottomView.setVisibility(View.GONE);
            viewGaiZhangHou.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            llPrint.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            llShiJian.setVisibility(View.GONE);
            tvTextInfo.setVisibility(View.GONE);
            llZhuanJia.setVisibility(View.GONE);
        } else if (riChangJianCha.ExamineInfo != null) {
            if (riChangJianCha.ExamineInfo.EntirePeriod != null) {
                // Colours the characters from index start to start plus the deadline's length;
                // with start 8 and a 10-character value, that is indexes 8 to 18 of the notice
                // text.
                String spString = AnJianTong.getTongZhiString(riChangJianCha.ExamineInfo.EntirePeriod);
                SpannableString spannableString = AnJianTong.getColorString(start, riChangJianCha.ExamineInfo.EntirePeriod.length() + start, spString);
                tvTextInfo.setText(spannableString);
            }

            // The expert print entry is selectable and clickable only once AdviseTime is present.
            llZhuanJiaPrint.setSelected(riChangJianCha.ExamineInfo.AdviseTime != null);
            llZhuanJiaPrint.setEnabled(riChangJianCha.ExamineInfo.AdviseTime != null);
        }

        if (riChangJianCha.ExamineInfo != null) {
            mPrintModel.jianChaQianMing = riChangJianCha.ExamineInfo.CheckerSignature;
            mPrintModel.zeRenQianMing = riChangJianCha.ExamineInfo.PrincipalSignature;
            // Formatted through DateFormatUtils for printing, while tvCheckDate below shows the
            // raw AddTime.
            mPrintModel.checkDate = DateFormatUtils.getDate(riChangJianCha.ExamineInfo.AddTime);
            mPrintModel.zhengGaiDate = DateFormatUtils.getDate(riChangJianCha.ExamineInfo.EntirePeriod);
            mPrintModel.No = riChangJianCha.ExamineInfo.ExamineNo;
            mPrintModel.codeId = riChangJianCha.ExamineInfo.Id;

            mSignatureItem.setImageUrl(riChangJianCha.ExamineInfo.CheckerSignature);
            tvCheckDate.setText(riChangJianCha.ExamineInfo.AddTime);
            mSignatureItem1.setImageUrl(riChangJianCha.ExamineInfo.PrincipalSignature);

            // When a stamped notice exists it is shown in the image slot and its upload button is
            // hidden.
            if (!TextUtils.isEmpty(riChangJianCha.ExamineInfo.ReformNotice)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = riChangJianCha.ExamineInfo.ReformNotice;
                mVTCThree.setImageData(imageBean);
                llBottomButtons.setVisibility(View.GONE);
            }
        }

        // Called last, so subclasses see mRiChangJianCha, ExamineInfo, the adapter rows and
        // mPrintModel already set.
        formatData2(riChangJianCha);
    }

    /**
     * Event 13 carries the inspection record. Event 15 carries the submitted Examine: it locks the
     * list and signatures, shows the deadline without a click target, and reveals the
     * post-submission sections when hazard lines exist.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 13) {
            RiChangJianCha riChangJianCha = (RiChangJianCha) event.data;
            formatData(riChangJianCha);
        } else if (event.event == 15) {
            ExamineInfo = (Examine) event.data;
            findViewById(R.id.ll_buttons).setVisibility(View.GONE);
            // Uses the zhengGaiDate picked in the date popup; the span has no ClickableSpan, so
            // the deadline can no longer be tapped.
            String spString = AnJianTong.getTongZhiString(zhengGaiDate);
            SpannableString spannableString = AnJianTong.getColorString(start, zhengGaiDate.length() + start, spString);
            tvTextInfo.setText(spannableString);

            if (mPrintModel != null && mPrintModel.yinHuanList != null && mPrintModel.yinHuanList.size() > 0) {
                llPrint.setVisibility(View.VISIBLE);
                viewGaiZhangHou.setVisibility(View.VISIBLE);
                llImage.setVisibility(View.VISIBLE);
                llBottomButtons.setVisibility(View.VISIBLE);
                llZhuanJia.setVisibility(View.VISIBLE);
            }
            mSignatureItem.isUpdata(false);
            mSignatureItem1.isUpdata(false);

            mAdapter.setEnabled(false);
        }
    }

    /**
     * Rebuilt on each showDatePop call together with mDatePicker, which the OK handler reads.
     */
    protected QuickPopup datePop;
    protected DatePicker mDatePicker;
    protected String zhengGaiDate;
    /**
     * Offset into the getTongZhiString text where the deadline begins; all three span ranges are
     * computed from it.
     */
    protected int start = 8;
    protected TextView tvTextInfo;

    /**
     * Builds the editable deadline text: a clickable span over the date range opens the picker,
     * updateDrawState removes the default underline, and getLinkString then styles the same range.
     */
    private SpannableString test() {
        String spString = AnJianTong.getTongZhiString(zhengGaiDate);
        SpannableString spannableString = AnJianTong.getColorString(start, zhengGaiDate.length() + start, spString);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showDatePop("整改时间");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, zhengGaiDate.length() + start, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString1 = AnJianTong.getLinkString(start, zhengGaiDate.length() + start, spannableString);
        return spannableString1;
    }

    public void showDatePop(String title) {
        PopupBuilder popupBuilder = PopupBuilder.create(getActivity()).setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePop.dismiss();
                    }
                }).setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePicker months are zero-based, hence the + 1, and no zero padding is
                        // added, so year Y, month index 0 and day 5 give "Y-1-5".
                        String year = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        zhengGaiDate = year;
                        datePop.dismiss();
                        // Re-rendered with the new date's length, so the clickable and coloured
                        // range covers the whole date.
                        tvTextInfo.setText(test());
                    }
                }).setBackGroundLevel(0.5f).setIsDimEnabled(true).fullWidth();

        datePop = popupBuilder.create();
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        try {
            // A minimum just before now keeps past days out of the picker; any exception leaves
            // the picker without a minimum.
            mDatePicker.setMinDate(System.currentTimeMillis() - 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) datePop.getView(R.id.tv_tag)).setText(title);
        // Anchored to ll_content at the bottom edge; the fixed calls above give a full-width popup
        // with the background dimmed.
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called at the end of formatData for subclass-specific fields of the record.
     */
    protected abstract void formatData2(RiChangJianCha<T> riChangJianCha);

    /**
     * Bound to bt_join inside llBottomButtons, shown after submission next to the stamped-notice
     * upload.
     */
    protected abstract void commitGaiZhangAfter();

    /**
     * Bound to the bt_join looked up from bottomView, the submit action of the editable view.
     */
    protected abstract void commitData();
}
