package androidx.savedstate

import android.view.View

/**
 * The [SavedStateRegistryOwner] associated with this view hierarchy, or null if none is set.
 *
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? = ViewTreeSavedStateRegistryOwner.get(this)
