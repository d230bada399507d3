/*
 * Implements an on/off toggle as a RelativeLayout that wraps an inflated layout holding two knob
 * views, a background view and two optional labels. The boolean state drives setUI, which swaps
 * knob visibility, recolours the background and shows the label for the current state. Both a tap
 * and setState flip or set the state, call setUI and then notify the listener, so a programmatic
 * change also fires the callback.
 */
package com.valratro.lib_public.view;

import alan.view.tab.MsgView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnStateChangeListener;

public class SwitchView extends RelativeLayout {
    private MsgView mStart,mClose,mGg;
    private OnStateChangeListener mOnStateChangeListener;
    private boolean state;
    private View view;
    /**
     * Colour strings are parsed only inside setUI, so an invalid value fails on the next state
     * change rather than when it is set.
     */
    private String openState ="#0873ee";
    private String coloseState="#cccccc";
    private TextView tvOpenTxt,tvCloseTxt;
    private boolean showText;

    public SwitchView(Context context) {
        super(context);
        initView(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root and then calling addView attaches the layout as a single
        // child; the click listener sits on that child and not on this layout.
        view= inflate(context, R.layout.view_switch_button,null);
        addView(view);
        mStart=(MsgView) view.findViewById(R.id.mv_start);
        mClose=(MsgView) view.findViewById(R.id.mv_close);
        mGg=(MsgView) view.findViewById(R.id.mv_bg);
        tvOpenTxt=(TextView) view.findViewById(R.id.tv_open_txt);
        tvCloseTxt=(TextView) view.findViewById(R.id.tv_colse_txt);
        view.setOnClickListener(v -> {
            state=!state;
            setUI();
            if (mOnStateChangeListener!=null){
                mOnStateChangeListener.stateChange(state);
            }
        });
    }

    /**
     * 是否显示文字
     * */
    public void isShowText(boolean showTxt){
        showText=showTxt;
        // Turning labels on shows only the label for the current state and leaves the other one as
        // it is; the next setUI call hides it.
        if(showText){
            if(state){
                tvOpenTxt.setVisibility(VISIBLE);
            }else {
                tvCloseTxt.setVisibility(VISIBLE);
            }
        }else {
            tvOpenTxt.setVisibility(GONE);
            tvCloseTxt.setVisibility(GONE);
        }

    }

    /**
     * 设置开启文字
     * */
    public void setOpenText(String openTxt){
        tvOpenTxt.setText(openTxt);
    }
    /**
     * 设置关闭状态的文字
     * */
    public void setCloseText(String closeTxt){
        tvCloseTxt.setText(closeTxt);
    }


    /**
     * 设置背景颜色
     * */
    public void setCloseBg(String bgColor){
        // The new colour appears only after the next tap or setState call, because setUI is not
        // run here.
        coloseState=bgColor;
    }

    public void setStartBg(String bgColor){
        openState=bgColor;
    }



    public boolean isOpen(){
        return state;
    }

    /**
     * The listener fires even when the new state equals the old one.
     */
    public void setState(boolean state){
      this.state=state;
        setUI();
        if (mOnStateChangeListener!=null){
            mOnStateChangeListener.stateChange(state);
        }
    }


    private void setUI() {
        if(state){
            mClose.setVisibility(View.GONE);
            mStart.setVisibility(View.VISIBLE);
            mGg.setBackgroundColor(Color.parseColor(openState));
            if(showText){
                tvOpenTxt.setVisibility(VISIBLE);
                tvCloseTxt.setVisibility(GONE);
            }

        }else {
            mClose.setVisibility(View.VISIBLE);
            mStart.setVisibility(View.GONE);
            mGg.setBackgroundColor(Color.parseColor(coloseState));
            if(showText){
                tvCloseTxt.setVisibility(VISIBLE);
                tvOpenTxt.setVisibility(GONE);
            }

        }
    }

    public void setOnStateChange(OnStateChangeListener onStateChangeListener){
        mOnStateChangeListener = onStateChangeListener;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The click listener belongs to the inner view, so disabling must reach it; the null check
        // covers calls made before initView has assigned it.
        if(view!=null){
            view.setEnabled(enabled);
        }

    }


}
