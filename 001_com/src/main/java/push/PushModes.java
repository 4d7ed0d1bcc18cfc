/*
 * Int constants for the push display mode (none, shown or silent), grouped in a source-only
 * annotation.
 */
package push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushModes {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int MODE_NONE = 0;

        int MODE_SHOW = 1;
        int MODE_SILENT = 2;
    }
}
