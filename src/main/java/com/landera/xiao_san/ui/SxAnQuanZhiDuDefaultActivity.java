/*
 * Shows a fixed "three small places" safety-rules text for one room together with a
 * responsible-person signature and its date. initData reads the room, any existing signed record
 * and the page type from the intent, and initView then builds the signature item, the admin edit
 * toggle and the formatted rules text. setUIData draws the signature image and date from
 * mAnQuanZhiDu, which initNet refreshes from the server and commit feeds by submitting a new
 * signature. commit broadcasts event 18, and onEvent applies that event to the local record when
 * pageType is 3.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAnQuanZhiDuActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.xiao_san.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxAnQuanZhiDuDefaultActivity extends PbAnQuanZhiDuActivity {


    private AppPresenter appPresenter = new AppPresenter();

    private SxInfo info;
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
        // Defaults to 3, the value onEvent checks, so a caller that omits page_type still gets
        // signature updates applied.
        pageType = getIntent().getIntExtra("page_type", 3);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        llContent.removeAllViews();
        mSignatureItem = new SignatureItem(this, llSignatureContent, "SmallPlaces");
        llSignatureContent.addView(mSignatureItem.getContentView());
        // info.RoomId is read here and in the click handler, so the SxInfo extra must be present
        // or these lines throw a NullPointerException.
        mSignatureItem.setData(info.RoomId, "责任人签名：", "", 4);
        //管理员切换编辑状态
        ivSearch.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Edit mode is flipped relative to ivSearch's current selected state, then the
                // signature and date are redrawn.
                if (AnJianTong.isAdminHintToast(SxAnQuanZhiDuDefaultActivity.this, "SmallPlaces", info.RoomId)) {
                    setIsEdit(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        if (AnJianTong.isAdmin("SmallPlaces", info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

        // The page always opens read-only; an admin has to tap ivSearch to edit.
        setIsEdit(false);
        setUIData();

        //内容
        View view = android.view.View.inflate(this, R.layout.view_zhi_du_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvName.setText("\"三小\"场所安全管理制度");

        float lineHeight = tvContent.getLineHeight();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.pb_paragraph_space);
        float density = getResources().getDisplayMetrics().density;
        // The spacer is 1 pixel wide and one text line tall, so each image span adds about a blank
        // line between paragraphs.
        drawable.setBounds(0, 0, 1, (int) lineHeight);

        SpannableString spannableString;

        // Each paragraph ends with "\n" followed by a lone "\r" line; the loop below relies on
        // that "\n\r" pair to place the spacers.
        String text = "        为消除“三小”场所安全隐患，确保居民的生命和财产安全，根据《小档口、小作坊、小娱乐场所消防安全整治技术要求》等相关文件精神，特制定以下规章制度。\n" +
                "\r" +
                "           1. 场所消防安全责任制度\n" +
                "\r" +
                "           场所须明确场所消防安全责任人、管理人，落实消防安全责任。并制定符合单位实际的消防安全管理制度，悬挂上墙并印发员工学习。\n" +
                "\r" +
                "           2. 防火巡查、检查制度\n" +
                "\r" +
                "           场所须制定并实施防火巡查、检查制度，并落实专人进行每日不少于一次防火巡查，每月不少于一次防火检查，且做好防火巡查、防火检查记录档案。\n" +
                "\r" +
                "           3. 消防设施器材维保制度\n" +
                "\r" +
                "           场所须指定专人对场所内的消防器材进行定期的维护保养，发现损坏或过期不能使用的，要及时维护或更换，要确保场所内的消防器材都能正常使用有效。\n" +
                "\r" +
                "           4. 隐患整改上报制度\n" +
                "\r" +
                "           场所对排查发现的风险隐患，必须按照风险等级和责任划分，具体落实到人，采取针对性措施迅速整改，并现场进行复查，确保整改资金投入到位，风险隐患销号整改到位。对重大风险隐患或无法自行完成整改的风险隐患，需立即向社区工作站和上级负有相应安全监管职责的部门汇报。\n" +
                "\r" +
                "           5. 安全教育培训制度\n" +
                "\r" +
                "           场所须定期对员工进行用电、用气、电动自行车、锂电池、危化品、高空坠物、灭火器使用等各方面的安全知识宣传教育培训，逐步提高员工的安全意识和消防技能，掌握“一畅两会”及“四个能力”消防知识。\n" +
                "\r" +
                "           6. 应急预案制定及演练制度\n" +
                "\r" +
                "           场所负责人应对火灾、触电、煤气中毒等类型事故制定应急预案，并每年至少组织员工进行一次灭火和应急疏散演练，促使员工了解、掌握火灾初期扑救、疏散逃生、火灾报警灯各项自救互救知识。\n" +
                "\r" +
                "           7. 事故报告及调查制度\n" +
                "\r" +
                "           为及时处理安全事故，积极救援，最大限度减少事故造成的损失，场所须制定事故报告及调查制度。事故报告应及时、准确、完整，任何单位和个人对事故不得迟报、漏报、谎报或瞒报。事故调查应坚持实事求是、尊重科学的原则，及时、准确地查清事故经过、事故原因和事故损失，查明事故性质，认定事故责任，总结事故教训，提出整改措施，并对事故责任者依法追究责任。\n" +
                "\r" +
                "           8. 档案管理制度\n" +
                "\r" +
                "           场所应当建立安全管理档案，安全管理责任书、安全协议书、安全管理制度、安全检查表、整改复查情况、事故应急处置方案等各项安全管理文件均应放于档案盒内。";
        spannableString = new SpannableString(text);
        //将每处换行后的回车符替换为段落间距图片
        int start = text.indexOf("\n\r");
        int end;
        // For a pair found at index i, the span covers i+1 to i+2, so only the "\r" is drawn as
        // the spacer and the "\n" still breaks the line. The search resumes at i+2, so pairs never
        // overlap. A pair ending exactly at the end of the text is skipped; the last paragraph
        // here has none.
        while (start != -1) {
            end = start + 2;
            if (end >= text.length()) {
                break;
            }

            ImageSpan imageSpan = new ImageSpan(drawable);
            spannableString.setSpan(imageSpan, start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf("\n\r", end);
        }


        tvContent.setText(spannableString);


        llContent.addView(view);
    }

    @Override
    protected void setUIData() {
        // With no existing record the page acts as a fresh form: an empty signature image and
        // today's date.
        if (mAnQuanZhiDu != null) {
            mSignatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // An empty AddTime leaves whatever date text was shown before.
            if (!TextUtils.isEmpty(mAnQuanZhiDu.AddTime)) {
                tvDate.setText("签名时间：" + DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));
            }
        } else {
            mSignatureItem.setImageUrl("");
            tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // A refresh happens only when a record was passed in, since its SafetyId is the lookup
        // key; the response replaces the intent copy.
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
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
        // A null image path means nothing has been signed yet, so nothing is submitted.
        if (mSignatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        AnQuanZhiDu bean = new AnQuanZhiDu();
        bean.RoomId = info.RoomId;
        bean.DutySignature = mSignatureItem.getImagePath();
        bean.SafetyType = 1;
        // The existing record's id is sent along when there is one; otherwise the bean goes out
        // without a SafetyId.
        if (mAnQuanZhiDu != null) {
            bean.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        appPresenter.addAnQuanZhiDu(bean, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // The local image path is broadcast as event 18, which onEvent below turns into
                // the displayed signature.
                EventBeans.crate(18).setData(mSignatureItem.getImagePath()).post();
                setIsEdit(false);
            }
        });
    }


    @Subscribe
    public void onEvent(EventBeans t) {
        // Other page types ignore the event. A missing record is created first, so the new
        // signature also shows on a page opened without one.
        if (t.event == 18 && pageType == 3) {
            if (mAnQuanZhiDu == null) {
                mAnQuanZhiDu = new AnQuanZhiDu();
            }
            // t.data is converted with toString(), so an event 18 posted without data would throw
            // here.
            mAnQuanZhiDu.DutySignature = t.data.toString();
            // The displayed date becomes today rather than a server time, matching what a fresh
            // form shows.
            mAnQuanZhiDu.AddTime = DateFormatUtils.getStringDateShort();
            setUIData();
        }
    }
}
