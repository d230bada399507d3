/*
 * Screen that reads a code's content from text entry and returns it as a scan result, built in
 * code from a hint, an input field and a confirm button. On confirm the trimmed text goes to
 * ZxingUtil.onScanResult, which hands it to the listener registered by ZxingUtil.scan.
 */
package alan.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in capture screen: the camera is a device that can't be had here, so instead of a
 * camera preview this screen takes the code's content as text and hands it back like a scan.
 * 扫码页面替身：没有摄像头，输入二维码内容后确定，等同扫到该内容。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Top padding is three times the 16 dp side padding.
        layout.setPadding(padding, padding * 3, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("扫一扫（无摄像头）：请输入二维码内容");
        final EditText input = new EditText(this);
        input.setId(android.R.id.input);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Empty or whitespace-only input is ignored and the screen stays open.
            if (!TextUtils.isEmpty(content)) {
                // The screen is told to finish before the result is delivered, so the listener
                // runs while it is closing.
                finish();
                ZxingUtil.onScanResult(content);
            }
        });
        layout.addView(hint);
        layout.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(ok);
        setContentView(layout);
    }
}
