package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

/**
 * A large-picture app of the open-required (first start) card, which the user may check to
 * install it.
 */
public class OpenRequiredImageDto {
    @Tag(1)
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
