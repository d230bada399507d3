/*
 * Shows a fixed residential-housing safety-rules text for one room, with a responsible-person
 * signature area, and submits that signature. initData reads the room and an optional existing
 * record from the intent. initView builds the signature item and the rules text, using
 * info.RoomId, so info must be set before it runs. setUIData renders the signature image and date
 * from mAnQuanZhiDu, which initNet, a successful commit and onEvent each update. Editing is
 * toggled only for users that AnJianTong reports as admin for the room.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 出租房端默认模板
 */
public class CzAnQuanZhiDuDefaultActivity extends PbAnQuanZhiDuActivity {

    /**
     * Room passed in the intent; its RoomId keys the signature item, the admin checks and the
     * submitted record.
     */
    private CzInfo info;
    /**
     * Existing safety-rules record, or null when none was passed and no signature event has
     * arrived; setUIData branches on this.
     */
    private AnQuanZhiDu mAnQuanZhiDu;
    private final AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (CzInfo) this.getIntent().getSerializableExtra("CzInfo");
        mAnQuanZhiDu = (AnQuanZhiDu) this.getIntent().getSerializableExtra("AnQuanZhiDu");
        // Defaults to 3 when the extra is absent, and onEvent only applies signature events when
        // the value is 3.
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Drops whatever the parent placed in the content area so that only the single rules item
        // added below is shown.
        llContent.removeAllViews();
        mSignatureItem = new SignatureItem(this, llSignatureContent, "RentingHouse");
        llSignatureContent.addView(mSignatureItem.getContentView());
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", 4);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only runs when the admin check passes; it flips edit mode against the
                // icon's current selected state and re-renders the signature.
                if (AnJianTong.isAdminHintToast(CzAnQuanZhiDuDefaultActivity.this, "RentingHouse", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        if (AnJianTong.isAdmin("RentingHouse", info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        // Starts read-only regardless of admin status; only the icon click enables editing.
        setIsEdit(false);
        setUIData();
        //添加内容
        {
            View viewItem = View.inflate(this, R.layout.view_zhi_du_item, null);
            TextView tvName = viewItem.findViewById(R.id.tv_name);
            TextView tvContent = viewItem.findViewById(R.id.tv_content);
            tvName.setText("居住房安全管理制度");
            String content = "        为消除居住房安全隐患，确保租户的生命和财产安全，根据《深圳市出租屋管理若干规定》等相关文件精神，特制定以下规章制度。\n" +
                    "\r           1.专人管理制度\n" +
                    "\r           居住房必须设专人进行管理。管理人员可以是租户本人，也可以是租户指定的其他人员。租户对居住房的安全负直接责任。\n" +
                    "\r           2.入住登记制度\n" +
                    "\r           租户在租房时要提供身份证件，以及同住人员的身份信息和社会关系，登记在册后方能入住。\n" +
                    "\r           3.定期检查制度\n" +
                    "\r           租户应当每月定期检查居住房的消防安全、用电安全、用气安全等各项安全管理情况，对发现的风险隐患采取针对性措施及时完成整，并如实填报《居住房屋安全检查表》。\n" +
                    "\r           4.隐患整改和复查制度\n" +
                    "\r           租户对排除发现的风险隐患，须采取针对性措施迅速整改，并现场进行复查，确保风险隐患销号整改到位。\n" +
                    "\r           5.安全培训制度\n" +
                    "\r           租户须定期参加房东开展的用电、用气、电动自行车、锂电池、危化品、高空坠物等各方面的安全知识宣传教育培训，掌握消防安全常识，逐步提高消防安全意识。\n" +
                    "\r           6.档案建设制度\n" +
                    "\r           居住房应当建立安全管理档案，安全管理责任书、安全协议书、安全管理制度、安全检查表、整改复查情况、事故应急处置方案等各项安全管理文件均应放于档案盒内。\n" +
                    "\r           7.事故应急演练制度\n" +
                    "\r           租户应积极参加由房东或社区组织的灭火和应急疏散演练，了解、掌握火灾初期扑救、疏散逃生、火灾报警灯各项自救互救知识。\n" +
                    "\r           8.事故隐患报告制度\n" +
                    "\r           对居住房排查出的风险隐患，租户应尽快完成整改；对重大风险隐患或无法自行完成整改的风险隐患，需立即向社区工作站和上级负有相应安全监管职责的部门汇报。";
            SpannableString spannableString = new SpannableString(content);
            // The line height becomes the image height, so each replaced character keeps a full
            // line's height but is only one pixel wide.
            float left_len = tvContent.getLineHeight();
            Drawable emptyDrawable = ContextCompat.getDrawable(this, R.drawable.pb_paragraph_space);
            float scale = this.getResources().getDisplayMetrics().density;
            emptyDrawable.setBounds(0, 0, 1, (int) left_len);
            // Finds each newline followed by a carriage return; the span below covers only the
            // carriage return at startIndex + 1. For "a\n\rb" the match is at 1, endIndex is 3,
            // and the span covers index 2.
            int startIndex = content.indexOf("\n\r");
            int endIndex;
            int exampleNum = 2;
            while (startIndex != -1) {
                endIndex = startIndex + exampleNum;
                // Stops when the two-character step reaches or passes the end of the text, so no
                // span runs past it.
                if (endIndex >= content.length()) break;
                ImageSpan icon = new ImageSpan(emptyDrawable);
                spannableString.setSpan(icon, startIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                startIndex = content.indexOf("\n\r", endIndex);
            }
            tvContent.setText(spannableString);
            llContent.addView(viewItem);
        }
    }

    @Override
    protected void setUIData() {
        //签名
        if (mAnQuanZhiDu != null) {
            // With a record, shows its stored signature and sets the date only when AddTime is
            // non-empty, otherwise leaving the previous date text.
            mSignatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            if (!TextUtils.isEmpty(mAnQuanZhiDu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));
            }
        } else {
            // Without a record, clears the signature image and shows today's date as the signing
            // time.
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only an already-existing record is refreshed from the server by its SafetyId; the reply
        // replaces the local copy and re-renders.
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new DialogObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu data) {
                    mAnQuanZhiDu = data;
                    setUIData();
                }
            });
        }
    }

    @Override
    protected void commit() {
        // Submission is refused until the signature item has an image path.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.RoomId = info.RoomId;
        anQuanZhiDu.DutySignature = mSignatureItem.getImagePath();
        // A new record carries no SafetyId; copying the existing one links this submission to that
        // record on the server.
        anQuanZhiDu.SafetyType = 1;
        if (mAnQuanZhiDu != null) {
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // On success, broadcasts event 18 carrying the signature path, then leaves edit
                // mode.
                EventBeans.crate(18).setData(mSignatureItem.getImagePath()).post();
                setIsEdit(false);
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Handles event 18, such as the one commit posts, by creating the record if needed and
        // stamping it with the new signature and today's date.
        if (beans.event == 18) {
            if (pageType == 3) {
                if (mAnQuanZhiDu == null) {
                    mAnQuanZhiDu = new AnQuanZhiDu();
                }
                mAnQuanZhiDu.DutySignature = beans.data.toString();
                mAnQuanZhiDu.AddTime = DateFormatUtils.getStringDateShort();
                setUIData();
            }
        }
    }
}
