package com.nearme.cardlib.util.card;

import android.view.View;

import com.nearme.cardlib.AppResources;

/**
 * Reads the item data that a card binds to an item view.
 */
public final class ItemUtils {
    private ItemUtils() {
    }

    /**
     * The resource that the view shows (its spec DTO tag), or null when the view is unbound.
     */
    public static Object getItemData(View view) {
        return view == null ? null : view.getTag(AppResources.IdRes.tag_spec_resource_dto);
    }
}
