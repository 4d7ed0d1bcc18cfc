/*
 * Contract for changing an item view according to a float position.
 */
package com.ixlalor.gamespace.widget.scrollview.transform;

import android.view.View;

public interface ZoomRecyclerViewItemTransformer {
    void transformItem(View view, float position);
}
