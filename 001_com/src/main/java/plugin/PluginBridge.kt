package plugin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A plugin that follows the My games page's lifecycle.
 */
interface PluginBridge {
    fun onCreate(fragment: Fragment, savedInstanceState: Bundle?)
    fun onCreateView(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroyView()
    fun onDestroy()
}
