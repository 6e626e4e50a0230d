/*
 * Binds the popup_read_setting layout. inflate creates the tree and passes its root to bind, which
 * resolves twenty required child views by ID. It stores them, together with the LinearLayout root,
 * in final fields. Lookups follow a fixed order, and the first ID that returns null ends binding
 * with a NullPointerException carrying that ID's resource name. The constructor runs only after
 * every lookup has succeeded, so no partly filled binding is returned. Callers that already have
 * an inflated tree can call bind directly and get the same checks.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * A view binding class for the layout file R.layout.popup_read_setting.
 */
public final class PopupReadSettingBinding implements ViewBinding {
    /**
     * The tree's root, exposed through getRoot; it is the view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout autoBuyTotal;

    @NonNull
    public final CheckBox cbAutoBuy;

    /**
     * fontViewEffect0 to fontViewEffect2 are three separate required lookups, so missing any one
     * of them fails the whole binding.
     */
    @NonNull
    public final TextView fontViewEffect0;

    @NonNull
    public final TextView fontViewEffect1;

    @NonNull
    public final TextView fontViewEffect2;

    /**
     * Declared as RelativeLayout, so a view under layout_font_container_effect of an unrelated
     * type throws ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout layoutFontContainerEffect;

    @NonNull
    public final LinearLayout llAdd;

    /**
     * readTheme0 through readTheme6 are seven separate ImageView fields with no array or list
     * grouping them, so code that walks them must name each one.
     */
    @NonNull
    public final ImageView readTheme0;

    @NonNull
    public final ImageView readTheme1;

    @NonNull
    public final ImageView readTheme2;

    @NonNull
    public final ImageView readTheme3;

    @NonNull
    public final ImageView readTheme4;

    @NonNull
    public final ImageView readTheme5;

    @NonNull
    public final ImageView readTheme6;

    /**
     * Declared as LinearLayout, so RadioGroup methods need an explicit cast even if the view found
     * is one.
     */
    @NonNull
    public final LinearLayout readThemeRadioGroup;

    /**
     * Nothing in this class sets the SeekBar's range or position; those come from the layout or
     * from callers.
     */
    @NonNull
    public final SeekBar seekBarBrightness;

    @NonNull
    public final TextView tvFontSizeAdd;

    @NonNull
    public final TextView tvFontSizeReduce;

    @NonNull
    public final TextView tvFontSpacingAdd;

    @NonNull
    public final TextView tvFontSpacingReduce;

