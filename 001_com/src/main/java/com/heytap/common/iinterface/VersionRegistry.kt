package com.heytap.common.iinterface

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * Records a component's version on the center it was set up on.
 */
fun registerVersion(center: HeyCenter, version: String) {
    center.versions.add(version)
}
