/*
 * Stand-in for uCrop's (changed copy) file uploader hook, which no registry serves: the app hands
 * in an uploader that sends a cropped image and answers through the callback.
 */
package com.yalantis.ucrop;

import android.net.Uri;

public interface b_2 {
    void a(Uri fileUri, c_2 callback);
}
