/*
 * Builds two-colored text for display, either by applying color spans to ranges of one string or
 * by joining two strings in HTML font tags.
 */
package alan.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextChangeUtil {
    /**
     * Colors two ranges of str1. Each range includes its start and excludes its end, and both must
     * lie inside str1. For example, "Total 30" with range 6 to 8 colors "30". EXCLUSIVE_EXCLUSIVE
     * means text later inserted at a range edge stays uncolored.
     */
    public static SpannableStringBuilder changeText(String str1, int clorStart1,int starI1, int endI1, int clorStart2,int starI2, int endI2){
        SpannableStringBuilder builder = new SpannableStringBuilder(str1);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(clorStart1);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(clorStart2);
        builder.setSpan(redSpan, starI1, endI1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(whiteSpan, starI2, endI2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    /**
     * Colors are CSS-style strings such as "#FF0000". starTxt is followed directly by endTxt, and
     * both are inserted into the HTML as-is, so any markup inside them is parsed.
     */
    public static Spanned changeText(String starTxt,String startColor,String endTxt,String endColor){
        Spanned spanned = Html.fromHtml("<font color='"+startColor+"'>"+starTxt+"</font>"+"<font color='"+endColor+"'>"+endTxt+"</font>");
        return spanned;
    }
}
