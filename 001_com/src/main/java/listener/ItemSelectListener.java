/*
 * Callback that receives the non-null PowerUsageLoader item that was selected.
 */
package listener;

import androidx.annotation.NonNull;

import exposure.PowerUsageLoader;

public interface ItemSelectListener {
    void onItemSelected(@NonNull PowerUsageLoader itemInfo);
}
