/*
 * An app item row built on HorizontalVariousAppItemView. It adds a setter that tints the name and
 * install count in one color and a setter that stores a snippet download style flag, and it passes
 * button refreshes to the parent unchanged.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.cardlib.model.AppItemInfo;

public class WeeklyBeautyAppItemView extends HorizontalVariousAppItemView {

    private boolean snippetDownloadStyle = false;

    public WeeklyBeautyAppItemView(Context context) {
        super(context);
    }

    public WeeklyBeautyAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshBtnStatus(AppItemInfo info) {
        super.refreshBtnStatus(info);
    }

    public void setNameAndInstallNumTextColor(int color) {
        tvName.setTextColor(color);
        tvInstallNum.setTextColor(color);
    }

    public void setSnippetDownloadStyle(boolean snippetDownloadStyle) {
        this.snippetDownloadStyle = snippetDownloadStyle;
    }
}
