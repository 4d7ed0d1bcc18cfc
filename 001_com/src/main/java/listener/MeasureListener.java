/*
 * Callback that receives an item together with two ExposureHandler holders, named left and right,
 * when measuring.
 */
package listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import exposure.PowerUsageLoader;

public interface MeasureListener {
    /**
     * Restricted to library, library-group and subclass use, so lint flags calls from other code.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMeasure(@NonNull PowerUsageLoader itemInfo, @NonNull handler.ExposureHandler leftHolder, @NonNull handler.ExposureHandler rightHolder);
}
