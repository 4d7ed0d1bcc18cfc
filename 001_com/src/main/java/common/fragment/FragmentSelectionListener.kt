package common.fragment

import com.oplus.common.app.CommonBaseFragment

/**
 * Receives the selected fragment, which may be null.
 */
interface FragmentSelectionListener {
    /**
     * Callers may pass null when no fragment is selected.
     */
    fun onFragmentSelected(selectedFragment: CommonBaseFragment?)
}
