/*
 * Package-private hook that receives the Application; attachApplication's body is empty.
 */
package com.heytap.nearx.track;

import android.app.Application;

class TrackVisualizeAsmHelper {

    static void attachApplication(Application application) {
    }
}
