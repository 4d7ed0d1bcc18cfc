/*
 * Extensions here check a single permission and start a runtime permission request by adding a
 * headless PermissionRequestFragment to a fragment manager. Each request function returns that
 * fragment's PermissionEntity at once. commit() only schedules the transaction, so callbacks set
 * on the returned entity are in place before the fragment's onCreate launches the request.
 */
package com.oplus.common.ktx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this, permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.requestFragmentPermissions(vararg permission: String): PermissionEntity {
    return PermissionRequestFragment().apply {
        this.permissions = permission
        // parentFragmentManager makes the request fragment a sibling of the calling fragment
        // rather than its child.
        this@requestFragmentPermissions.parentFragmentManager.beginTransaction().add(this, null).commit()
    }.permissionEntity
}

fun FragmentActivity.requestActivityPermissions(vararg permission: String): PermissionEntity {
    return PermissionRequestFragment().apply {
        this.permissions = permission
        // The activity's own fragment manager hosts the request fragment here.
        supportFragmentManager.beginTransaction().add(this, null).commit()
    }.permissionEntity
}
