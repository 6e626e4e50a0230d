package com.caldetro.book.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldetro.book.base.baseview.BaseView;
import com.caldetro.book.databinding.ViewSelectorPublicTitleBinding;
import com.caldetro.book.ui.ActivityUtils;

/**
 * Title bar of the library and discover pages. Normally it shows the search button plus, where
 * enabled, the discover logo, the language button and the edit (changed) button; in edit mode it
 * shows only the cancel button and the select-all toggle. The host's listeners decide what the
 * buttons do; the host switches the mode with setEditVisibility.
 */
public class SelectorTitleView extends BaseView<ViewSelectorPublicTitleBinding> {

    // No field initialisers: BaseView's constructor runs initView before they would be applied.
    private boolean changedButtonVisible;
    private boolean languageVisible;
    private boolean discoverLogoVisible;
    private boolean editing;

    public SelectorTitleView(Context context) {
        super(context);
    }

    public SelectorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewSelectorPublicTitleBinding getViewBinding() {
        return ViewSelectorPublicTitleBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        viewBinding.searchButton.setOnClickListener(v -> {
            // goSearchActivity needs an Activity; with any other context, a wrapper included, the
            // search tap does nothing.
            if (getContext() instanceof Activity) {
                ActivityUtils.goSearchActivity((Activity) getContext());
            }
        });
        // initView runs from BaseView's constructor, so every flag is still false here: the bar
        // starts unchecked and in normal mode, showing only the search button.
        setSelectedAllStatus(false);
        updateButtons();
    }

    /**
     * Every visibility comes from the four flags, and each setter stores its flag and calls this,
     * so the views never drift from the flags. Edit mode hides the optional buttons whatever their
     * flags are; leaving edit mode brings back exactly those whose flags are set.
     */
    private void updateButtons() {
        viewBinding.cancelButton.setVisibility(editing ? VISIBLE : GONE);
        viewBinding.selectIcon.setVisibility(editing ? VISIBLE : GONE);
        viewBinding.selectButton.setVisibility(editing ? VISIBLE : GONE);
        viewBinding.searchButton.setVisibility(editing ? GONE : VISIBLE);
        viewBinding.changedButton.setVisibility(!editing && changedButtonVisible ? VISIBLE : GONE);
        viewBinding.language.setVisibility(!editing && languageVisible ? VISIBLE : GONE);
        viewBinding.discoverLogo.setVisibility(!editing && discoverLogoVisible ? VISIBLE : GONE);
    }

    /**
     * true switches to edit mode (cancel and select-all), false back to the normal buttons.
     */
    public void setEditVisibility(boolean editing) {
        // The optional buttons keep their flags while editing.
        this.editing = editing;
        updateButtons();
    }

    public void setChangedButtonVisibility(boolean visible) {
        changedButtonVisible = visible;
        updateButtons();
    }

    public void setLanguageVisbility(boolean visible) {
        languageVisible = visible;
        updateButtons();
    }

    public void setDiscoverLogoVisibility(boolean visible) {
        discoverLogoVisible = visible;
        updateButtons();
    }

    public void setChangedButtonOnClickListener(View.OnClickListener listener) {
        viewBinding.changedButton.setOnClickListener(listener);
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        viewBinding.cancelButton.setOnClickListener(listener);
    }

    /**
     * The select-all text and its check icon both trigger the listener.
     */
    public void setSelectButtonOnClickListener(View.OnClickListener listener) {
        viewBinding.selectButton.setOnClickListener(listener);
        viewBinding.selectIcon.setOnClickListener(listener);
    }

    public void setlanguageClickListener(View.OnClickListener listener) {
        viewBinding.language.setOnClickListener(listener);
    }

    /**
     * Shows the select-all toggle as checked or not; it does not call the listener.
     */
    public void setSelectedAllStatus(boolean selectedAll) {
        // Only the icon changes; the select-all state itself is kept by the host.
        viewBinding.selectIcon.setImageResource(selectedAll
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
