/*
 * A reusable title bar. Each constructor inflates the base_view_titlebar layout into this
 * RelativeLayout and caches its left image, right text and title views. The public setters then
 * update those views, make them clickable, or show and hide them. Most setters check their cached
 * view for null, so a layout without one of those ids makes the call do nothing.
 */
package alan.view;

import alan.utils.LogUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.basislibrary.R;

public class TitleBar extends RelativeLayout {

    private ImageView ibLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private  View view;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout to the bar and returns the root, so
        // view is the TitleBar itself and background colours cover the whole bar.
        view = View.inflate(context, R.layout.base_view_titlebar, this);
        ibLeft = (ImageView) findViewById(R.id.ib_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    public void setTitleText(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setLeftRes(int res) {
        if (ibLeft != null) {
            ibLeft.setImageResource(res);
        }
    }

    public void setRightTxt(String title) {
        if (tvRight != null) {
            tvRight.setText(title);
        }
    }

    public void setBackColor(String color) {
        try {
            // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB; an unparsable string
            // throws, and the catch only logs it, keeping the previous background.
            view.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            LogUtils.i(color + "不是有效的color值");
        }
    }

    /**
     * Gives callers the right text view for direct changes; null only when the layout lacks
     * tv_right.
     */
    public View getRightView() {
        if (tvRight != null) {
            return tvRight;
        }
        return null;
    }

    public void setLeftClickListener(OnClickListener listener) {
        if (ibLeft != null) {
            ibLeft.setOnClickListener(listener);
        }
    }
    public void setRightClickListener(OnClickListener listener) {
        if (tvRight != null) {
            tvRight.setOnClickListener(listener);
        }
    }

    /** 隐藏或者是显示左侧标题栏 */
    public void setHideOrShowLeft(boolean show){
        if(ibLeft!=null){
            if(show){
                ibLeft.setVisibility(View.VISIBLE);
            }else{
                // GONE, unlike INVISIBLE, also frees the icon's space in the layout.
                ibLeft.setVisibility(View.GONE);
            }
        }
    }
}
