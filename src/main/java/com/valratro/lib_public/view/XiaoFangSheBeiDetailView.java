/*
 * Edits one equipment detail row: a count with plus and minus buttons, a normal/abnormal radio
 * choice, a remark and one uploaded picture. setData fills the widgets from a saved
 * XiaoFangSheBeiDetail, and the listeners keep num, status and url in step with user actions.
 * getData checks these values and either builds a new XiaoFangSheBeiDetail or shows a toast and
 * returns null. The owning list wires the delete control through setIndexClick.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.image.bean.ImageBean;
import alan.utils.KeyBoardUtils;
import alan.utils.TSUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnInvokeListener;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiDetail;

import java.util.ArrayList;
import java.util.List;

public class XiaoFangSheBeiDetailView extends ViewCreator implements OnInvokeListener<String> {
    /**
     * 数量
     */
    private EditText et_num;
    /**
     * 备注
     */
    private EditText et_mark;
    /**
     * 图片上传
     */
    private VTCThree vtcThree;
    /**
     * 是否缺失或者损坏
     */
    private RadioGroup rg_jbxx_sfzzzx;

    private ImageView iv_jian;
    private ImageView iv_jia;

    private LinearLayout ll_image,ll_content;
    // 图片上传url
    private String url,status;
    /**
     * Counter driven by the plus and minus buttons and by setData. Text typed into et_num does not
     * update it, so after setData("5") and typing 9, a plus tap shows 6.
     */
    private int num;
    private TextView atv_xfsb_subtract;
    XiaoFangSheBei sheBei;
    XiaoFangSheBeiDetail sheBeiDetail;

    public XiaoFangSheBeiDetailView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.adapter_xfss_item;
    }

    @Override
    protected void initView(View view) {
        ll_content = findViewById(R.id.ll_content);
        et_num = findViewById(R.id.et_num);
        et_mark = findViewById(R.id.et_mark);
        iv_jia = findViewById(R.id.iv_jia);
        iv_jian = findViewById(R.id.iv_jian);
        rg_jbxx_sfzzzx = findViewById(R.id.rg_jbxx_sfzzzx);
        ll_image = findViewById(R.id.ll_image);
        // The uploader is limited to one picture and reports its URL back through onInvoke.
        vtcThree = new VTCThree(mActivity,ll_image);
        ll_image.addView(vtcThree.getContentView());
        vtcThree.setMaxCount(1);
        vtcThree.setOnImgUrlInvoke(this);
        // Returning false leaves the long press unconsumed, so this handler does not mark the
        // event as handled.
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyBord(mActivity);
                // Plus has no upper bound. Minus stops at 0, so button presses never make num
                // negative.
                num ++;
                et_num.setFocusable(true);
                et_num.setFocusableInTouchMode(true);
                et_num.requestFocus();
                et_num.setText(num +"");
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyBord(mActivity);
                et_num.setFocusable(true);
                et_num.setFocusableInTouchMode(true);
                et_num.requestFocus();
                if(num>0){
                    num --;
                    et_num.setText(num +"");
                }
            }
        });
        rg_jbxx_sfzzzx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyBoardUtils.closeKeyBord(mActivity);
                // Any checked button other than rb_status_true stores "0". status stays null until
                // some button is checked, and getData treats that as missing.
                if(checkedId == R.id.rb_status_true) status = "1";
                else status = "0";
            }
        });
        atv_xfsb_subtract= findViewById(R.id.atv_xfsb_subtract);
    }

    @Override
    public void onInvoke(String s) {
        Log.e("dmk", "url= "+ s);
        // The latest upload URL from the picker replaces any image URL copied in by setData.
        url = s;
    }


    public void setData(XiaoFangSheBeiDetail sheBei) {
        sheBeiDetail = sheBei;
        if(!TextUtils.isEmpty(sheBei.DeviceNum)) {
            et_num.setText(sheBei.DeviceNum);
            // DeviceNum is expected to be a whole number here. It seeds num, so the plus and minus
            // buttons continue from the saved count.
            num = Integer.parseInt(sheBei.DeviceNum);
        }
        if(!TextUtils.isEmpty(sheBei.Remark))
            et_mark.setText(sheBei.Remark);
        if(!TextUtils.isEmpty(sheBei.DeviceImg)) {
            et_mark.setText(sheBei.Remark);
            List<ImageBean> list = new ArrayList<>();
            ImageBean bean = new ImageBean();
            bean.imageUrl = sheBei.DeviceImg;
            list.add(bean);
            vtcThree.setImageData(list);
            // Keeping the saved URL means getData returns the existing image even when no new
            // upload happens.
            url = sheBei.DeviceImg;
        }
        if(!TextUtils.isEmpty(sheBei.DeviceState)) {
            // Checking child 0 or 1 fires the group listener, which sets status to "1" or "0".
            // Child 0 has to be rb_status_true for the saved state to come back unchanged.
            if(sheBei.DeviceState.equals("1"))
                ((RadioButton)rg_jbxx_sfzzzx.getChildAt(0)).setChecked(true);
            else
                ((RadioButton)rg_jbxx_sfzzzx.getChildAt(1)).setChecked(true);
        }

    }

    /**
     * 获取数据
     */
    public XiaoFangSheBeiDetail getData(){
        // Checks run in this order: count present, count above 0, status chosen. The first failure
        // shows its toast and returns null; for example, "0" fails the second check.
        String num = et_num.getText().toString().trim();
        if(TextUtils.isEmpty(num)){
            TSUtil.show("数量是必填项，且只能填大于0的数");
            return null;
        }
        if(Integer.parseInt(num)<=0) {
            TSUtil.show("数量只能填大于0的数");
            return null;
        }
        if(TextUtils.isEmpty(status)){
            TSUtil.show("请检查状态的选择，请选择正常或异常");
            return null;
        }
        // url is null when no picture was loaded or uploaded. The remark is trimmed and may be
        // empty.
        return new XiaoFangSheBeiDetail(num,status,et_mark.getText().toString().trim(),url,"");
    }

    /**
     * Does nothing when the layout has no atv_xfsb_subtract view.
     */
    public void setIndexClick(View.OnClickListener onClickListener) {
        if(atv_xfsb_subtract!=null)
            atv_xfsb_subtract.setOnClickListener(onClickListener);
    }
}
