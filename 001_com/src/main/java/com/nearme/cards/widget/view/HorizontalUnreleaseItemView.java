/*
 * Shows an app that is not yet released, with category, status and summary text. bindInfo hides
 * each field whose text is empty. The small divider between category and status appears only when
 * both are present. setDividerGone and setDividerVisible toggle the row's bottom divider.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.initapp.AppInitInfoDto;
import com.nearme.cardcore.AppResources;
import com.nearme.widget.BaseIconImageView;

public class HorizontalUnreleaseItemView extends BaseUnreleaseItemView {

    private TextView categoryView;
    private TextView statusView;
    private TextView descView;
    private ImageView dividerView;

    private View infoDivider;

    public HorizontalUnreleaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalUnreleaseItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        RelativeLayout.inflate(context, AppResources.LayoutRes.layout_unrelease_horizontal_app_item, this);
        appIcon = (BaseIconImageView) findViewById(AppResources.IdRes.app_icon);
        appTitle = (TextView) findViewById(AppResources.IdRes.see_detail);
        appSubtitle = (TextView) findViewById(AppResources.IdRes.name);
        statusView = (TextView) findViewById(AppResources.IdRes.status);
        categoryView = (TextView) findViewById(AppResources.IdRes.category);
        descView = (TextView) findViewById(AppResources.IdRes.desc);
        dividerView = (ImageView) findViewById(AppResources.IdRes.divider);
        infoDivider = findViewById(AppResources.IdRes.info_divider);
    }

    public void bindInfo(AppInitInfoDto app) {

        // Counts how many of category and status are shown. Either one missing hides the info
        // divider, and a count of 2 shows it. For example, a category with an empty status gives a
        // count of 1 and no divider.
        int infoCount = 0;

        if (!TextUtils.isEmpty(app.getCate3Name())) {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(app.getCate3Name());
            infoCount++;
        } else {
            categoryView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(app.getStateDesc())){
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(app.getStateDesc());
            infoCount++;
        }else {
            statusView.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
        }

        if (infoCount == 2) {
            infoDivider.setVisibility(View.VISIBLE);
        }

        // An empty summary hides the description line completely rather than leaving a blank line.
        if (!TextUtils.isEmpty(app.getSummary())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(app.getSummary());
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    public void setDividerGone() {
        // The null check covers a layout without a divider view.
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    public void setDividerVisible() {
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

}
