/*
 * Callback that receives the non-null PowerUsageLoader item that was clicked.
 */
package listener;

import androidx.annotation.NonNull;

import exposure.PowerUsageLoader;

public interface ItemClickListener {
    void onItemClick(@NonNull PowerUsageLoader itemInfo);
}
