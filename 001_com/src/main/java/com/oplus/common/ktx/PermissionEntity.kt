package com.oplus.common.ktx

/**
 * What a permission request calls back: granted when every permission was given, else the
 * first refused permission with whether its rationale should be shown.
 */
class PermissionEntity {

    var grantedCallback: () -> Unit = {}

    var rationaleCallback: (permission: String, showRationale: Boolean) -> Unit = { _, _ -> }
}
