/*
 * Single-method callback whose canDrag result says whether dragging is allowed right now.
 */
package com.heytap.nearx.uikit.widget.panel;

public interface NearPanelDragListener {
    boolean canDrag();
}
