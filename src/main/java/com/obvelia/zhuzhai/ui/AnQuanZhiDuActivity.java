/*
 * Shows a fixed safety-rules text beside a signature pad for one building, loads any saved
 * signature record, and submits a new signature. The intent extras read in initData feed initView
 * and initNet. setUIData is the one place that copies mAnQuanZhiDu into the signature item and the
 * date label, and it runs after an edit toggle, after the fetch, and after an event. commit sends
 * the signature and then posts its path as event 18, which onEvent copies into the record when
 * pageType is 3.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import org.greenrobot.eventbus.Subscribe;

public class AnQuanZhiDuActivity extends PbAnQuanZhiDuActivity {

    /**
     * Sends both the fetch in initNet and the submit in commit for this screen.
     */
    private AppPresenter appPresenter = new AppPresenter();
    private JianZhuInfo info;
    /**
     * Null means no record is shown yet, so setUIData falls back to today's date and an empty
     * signature; initNet replaces it with the fetched copy, and onEvent creates it when it is
     * missing.
     */
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
        // Defaults to 3 when the extra is absent, and onEvent acts only when it is 3.
        pageType = getIntent().getIntExtra("page_type",3);
    }

    @Override
    protected void initView(View mContentView) {
        super.initView(mContentView);
        // Drops whatever the base screen put in llContent, so only the rules view added at the end
        // of this method is shown.
        llContent.removeAllViews();

        mSignatureItem = new SignatureItem(this, llSignatureContent, "HouseBuilding");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // info must be non-null here, since its BuildingId keys the signature item and both admin
        // checks.
        mSignatureItem.setData(info.BuildingId, "责任人签名：", "", 4);

        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(AnQuanZhiDuActivity.this, "HouseBuilding", info.BuildingId)) {
                // The opposite of the icon's selected state is passed to setIsEdit, so each
                // permitted tap flips edit mode, and setUIData then redraws the stored signature.
                setIsEdit(!ivSearch.isSelected());
                setUIData();
            }
        });
        // Non-admins never see the toggle, so they cannot reach the click check above.
        if (AnJianTong.isAdmin("HouseBuilding", info.BuildingId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        setIsEdit(false);
        setUIData();
        View view = View.inflate(this, R.layout.view_zhi_du_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvName.setText("安全制度");

        float height = tvContent.getLineHeight();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.pb_paragraph_space);
        float density = getResources().getDisplayMetrics().density;
        // The drawable is 1 px wide and one text line tall, so each image span below shows as a
        // line-high gap.
        drawable.setBounds(0, 0, 1, (int) height);
        String str = "        为消除出租屋安全隐患，确保租户的生命和财产安全，根据《深圳市出租屋管理若干规定》等相关文件精神，特制定以下规章制度。\n\r" +
                "          1.专人管理制度\n\r" +
                "          出租屋必须设专人进行管理。管理人员可以是业主本人，也可以是业主指定的其他人员或对出租屋进行承保的二手房东。管理人员对出租屋的安全负直接责任。\n\r" +
                "          2.入住登记制度\n\r" +
                "          出租人要认真查看租房人员身份证件，确实核清租房人员及同住人员的身份信息和社会关系，登记在册后方能入住，不得将房屋出租给无有效身份证件的人员或不具备安全生产基本条件的生产经营单位。\n\r" +
                "          3.定期检查制度\n\r" +
                "          出租人应当每月定期检查出租屋建筑质量安全、消防安全、用电安全、用气安全等各项安全管理情况，对发现的风险隐患采取针对性措施及时完成整，并如实填报《居住房屋安全检查表》。\n\r" +
                "          4.隐患整改和复查制度\n\r" +
                "          出租人对排除发现的风险隐患，必须按照风险等级和责任划分，具体落实到人，采取针对性措施迅速整改，并现场进行复查，确保整改资金投入到位，风险隐患销号整改到位。\n\r" +
                "          5.安全培训制度\n\r" +
                "          出租人在租户入住时详细讲解各项安全居住事项，定期对所有租户进行用电、用气、电动自行车、锂电池、危化品、高空坠物等各方面的安全知识宣传教育培训，逐步提高租户安全意识。\n\r" +
                "          6.档案建设制度\n\r" +
                "          出租屋应当建立安全管理档案，安全管理责任书、安全协议书、安全管理制度、安全检查表、整改复查情况、事故应急处置方案等各项安全管理文件均应放于档案盒内。\n\r" +
                "          7.事故应急演练制度\n\r" +
                "          出租人应对租户开展日常事故应急处置知识安全宣传，发放相关安全资料，每年至少组织租户进行一次灭火和应急疏散演练，促使租户了解、掌握火灾初期扑救、疏散逃生、火灾报警灯各项自救互救知识。\n\r" +
                "          8.事故隐患报告制度\n\r" +
                "          对出租屋排查出的风险隐患，出租人应书面或口头通知承租人，督促其尽快完成整改；对重大风险隐患或无法自行完成整改的风险隐患，需立即向社区工作站和上级负有相应安全监管职责的部门汇报。";

        SpannableString spannableStr = new SpannableString(str);

        // 66 is the position of the first "\n\r"; each "\r" is replaced by a spacer image
        int start = 66;
        int end;
        int maxSpace = 982;
        // Each pass spans only the "\r" at start+1 up to end = start+2, then searches for the next
        // pair from end. For example, start 66 gives a span over [67,68) and a search from 68. The
        // loop stops when indexOf returns -1 or when end reaches maxSpace.
        while (start != -1) {
            end = start + 2;
            if (end >= maxSpace) {
                break;
            }
            spannableStr.setSpan(new ImageSpan(drawable), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = spannableStr.toString().indexOf("\n\r", end);
        }

        tvContent.setText(spannableStr);
        llContent.addView(view);
    }


    @Override
    protected void setUIData() {
        if (mAnQuanZhiDu != null) {
            mSignatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // An empty AddTime leaves the date label with its earlier text.
            if (!TextUtils.isEmpty(mAnQuanZhiDu.AddTime)) {
                tvDate.setText("签名时间："+DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));
            }

        } else {
            tvDate.setText("签名时间："+DateFormatUtils.getStringDateShort());
            mSignatureItem.setImageUrl("");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mAnQuanZhiDu != null) {
            // The response replaces the local record before the redraw; with no record, the screen
            // is only redrawn with its defaults.
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu data) {
                    mAnQuanZhiDu = data;
                    setUIData();
                }
            });
        }else {
            setUIData();
        }
    }

    @Override
    protected void commit() {
        // Only a null path blocks the submit; any non-null value, even an empty one, goes through.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu data = new AnQuanZhiDu();
        data.BuildingId = info.BuildingId;
        data.DutySignature = mSignatureItem.getImagePath();
        // This screen always submits with SafetyType 1.
        data.SafetyType = 1;
        // Copying SafetyId links the submit to the record already loaded; otherwise no SafetyId is
        // set.
        if (mAnQuanZhiDu != null) {
            data.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        appPresenter.addAnQuanZhiDu(data, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts the submitted signature path under code 18, the code that onEvent handles.
                EventBeans.crate(18)
                        .setData(mSignatureItem.getImagePath())
                        .post();
                setIsEdit(false);
            }
        });
    }


    @Subscribe
    public void onEvent(EventBeans bean) {
        if (bean.event==18) {
            if(pageType !=3 )return;
            // A blank record is created if none exists, so the signature can still be shown.
            // AddTime is set to today's short date string, which setUIData then formats.
            if (mAnQuanZhiDu == null) {
                mAnQuanZhiDu = new AnQuanZhiDu();
            }
            mAnQuanZhiDu.DutySignature = bean.data.toString();
            mAnQuanZhiDu.AddTime = DateFormatUtils.getStringDateShort();
            setUIData();
        }
    }
}
