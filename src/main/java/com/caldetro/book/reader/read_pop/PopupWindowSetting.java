/*
 * Bottom popup holding the reader's settings panel: a brightness slider, font size and line
 * spacing steppers, page-effect and theme pickers, and an auto-buy checkbox. The constructor
 * inflates the layout and reads current values from ReadConfig to place the slider and highlight
 * the active choices. Only then does it attach the listeners. Each listener passes the user's
 * choice to the ReadSetting given to setViewClickLinstener; none of them writes ReadConfig here.
 * The steppers compute from whatever ReadConfig holds at click time, not from a value kept in this
 * class.
 */
package com.caldetro.book.reader.read_pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadLineSpace;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_manage.ReadSetting;
import com.caldetro.book.util.ToastUtil;

public class PopupWindowSetting extends PopupWindow {
    /**
     * Upper bound of the brightness slider: progress 0..100 is divided by this value to get a
     * brightness of 0.0..1.0.
     */
    private int maxBrightness = 100;
    Activity mContext;
    /**
     * Receives every user change; it stays null until setViewClickLinstener is called.
     */
    ReadSetting setting;
    SeekBar seekBar;
    View effect0, effect1, effect2;
    View effect3, effect4;
    View theme0,theme1,theme2,theme3,theme4,theme5,theme6;
    CheckBox cb_auto_buy;
    /**
     * effectView and themeView remember which effect and theme views are highlighted, so a click
     * can clear the old highlight before setting the new one.
     */
    View effectView,themeView,space0,space1,space2,space3;
    TextView tvFontSize;
    public PopupWindowSetting(Activity context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mContext= context;
        View view = View.inflate(mContext, R.layout.popup_read_setting, null);
        setContentView(view);

        // The height is narrowed to WRAP_CONTENT after the MATCH_PARENT passed to super, so the
        // panel spans the full width but is only as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_bottom_popwindow);

        View tv_font_size_add = view.findViewById(R.id.tv_font_size_add);
        View tv_font_size_reduce = view.findViewById(R.id.tv_font_size_reduce);

        View tv_font_spacing_add = view.findViewById(R.id.tv_font_spacing_add);
        View tv_font_spacing_reduce = view.findViewById(R.id.tv_font_spacing_reduce);

        seekBar = view.findViewById(R.id.seekBar_brightness);
        // 设置seekBar的动态范围,如100，此时，progress取值为0-100，表示百分比.如200，此时，progress取值为0-200
        seekBar.setMax(maxBrightness);

        effect0 = view.findViewById(R.id.font_view_effect_0);
        effect1 = view.findViewById(R.id.font_view_effect_1);
        effect2 = view.findViewById(R.id.font_view_effect_2);
        effect3 = view.findViewById(R.id.font_view_effect_3);
        effect4 = view.findViewById(R.id.font_view_effect_4);

        theme0= view.findViewById(R.id.read_theme0);
        theme1 = view.findViewById(R.id.read_theme1);
        theme2 = view.findViewById(R.id.read_theme2);
        theme3 = view.findViewById(R.id.read_theme3);
        theme4 = view.findViewById(R.id.read_theme4);
        theme5 = view.findViewById(R.id.read_theme5);
        theme6 = view.findViewById(R.id.read_theme6);

        cb_auto_buy= view.findViewById(R.id.cb_auto_buy);

        setBrightness();

        setFontSize(tv_font_size_add, tv_font_size_reduce);
        setLineSpace(tv_font_spacing_add, tv_font_spacing_reduce);

        setPageEffect();
        setPageTheme();

        intAutoBuy();
    }

    /**
     * Stores the receiver of all panel events. No listener checks it for null, so this must be
     * called before the user can touch the popup.
     */
    public void setViewClickLinstener(ReadSetting setting) {
        this.setting = setting;
    }

