/*
 * The vertical variant of the unreleased-item view, which fills the inherited icon, title and
 * subtitle fields from its own layout and adds a status text. setStatusDesc writes the DTO's state
 * description into that status view.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.initapp.AppInitInfoDto;
import com.nearme.cardkit.R;

public class VerticalUnreleaseItemView extends BaseUnreleaseItemView {

    private TextView statusView;

    public VerticalUnreleaseItemView(Context context) {
        super(context);
    }

    public VerticalUnreleaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        RelativeLayout.inflate(context, R.layout.layout_unrelease_vertical_app_item, this);
        appIcon = findViewById(R.id.app_icon);
        appTitle = findViewById(R.id.see_detail);
        appSubtitle = findViewById(R.id.name);
        statusView = findViewById(R.id.status);
        setPadding(getPaddingLeft(), getPaddingTop(),
                getPaddingRight(), getResources().getDimensionPixelSize(
                        R.dimen.vertical_app_bottom_margin));
    }

    /**
     * statusView is assigned only in initViews, and the DTO must be non-null.
     */
    public void setStatusDesc(AppInitInfoDto appInitInfoDto) {
        statusView.setText(appInitInfoDto.getStateDesc());
    }
}
