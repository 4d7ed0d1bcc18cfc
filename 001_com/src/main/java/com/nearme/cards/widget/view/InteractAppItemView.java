/*
 * Fixes the item type at 13, the 150px layout, and refreshes its button through
 * DownloadButtonManager using the interact style.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.model.AppItemInfo;

public class InteractAppItemView extends HorizontalVariousAppItemView {
    public InteractAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractAppItemView(Context context) {
        super(context);
    }

    @Override
    public void refreshBtnStatus(AppItemInfo appItemInfo) {
        // Does not call the base refresh; the button is updated only through the interact style.
        DownloadButtonManager.getInstance().updateButton(getContext(), appItemInfo.status, appItemInfo.progress,
                appItemInfo.statusText,btMultiFunc, DownloadButtonManager.STYLE_INTERACT);
    }

    @Override
    public int getViewType() {
        // Always 13, so the no-attributes path in initViews inflates the 150px layout.
        return TYPE_150PX_ICON_HORIZON;
    }
}
