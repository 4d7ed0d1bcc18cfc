package com.ixlalor.gamespace.widget.dragmove;

import androidx.recyclerview.widget.ItemTouchHelper;

/*
 * Keeps the callback passed to the constructor so subclasses can reach it
 * through {@link BaseItemTouchHelper#getCallback()}.
 */
public class BaseItemTouchHelper extends ItemTouchHelper {
    ItemTouchHelper.Callback callback;

    /**
     * The same callback goes to ItemTouchHelper and is kept here, so getCallback returns the
     * instance that receives the touch events.
     */
    public BaseItemTouchHelper(ItemTouchHelper.Callback cb) {
        super(cb);
        callback = cb;
    }

    public ItemTouchHelper.Callback getCallback() {
        return callback;
    }
}
