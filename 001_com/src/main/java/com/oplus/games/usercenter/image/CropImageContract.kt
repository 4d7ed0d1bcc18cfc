package com.oplus.games.usercenter.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Hands a picture to the cropper screen (uCrop's); the result carries the cropped picture's uri
 * as its data.
 */
class CropImageContract : ActivityResultContract<Uri, ActivityResult?>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent().setClassName(context, "com.yalantis.ucrop.UCropActivity")
            .setData(input)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult? {
        return ActivityResult(resultCode, intent)
    }
}
