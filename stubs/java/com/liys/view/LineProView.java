// Stand-in for liys' LineProView progress bar (not served): the code only declares a field of this type.
package com.liys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineProView extends View {

    public LineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
