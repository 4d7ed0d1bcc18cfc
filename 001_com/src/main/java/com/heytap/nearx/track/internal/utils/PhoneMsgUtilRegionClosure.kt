/*
 * Resolves the region code: the configured default region wins unless it is empty after trimming,
 * and then the ROM region code is used.
 */
package com.heytap.nearx.track.internal.utils

import android.text.TextUtils
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * 优先使用配置的地区, 为空时使用 ROM 的地区码
 */
internal object PhoneMsgUtilRegionClosure : Function0<String> {

    override operator fun invoke(): String {
        // Trimming first means a value such as "  " counts as empty.
        return GlobalConfigHelper.getInstance().getDefaultRegion().trim().let {
            if (TextUtils.isEmpty(it)) {
                PhoneMsgUtil.getROMRegionCode()
            } else it
        }
    }
}