    private void intAutoBuy(){
        // A CheckBox toggles itself before its click listener runs, so isChecked() already returns
        // the new state here.
        cb_auto_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.clickPopAutoBuy(cb_auto_buy.isChecked());
            }
        });
    }
    /**
     * setChecked does not fire the click listener, so syncing the box from outside does not call
     * back into ReadSetting.
     */
    public void setAutoBuy(boolean isAutoBuy){
        cb_auto_buy.setChecked(isAutoBuy);
    }
    private void setPageEffect() {
        // Marks the current effect as selected so the first click can deselect it.
        EnumReadEffect pageEffect = ReadConfig.getPageEffect();
        switch (pageEffect) {
            case EFFECT0:
                effect0.setSelected(true);
                effectView = effect0;
                break;
            case EFFECT1:
                effect1.setSelected(true);
                effectView = effect1;
                break;
            case EFFECT2:
                effect2.setSelected(true);
                effectView = effect2;
                break;
            case EFFECT3:
                effect3.setSelected(true);
                effectView = effect3;
                break;
            case EFFECT4:
                effect4.setSelected(true);
                effectView = effect4;
                break;
        }
        // Each effect handler notifies ReadSetting first and then moves the highlight. Clicking
        // the view that is already selected deselects and reselects it, so it stays highlighted
        // while the callback still fires.
        effect0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.pageEffectChange(EnumReadEffect.EFFECT0);
                if (effectView != null) {
                    effectView.setSelected(false);
                }
                effect0.setSelected(true);
                effectView = effect0;
            }
        });
        effect1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.pageEffectChange(EnumReadEffect.EFFECT1);
                if (effectView != null) {
                    effectView.setSelected(false);
                }
                effect1.setSelected(true);
                effectView = effect1;
            }
        });
        effect2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.pageEffectChange(EnumReadEffect.EFFECT2);

                if (effectView != null) {
                    effectView.setSelected(false);
                }
                effect2.setSelected(true);
                effectView = effect2;
            }
        });
        effect3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.pageEffectChange(EnumReadEffect.EFFECT3);
                if (effectView != null) {
                    effectView.setSelected(false);
                }
                effect3.setSelected(true);
                effectView = effect3;
            }
        });
        effect4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setting.pageEffectChange(EnumReadEffect.EFFECT4);
                if (effectView != null) {
                    effectView.setSelected(false);
                }
                effect4.setSelected(true);
                effectView = effect4;
            }
        });
    }

    private void setBrightness() {
        // A negative stored brightness puts the slider at the midpoint, 50. Otherwise the int cast
        // truncates, so for example 0.375 becomes progress 37.
        float brightness = ReadConfig.getBrightness();
        if (seekBar != null) {
            if (brightness < 0) {
                seekBar.setProgress(maxBrightness / 2);
            } else {
                int progress = (int) (brightness * maxBrightness);
                seekBar.setProgress(progress);
            }
        }
        // The listener is attached only after the initial setProgress. That way the initial value
        // does not reach the callback, which is still null during construction.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts back to a fraction, for example progress 37 gives 0.37f. fromUser is
                // not checked, so a later programmatic setProgress also reaches ReadSetting.
                float brightness = Float.valueOf(progress) / maxBrightness;
                setting.brightnessChange(brightness);
            }
        });
    }

    private void setLineSpace( View add, View reduce) {
        add.setOnClickListener(v -> {
            // Line-space ids stay within 0..3. From id 3 this computes 4 and shows a toast instead
            // of calling back; the reduce side stops at 0 in the same way (0 gives -1, which is
            // refused).
            int index = ReadConfig.getLineSpace().getId() + 1;
            if (index > 3) {
                ToastUtil.showToast(R.string.str_can_not_wider);
                return;
            }
            setting.lineSpaceChange(EnumReadLineSpace.getEnum(index));
        });
        reduce.setOnClickListener(v -> {
            int index = ReadConfig.getLineSpace().getId() - 1;
            if (index < 0) {
                ToastUtil.showToast(R.string.str_can_not_be_narrower);
                return;
            }
            setting.lineSpaceChange(EnumReadLineSpace.getEnum(index));
        });
    }

    private void setFontSize( View add, View reduce) {
        add.setOnClickListener(v -> {
            // Font size moves in steps of 2 within 16..26: 24 becomes 26, while 26 would become 28
            // and is refused with a toast. A stored odd value such as 25 cannot grow, since 27 is
            // over the limit.
            int fontsize = ReadConfig.getFontSize() + 2;
            if (fontsize > 26) {
                ToastUtil.showToast(R.string.str_can_not_bigger);
                return;
            }
            setting.fontSizeChange(fontsize);
        });
        reduce.setOnClickListener(v -> {
            // On the way down 18 becomes 16, while 16 would give 14 and is refused.
            int fontsize = ReadConfig.getFontSize() - 2;
            if (fontsize < 16) {
                ToastUtil.showToast(R.string.str_can_not_any_smaller);
                return;
            }
            setting.fontSizeChange(fontsize);
        });
    }

    private void setPageTheme(){
        // Uses the same selection scheme as the effects: themeView tracks the highlighted theme
        // and stays null if the configured theme matches no case.
        EnumReadTheme theme = ReadConfig.getPageTheme();
        switch (theme){
            case THEME0:
                theme0.setSelected(true);
                themeView= theme0;
                break;
                case THEME1:
            theme1.setSelected(true);
            themeView= theme1;
                    break;
            case THEME2:
            theme2.setSelected(true);
            themeView= theme2;
                    break;
            case THEME3:
            theme3.setSelected(true);
            themeView= theme3;
                    break;
            case THEME4:
            theme4.setSelected(true);
            themeView= theme4;
                    break;
            case THEME5:
            theme5.setSelected(true);
            themeView= theme5;
                    break;
            case THEME6:
            theme6.setSelected(true);
            themeView= theme6;
                    break;
        }
        // Each theme click notifies ReadSetting before moving the highlight, and reselecting the
        // current theme keeps it highlighted.
        theme0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME0);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme0.setSelected(true);
                themeView= theme0;
            }
        });
        theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME1);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme1.setSelected(true);
                themeView= theme1;
            }
        });
        theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME2);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme2.setSelected(true);
                themeView= theme2;
            }
        });
        theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME3);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme3.setSelected(true);
                themeView= theme3;
            }
        });
        theme4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME4);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme4.setSelected(true);
                themeView= theme4;
            }
        });
        theme5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME5);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme5.setSelected(true);
                themeView= theme5;
            }
        });
        theme6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.pageThemeChange(EnumReadTheme.THEME6);

                if (themeView!=null){
                    themeView.setSelected(false);
                }
                theme6.setSelected(true);
                themeView= theme6;
            }
        });
    }

}
