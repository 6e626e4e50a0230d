// Small working replacement for RWidgetHelper's RTextView (com.ruffian.library, not served here),
// written from the app's callers: the search tag layouts declare their tag as an RTextView and the code
// only uses it as a TextView (setText, getText, click listener), so it is a plain TextView.
package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
