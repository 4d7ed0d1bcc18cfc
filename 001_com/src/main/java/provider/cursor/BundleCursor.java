/*
 * Single-column MatrixCursor that carries its own Bundle and returns it through getExtras.
 */
package provider.cursor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

/**
 * Cursor with local bundle
 */
public class BundleCursor extends MatrixCursor {

    public static final String TAG = "ProviderCursor";

    private Bundle extras;
    public static final String[] COLUMNS = new String[]{"col"};


    public BundleCursor(String[] columnNames, Bundle extras) {
        super(columnNames);
        // Stores a copy, so later changes to the caller's Bundle do not show through.
        this.extras = new Bundle(extras);
    }


    public static BundleCursor create(Bundle extras) {
        return new BundleCursor(COLUMNS, extras);
    }

    public static Bundle getCursorExtras(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // Works on any cursor and returns whatever that cursor's getExtras gives.
        return cursor.getExtras();
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