    /**
     * Reached only from bind, which passes the views in the same order as the field declarations.
     */
    private PopupReadSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout autoBuyTotal, @NonNull CheckBox cbAutoBuy,
            @NonNull TextView fontViewEffect0, @NonNull TextView fontViewEffect1,
            @NonNull TextView fontViewEffect2, @NonNull RelativeLayout layoutFontContainerEffect,
            @NonNull LinearLayout llAdd, @NonNull ImageView readTheme0,
            @NonNull ImageView readTheme1, @NonNull ImageView readTheme2,
            @NonNull ImageView readTheme3, @NonNull ImageView readTheme4,
            @NonNull ImageView readTheme5, @NonNull ImageView readTheme6,
            @NonNull LinearLayout readThemeRadioGroup, @NonNull SeekBar seekBarBrightness,
            @NonNull TextView tvFontSizeAdd, @NonNull TextView tvFontSizeReduce,
            @NonNull TextView tvFontSpacingAdd, @NonNull TextView tvFontSpacingReduce) {
        this.rootView = rootView;
        this.autoBuyTotal = autoBuyTotal;
        this.cbAutoBuy = cbAutoBuy;
        this.fontViewEffect0 = fontViewEffect0;
        this.fontViewEffect1 = fontViewEffect1;
        this.fontViewEffect2 = fontViewEffect2;
        this.layoutFontContainerEffect = layoutFontContainerEffect;
        this.llAdd = llAdd;
        this.readTheme0 = readTheme0;
        this.readTheme1 = readTheme1;
        this.readTheme2 = readTheme2;
        this.readTheme3 = readTheme3;
        this.readTheme4 = readTheme4;
        this.readTheme5 = readTheme5;
        this.readTheme6 = readTheme6;
        this.readThemeRadioGroup = readThemeRadioGroup;
        this.seekBarBrightness = seekBarBrightness;
        this.tvFontSizeAdd = tvFontSizeAdd;
        this.tvFontSizeReduce = tvFontSizeReduce;
        this.tvFontSpacingAdd = tvFontSpacingAdd;
        this.tvFontSpacingReduce = tvFontSpacingReduce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReadSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root for bind, while the parent still
        // supplies suitable layout params; attaching happens below if requested.
        View root = inflater.inflate(R.layout.popup_read_setting, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupReadSettingBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup fails it holds the failing ID for the
        // error message.
        int id;
        // Each null result breaks here and skips the constructor. If tv_font_size_add and
        // tv_font_spacing_reduce are both missing, the message names tv_font_size_add, since it is
        // looked up earlier.
        missingId: {
            id = R.id.auto_buy_total;
            LinearLayout autoBuyTotal = rootView.findViewById(id);
            if (autoBuyTotal == null) {
                break missingId;
            }

            id = R.id.cb_auto_buy;
            CheckBox cbAutoBuy = rootView.findViewById(id);
            if (cbAutoBuy == null) {
                break missingId;
            }

            id = R.id.font_view_effect_0;
            TextView fontViewEffect0 = rootView.findViewById(id);
            if (fontViewEffect0 == null) {
                break missingId;
            }

            id = R.id.font_view_effect_1;
            TextView fontViewEffect1 = rootView.findViewById(id);
            if (fontViewEffect1 == null) {
                break missingId;
            }

            id = R.id.font_view_effect_2;
            TextView fontViewEffect2 = rootView.findViewById(id);
            if (fontViewEffect2 == null) {
                break missingId;
            }

            id = R.id.layout_font_container_effect;
            RelativeLayout layoutFontContainerEffect = rootView.findViewById(id);
            if (layoutFontContainerEffect == null) {
                break missingId;
            }

            id = R.id.ll_add;
            LinearLayout llAdd = rootView.findViewById(id);
            if (llAdd == null) {
                break missingId;
            }

            // The seven theme lookups run in index order, so a missing read_theme2 is reported
            // even if read_theme5 is also absent.
            id = R.id.read_theme0;
            ImageView readTheme0 = rootView.findViewById(id);
            if (readTheme0 == null) {
                break missingId;
            }

            id = R.id.read_theme1;
            ImageView readTheme1 = rootView.findViewById(id);
            if (readTheme1 == null) {
                break missingId;
            }

            id = R.id.read_theme2;
            ImageView readTheme2 = rootView.findViewById(id);
            if (readTheme2 == null) {
                break missingId;
            }

            id = R.id.read_theme3;
            ImageView readTheme3 = rootView.findViewById(id);
            if (readTheme3 == null) {
                break missingId;
            }

            id = R.id.read_theme4;
            ImageView readTheme4 = rootView.findViewById(id);
            if (readTheme4 == null) {
                break missingId;
            }

            id = R.id.read_theme5;
            ImageView readTheme5 = rootView.findViewById(id);
            if (readTheme5 == null) {
                break missingId;
            }

            id = R.id.read_theme6;
            ImageView readTheme6 = rootView.findViewById(id);
            if (readTheme6 == null) {
                break missingId;
            }

            id = R.id.read_theme_radio_group;
            LinearLayout readThemeRadioGroup = rootView.findViewById(id);
            if (readThemeRadioGroup == null) {
                break missingId;
            }

            id = R.id.seekBar_brightness;
            SeekBar seekBarBrightness = rootView.findViewById(id);
            if (seekBarBrightness == null) {
                break missingId;
            }

            id = R.id.tv_font_size_add;
            TextView tvFontSizeAdd = rootView.findViewById(id);
            if (tvFontSizeAdd == null) {
                break missingId;
            }

            id = R.id.tv_font_size_reduce;
            TextView tvFontSizeReduce = rootView.findViewById(id);
            if (tvFontSizeReduce == null) {
                break missingId;
            }

            id = R.id.tv_font_spacing_add;
            TextView tvFontSpacingAdd = rootView.findViewById(id);
            if (tvFontSpacingAdd == null) {
                break missingId;
            }

            id = R.id.tv_font_spacing_reduce;
            TextView tvFontSpacingReduce = rootView.findViewById(id);
            if (tvFontSpacingReduce == null) {
                break missingId;
            }

            // The root cast happens only after all twenty lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException only when every child was found.
            return new PopupReadSettingBinding((LinearLayout) rootView, autoBuyTotal, cbAutoBuy,
                    fontViewEffect0, fontViewEffect1, fontViewEffect2, layoutFontContainerEffect,
                    llAdd, readTheme0, readTheme1, readTheme2, readTheme3, readTheme4, readTheme5,
                    readTheme6, readThemeRadioGroup, seekBarBrightness, tvFontSizeAdd,
                    tvFontSizeReduce, tvFontSpacingAdd, tvFontSpacingReduce);
        }
        // getResourceName turns the stored int into a readable package:id/entry name, such as one
        // ending in :id/ll_add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
