package com.oplus.common.ktx

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequestFragment : Fragment() {

    var permissions: Array<out String>? = null
    var permissionEntity: PermissionEntity = PermissionEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored by the system has neither the requested permissions nor the
        // caller's callbacks, so it cannot continue the request.
        if (savedInstanceState != null) {
            removeSelf()
            return
        }

        // Captured before registering so the callbacks use this entity even if the property is
        // reassigned later.
        val entity = permissionEntity
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            it.forEach { entry ->
                val permission = entry.key
                // The first denied permission reports whether its rationale should be shown
                if (entry.value.not()) {
                    // Removed before the callback runs, so a callback that starts a new request
                    // does not find this fragment still attached.
                    removeSelf()
                    entity.rationaleCallback(permission, shouldShowRequestPermissionRationale(permission))
                    return@registerForActivityResult
                }
            }
            // All permissions were granted, continue process
            removeSelf()
            entity.grantedCallback()
        }.launch(permissions)
    }

    private fun removeSelf() {
        // Cleared so the array is not held once the request has ended.
        permissions = null
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

}
