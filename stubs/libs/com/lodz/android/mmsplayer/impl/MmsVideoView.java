// Plain stand-in for mmsplayer's MmsVideoView (com.lodz.android.mmsplayer, not served here): video output
// is a renderer, and the app only declares the view in item_view_video (ItemViewVideoBinding.videoView)
// and calls nothing on it, so it is an empty FrameLayout that can be inflated from XML.
package com.lodz.android.mmsplayer.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MmsVideoView extends FrameLayout {

    public MmsVideoView(Context context) {
        super(context);
    }

    public MmsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
