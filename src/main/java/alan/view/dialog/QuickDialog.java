/*
 * Dialog type built by DialogBuilder; its package-private constructor keeps creation inside this
 * package, and it adds typed view lookup and a text setter.
 */
package alan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * DialogBuilder 创建的对话框
 */
public class QuickDialog extends Dialog {

    QuickDialog(Context context) {
        super(context);
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        // An id not found in the content is ignored.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
