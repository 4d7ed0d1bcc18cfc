/*
 * Callback that receives an activity result with its request code, result code and returned
 * Intent.
 */
package com.nearme.module.ui.uicontrol;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
