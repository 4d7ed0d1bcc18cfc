/*
 * Builds an ItemTouchHelper around a DefaultItemTouchHelpCallback made from the given listener,
 * and forwards the drag and swipe switches to that callback.
 */
package com.ixlalor.gamespace.widget.dragmove;

/*
 * Passes a {@link DefaultItemTouchHelpCallback} to its super/parent class.
 */
public class DefaultItemTouchHelper extends BaseItemTouchHelper {
    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener itemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(itemTouchCallbackListener));
        // The cast holds because the parent was just handed a DefaultItemTouchHelpCallback, and
        // getCallback returns that same object.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback)getCallback();
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
