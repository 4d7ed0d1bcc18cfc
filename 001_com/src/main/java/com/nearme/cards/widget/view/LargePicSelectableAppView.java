/*
 * A frame layout holding one selectable large-picture card with a checkbox. setChecked updates the
 * checkbox and, when a card is set, the card DTO's checked flag, keeping the two in step. All
 * constructors chain to the three-argument one, which inflates the layout.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.card.domain.dto.OpenRequiredImageDto;
import com.nearme.cardcore.AppResources;

public class LargePicSelectableAppView extends FrameLayout  {

    OpenRequiredImageDto card;
    CheckBox selectCheckBox;

    public LargePicSelectableAppView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * With no card set, only the checkbox changes, so setCard should come first when the DTO must
     * follow the checkbox.
     */
    public void setChecked(boolean checked){
        selectCheckBox.setChecked(checked);
        if(card != null){
            card.setChecked(checked);
        }
    }
    
    /**
     * The checkbox is not updated from the DTO here; the two match only after the next setChecked.
     */
    public void setCard(OpenRequiredImageDto dto){
        card = dto;
    }

    public LargePicSelectableAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargePicSelectableAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so the checkbox lookup that follows finds it
        // among its children.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.large_pic_select_able_app_card, this);
        selectCheckBox = findViewById(AppResources.IdRes.game_select_iv);
    }

}
