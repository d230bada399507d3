/*
 * Static helpers that colour, hide or restyle an Activity's status bar, and push a title view down
 * by the status bar height so it isn't drawn under the bar. Most methods branch on the platform
 * version. Lollipop and later set the window's status bar colour, while KitKat draws a coloured
 * view instead. Earlier versions skip most of these changes.
 */
package alan.app.titlebar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 设置状态栏透明
 */
public class  TitleBarUtil {

    public static void setStatusTranslucent(Activity act, int statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            act.getWindow().setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the window colour can't be set, so a view as tall as the status bar,
            // coloured with statusBarColor, is added to the decor view.
            View view = new View(act);
            view.setBackgroundColor(statusBarColor);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(act));
            view.setLayoutParams(lp);
            ((ViewGroup) act.getWindow().getDecorView()).addView(view);
        }
    }

    public static void setStatusTranslucent(Activity act) {
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Colour 0 is fully transparent, so on Lollipop and later the bar shows the content drawn
        // under it.
        setStatusTranslucent(act, 0);
    }

    public static void setTitlePadding(Activity act, View titleView) {
        if (titleView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This replaces all four paddings, so any left, right or bottom padding of the title
            // is lost.
            titleView.setPadding(0, getStatusBarHeight(act), 0, 0);
        } else {
            titleView.setPadding(0, 0, 0, 0);
        }
    }

    public static void setTitleHeight(Activity act, View titleView) {
        if (titleView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only fixed heights grow; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
            // keep their value. Each call adds the bar height again; for example, 48 px plus a 24
            // px bar gives 72, then 96 on a second call.
            if (titleView.getLayoutParams().height >= 0) {
                titleView.getLayoutParams().height += getStatusBarHeight(act);
                titleView.setLayoutParams(titleView.getLayoutParams());
            }
            titleView.setPadding(0, getStatusBarHeight(act), 0, 0);
        }
    }

    public static int getStatusBarHeight(Activity act) {
        Resources resources = act.getResources();
        //获取status_bar_height资源的ID
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing system dimen gives id 0, for which this lookup throws
        // Resources.NotFoundException.
        int statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        return statusBarHeight;
    }

    /**
     * 设置状态栏的颜色
     *
     * @param colors 颜色资源id
     */
    public static void setColor(int colors, Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 布局延伸到状态栏下方
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The colors argument is a colour resource id, not an ARGB value, and it is resolved
            // here with the activity's resources.
            context.getWindow().setStatusBarColor(context.getResources().getColor(colors));
        }
    }

    /**
     * 隐藏状态栏
     *
     */
    public static void hide(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 隐藏状态栏
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置字体的颜色
     * @param isTran 当背景颜色是暗的使用  true  亮的使用false
     *
     */
    public static void setTextColor(boolean isTran, Activity context) {
        View decorView = context.getWindow().getDecorView();
        if (isTran) {
            //设置状态栏字体颜色为白色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //设置状态栏字体颜色为黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
