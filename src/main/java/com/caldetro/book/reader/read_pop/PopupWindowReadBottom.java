/*
 * Bottom reading-menu popup that passes its buttons (catalog, day/night, settings, previous and
 * next chapter, add to shelf) and the chapter seek bar to a ReadSetting. The listeners read
 * setting only when they fire, so setViewClickLinstener may come after construction but must come
 * before any click.
 */
package com.caldetro.book.reader.read_pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.reader.read_manage.ReadSetting;
import com.caldetro.book.util.ViewExtensionUtils;

public class PopupWindowReadBottom extends PopupWindow {
    private TextView collectButton;
    private Context mContext;
    private SeekBar progress_chapter;
    private TextView tvDaySetting;
    private ImageView ivDaySetting;

    public PopupWindowReadBottom(Context context) {
        // Built full size, then the height is set to wrap content so the popup takes the footer
        // layout's height.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.popup_read_foot, null);
        setContentView(view);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.anim_bottom_popwindow);
        collectButton = view.findViewById(R.id.collect_button);

        collectButton.setOnClickListener(v -> setting.clickAddShelf());

        view.findViewById(R.id.ll_catalog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickChapterList();
            }
        });

        view.findViewById(R.id.ll_day_night).setOnClickListener(v -> {
            setting.clickDarOrNinght();
            setReadModel();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        view.findViewById(R.id.ll_setting).setOnClickListener(v -> setting.clickSetting());
        view.findViewById(R.id.tv_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickPreChapter();
                // Resets the seek bar after a chapter change. SeekBar.setProgress calls
                // onProgressChanged when the value changes, so setChapterProgress(0) is also sent.
                setProgress(0);
            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickNextChapter();
                setProgress(0);
            }
        });
        progress_chapter = view.findViewById(R.id.progress_chapter);
        progress_chapter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so changes made in code are forwarded as well.
                setting.setChapterProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ivDaySetting = view.findViewById(R.id.iv_day_night);
    }

    ReadSetting setting;

    public void setViewClickLinstener(ReadSetting setting) {
        this.setting = setting;
    }

    public void setCollectStatus(boolean isCollect) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        collectButton.setVisibility(isCollect ? View.INVISIBLE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        progress_chapter.setProgress(progress);
    }

    public void setReadModel() {
    }
}
