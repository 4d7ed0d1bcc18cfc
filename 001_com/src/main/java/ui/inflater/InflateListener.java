/*
 * Receives notice of view inflation failures and of each view created.
 */
package ui.inflater;

import android.view.View;

public interface InflateListener {
    public void onInflaterError(View parent);

    public void onViewCreated(View parent);
}
