/*
 * Edits one finding of a check item. It holds a remark with one image, a pair of mutually
 * exclusive no-hazard and hazard checkboxes, and a collapsible rectification panel with its own
 * text and one image. setDate loads a Danger and sets the initial state. User actions then update
 * a shared CheckUIData and post it as event 36 when the hazard state is toggled, 107 when no
 * hazard is chosen from an unset state, or 106 when rectification content appears or disappears.
 * The parent CheckItem1 turns these events into score changes. getData builds a fresh Danger whose
 * ISDanger code depends on the checkboxes, the rectification panel and the loaded Danger's status.
 * Event 4 locks the inputs.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.utils.StringUtils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leo.click.SingleClick;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnInvokeListener;
import com.valratro.lib_public.model.CheckUIData;
import com.valratro.lib_public.model.Danger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CheckItemsItem extends ViewCreator implements OnInvokeListener<Boolean> {

    private LinearLayout llPic;
    private LinearLayout llDetail;
    private TextView tvIndex;
    private EditText etInfo;
    private CheckBox cbWuYinHuan;
    private CheckBox cbYouYinHuan;
    private TextView tvZhengGai;
    private View viewLine;
    private LinearLayout llZhengGai;
    private EditText etInfoZhengGai;
    private LinearLayout llPicZhengGai;

    /**
     * Image strip for the finding itself; its images are saved with DangerImgType 0.
     */
    private VTCThree mVTCThree;
    /**
     * Image strip for the rectification; its images are saved with DangerImgType 1, and it is the
     * only strip that reports changes through onInvoke.
     */
    private VTCThree mVTCThree1;
    private Danger oldDanger;
    /**
     * Shared with the parent through events and getCheckUIData; index, prentId, isYinHuan and
     * hasAdded are written in this class.
     */
    private CheckUIData mCheckUIData;
    /**
     * These flags record whether the rectification text and the rectification image strip
     * currently have content; hasAdded follows whether either one does.
     */
    private boolean isTextJian;
    private boolean isImgJian;


    public CheckItemsItem(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public CheckItemsItem(Activity activity) {
        super(activity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.layout_check_list_item;
    }

    @Override
    protected void initView(View view) {
        llPic = findViewById(R.id.ll_pic);
        llDetail = findViewById(R.id.ll_detail);
        tvIndex = findViewById(R.id.tv_index_item);
        etInfo = findViewById(R.id.et_info);
        cbWuYinHuan = findViewById(R.id.cb_wu_yin_huan);
        cbYouYinHuan = findViewById(R.id.cb_you_yin_huan);
        tvZhengGai = findViewById(R.id.tv_zheng_gai);
        viewLine = findViewById(R.id.view_line);
        llZhengGai = findViewById(R.id.ll_zheng_gai);
        etInfoZhengGai = findViewById(R.id.et_info_zheng_gai);
        llPicZhengGai = findViewById(R.id.ll_pic_zheng_gai);

        mVTCThree = new VTCThree(mActivity, llPic);
        llPic.addView(mVTCThree.getContentView());
        mVTCThree.setMaxCount(1);

        mVTCThree1 = new VTCThree(mActivity, llPicZhengGai);
        llPicZhengGai.addView(mVTCThree1.getContentView());
        mVTCThree1.setMaxCount(1);
        mVTCThree1.setOnImgInvoke(this);

        cbWuYinHuan.setOnClickListener(new View.OnClickListener() {
            @SingleClick(value = 0)
            @Override
            public void onClick(View v) {
                // A Danger that already has a DangerId cannot be switched to no hazard: the tick
                // is undone and nothing is posted.
                if (oldDanger != null && !TextUtils.isEmpty(oldDanger.DangerId)) {
                    cbWuYinHuan.setChecked(false);
                    return;
                }
                // setIndexBg reads both boxes before the partner box is flipped below, so it still
                // sees the old hazard state. Example: after a hazard, ticking this box finds the
                // hazard box still ticked and posts 36 with isYinHuan false. From an unset state,
                // it posts 107 instead.
                boolean b = cbWuYinHuan.isChecked();
                if (b) {
                    setIndexBg(1);
                } else {
                    setIndexBg(2);
                }
                cbYouYinHuan.setChecked(!b);
            }
        });

        cbYouYinHuan.setOnClickListener(new View.OnClickListener() {
            @SingleClick(value = 0)
            @Override
            public void onClick(View v) {
                // For a Danger with a DangerId, the hazard box stays ticked.
                if (oldDanger != null && !TextUtils.isEmpty(oldDanger.DangerId)) {
                    cbYouYinHuan.setChecked(true);
                    return;
                }
                // Unticking hazard leaves the no-hazard box still unticked when setIndexBg(1)
                // runs, so the reversal path posting 36 is taken.
                boolean b = cbYouYinHuan.isChecked();
                if (b) {
                    setIndexBg(2);
                } else {
                    setIndexBg(1);
                }
                cbWuYinHuan.setChecked(!b);
            }
        });

        tvZhengGai.setOnClickListener(new View.OnClickListener() {
            @SingleClick(value = 0)
            @Override
            public void onClick(View v) {
                // Closing the panel discards its text and images. Clearing the text runs the text
                // watcher below.
                if (llZhengGai.getVisibility() == View.GONE) {
                    viewLine.setVisibility(View.VISIBLE);
                    llZhengGai.setVisibility(View.VISIBLE);
                } else {
                    viewLine.setVisibility(View.GONE);
                    llZhengGai.setVisibility(View.GONE);
                    etInfoZhengGai.setText("");
                    mVTCThree1.clearImages();
                }
            }
        });

        etInfoZhengGai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Event 106 is posted only when hasAdded changes overall. With an image already
                // present, typing the first character only sets isTextJian, and clearing the text
                // keeps hasAdded true.
                if (s.toString().trim().length() > 0) {
                    if (!isTextJian) {
                        mCheckUIData.hasAdded = true;
                        isTextJian = true;
                        if (!isImgJian) {
                            EventBeans.crate(106).data(mCheckUIData).post();
                        }
                    }
                } else {
                    if (isTextJian) {
                        mCheckUIData.hasAdded = isImgJian;
                        isTextJian = false;
                        if (!isImgJian) {
                            EventBeans.crate(106).data(mCheckUIData).post();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onInvoke(Boolean aBoolean) {
        // Mirrors the text watcher for the rectification strip: true sets isImgJian and false
        // clears it. Event 106 is posted only when no rectification text exists, since only then
        // does hasAdded change.
        if (aBoolean) {
            if (!isTextJian) {
                if (!isImgJian) {
                    isImgJian = true;
                    mCheckUIData.hasAdded = true;
                    EventBeans.crate(106).data(mCheckUIData).post();
                }
            } else {
                if (!isImgJian) {
                    isImgJian = true;
                }
            }
        } else {
            if (!isTextJian) {
                if (isImgJian) {
                    mCheckUIData.hasAdded = false;
                    isImgJian = false;
                    EventBeans.crate(106).data(mCheckUIData).post();
                }
            } else {
                if (isImgJian)
                    isImgJian = false;
            }
        }
    }

    /**
     * Type 0 is the unset grey state, 1 no hazard, 2 hazard, and 3 only changes the colour and
     * shows the rectification button.
     */
    private void setIndexBg(int type) {
        // Also created in setDate, so either one may run first.
        if (mCheckUIData == null)
            mCheckUIData = new CheckUIData();
        if (type == 0) {
            tvIndex.setBackgroundResource(R.drawable.app_shape_666_20px);
            tvZhengGai.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llZhengGai.setVisibility(View.GONE);
        } else if (type == 1) {
            boolean isYin = cbYouYinHuan.isChecked();
            boolean wuYin = cbWuYinHuan.isChecked();
            if (!isYin && wuYin) {// 检查项 无隐患
                EventBeans.crate(107).data(mCheckUIData).post();
            } else {// 复原
                mCheckUIData.isYinHuan = false;
                EventBeans.crate(36).data(mCheckUIData).post();
            }
            tvIndex.setBackgroundResource(R.drawable.app_shape_lv_20px);
            tvZhengGai.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llZhengGai.setVisibility(View.GONE);
            // Leaving the hazard state discards any rectification text and images.
            etInfoZhengGai.setText("");
            mVTCThree1.clearImages();
        } else if (type == 2) {
            // Runs on every entry into this state, so loading a Danger marked as a hazard also
            // posts 36 with isYinHuan true.
            mCheckUIData.isYinHuan = true;
            EventBeans.crate(36).data(mCheckUIData).post();
            tvIndex.setBackgroundResource(R.drawable.app_shape_orange_20px);
            tvZhengGai.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tvIndex.setBackgroundResource(R.drawable.app_shape_ceng_20px);
            tvZhengGai.setVisibility(View.VISIBLE);
        }
    }

    public void setDate(String index, Danger model) {
        // Must exist before the setText calls below, because the rectification text watcher writes
        // hasAdded into it.
        if (mCheckUIData == null)
            mCheckUIData = new CheckUIData();
        mCheckUIData.index = index;
        mCheckUIData.prentId = model.ExamineItem;
        oldDanger = model;
        tvIndex.setText(index + "");
        etInfo.setText(model.Remark);

        if (!TextUtils.isEmpty(model.AfterRemark)) {
            // Setting a non-empty rectification text fires the watcher, which posts 106 with
            // hasAdded true before the hazard state below posts 36.
            etInfoZhengGai.setText(model.AfterRemark);
            viewLine.setVisibility(View.VISIBLE);
            llZhengGai.setVisibility(View.VISIBLE);
        }
        // String.contains accepts "1", "2" and "12". Any other value, or an empty one, loads the
        // row with neither box ticked.
        if (!TextUtils.isEmpty(model.ISDanger) && "12".contains(model.ISDanger)) {
            cbYouYinHuan.setChecked(true);
            cbWuYinHuan.setChecked(false);
            setIndexBg(2);
        } else {
            cbYouYinHuan.setChecked(false);
            cbWuYinHuan.setChecked(false);
            setIndexBg(0);
        }
        // A Danger with a DangerId keeps its remark and finding image read-only.
        if (oldDanger != null && !TextUtils.isEmpty(oldDanger.DangerId)) {
            etInfo.setEnabled(false);
            mVTCThree.setEnable(false);
        }
        if (model.DangerImgs != null && model.DangerImgs.size() > 0) {
            List<ImageBean> imageBeans = new ArrayList<>();
            List<ImageBean> imageBeans1 = new ArrayList<>();
            ImageBean bean;
            for (int i = 0; i < model.DangerImgs.size(); i++) {
                bean = new ImageBean();
                bean.imageId = model.DangerImgs.get(i).ExamineDangerId;
                bean.imageUrl = model.DangerImgs.get(i).DangerPath;
                // DangerImgType 0 goes to the finding strip; every other type goes to the
                // rectification strip.
                if (model.DangerImgs.get(i).DangerImgType == 0)
                    imageBeans.add(bean);
                else
                    imageBeans1.add(bean);
            }
            mVTCThree.setImageData(imageBeans);
            mVTCThree1.setImageData(imageBeans1);
        }
    }

    /**
     * Reads oldDanger, so setDate must have run first. Only images returned by getUploadImages are
     * included.
     */
    public Danger getData() {
        Danger danger = new Danger();
        danger.DangerId = oldDanger.DangerId;
        danger.ExamineItemContent = oldDanger.ExamineItemContent;
        danger.F_SimpleSpelling = oldDanger.F_SimpleSpelling;
        danger.ExamineItem = oldDanger.ExamineItem;
        danger.Remark = etInfo.getText().toString().trim();

        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        if (imageBeans != null && imageBeans.size() > 0) {
            List<Danger.Images> imagesList = new ArrayList<>();
            Danger.Images images;
            for (ImageBean bean : imageBeans) {
                images = new Danger().new Images();
                images.DangerPath = bean.imageUrl;
                images.DangerImgType = 0;
                imagesList.add(images);
            }
            danger.ListImg = imagesList;
        }

        // Rectification text and images are saved only while the hazard box is ticked.
        if (cbYouYinHuan.isChecked()) {
            danger.AfterRemark = etInfoZhengGai.getText().toString().trim();
            List<ImageBean> imageBeans1 = mVTCThree1.getUploadImages();
            if (imageBeans1 != null && imageBeans1.size() > 0) {
                List<Danger.Images> imagesList = new ArrayList<>();
                Danger.Images images;
                for (ImageBean bean : imageBeans1) {
                    images = new Danger().new Images();
                    images.DangerPath = bean.imageUrl;
                    images.DangerImgType = 1;
                    imagesList.add(images);
                }
                if (danger.ListImg == null)
                    danger.ListImg = imagesList;
                else danger.ListImg.addAll(imagesList);
            }
            // A previous status of "1", "2" or "12" that is not shared becomes "2". An empty
            // status, one contained in "34", or a shared Danger counts as new and becomes "1". Any
            // other previous status leaves ISDanger unset here.
            if (!StringUtils.isEmpty(oldDanger.ISDanger) && !"34".contains(oldDanger.ISDanger) && !oldDanger.isShare) {
                if ("12".contains(oldDanger.ISDanger))
                    // 有隐患
                    danger.ISDanger = "2";
            } else {
                // 新增
                danger.ISDanger = "1";
            }
            // With the panel open and at least one rectification image or some text, "1" or a
            // shared Danger becomes "5", and "2" becomes "3-2". An empty panel returns the status
            // set above. Example: a new hazard with rectification text gives "5".
            if (llZhengGai.getVisibility() == View.VISIBLE) {
                boolean isZhengGai = false;
                if (danger.ListImg != null) {
                    for (Danger.Images image : danger.ListImg) {
                        if (image.DangerImgType == 1) {
                            isZhengGai = true;
                            break;
                        }
                    }
                }
                if (!isZhengGai && StringUtils.isEmpty(danger.AfterRemark))// 无整改内容
                    return danger;
                // 设置已整改
                if ("1".equals(danger.ISDanger) || oldDanger.isShare) {
                    danger.ISDanger = "5";
                } else if ("2".equals(danger.ISDanger))
                    danger.ISDanger = "3-2";
            }
        } else if (cbWuYinHuan.isChecked()) {
            // Uses the same classification as the hazard case: a previous "1" or "2" becomes "3",
            // and a new one becomes "4". With neither box ticked, ISDanger is left unset.
            if (!StringUtils.isEmpty(oldDanger.ISDanger) && !"34".contains(oldDanger.ISDanger) && !oldDanger.isShare) {
                if ("12".contains(oldDanger.ISDanger))
                    // 复原成无隐患
                    danger.ISDanger = "3";
            } else {
                // 新增
                danger.ISDanger = "4";
            }
        }
        return danger;
    }

    /**
     * Does nothing if called before initView has set tvIndex.
     */
    public void setIndexLongClick(View.OnLongClickListener ClickListener) {
        if (tvIndex != null)
            tvIndex.setOnLongClickListener(ClickListener);
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Locks the checkboxes, text fields and rectification button; the image strips are not
        // touched here.
        if (4 == beans.event) {
            tvZhengGai.setEnabled(false);
            etInfoZhengGai.setEnabled(false);

            etInfo.setEnabled(false);
            cbWuYinHuan.setEnabled(false);
            cbYouYinHuan.setEnabled(false);
        }
    }

    /**
     * Returns the rectification image strip, not the finding strip.
     */
    public VTCThree getVTCThree() {
        return mVTCThree1;
    }

    public CheckUIData getCheckUIData() {
        return mCheckUIData;
    }
}
