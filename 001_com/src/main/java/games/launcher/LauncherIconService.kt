/*
 * A singleton LauncherIconProvider registered through RouterService. It passes the network-switch
 * check on to FunctionHelper and returns the launcher mipmap resource id.
 */
package games.launcher

import android.content.Context
import app.strings.LauncherIconProvider
import com.heytap.cdo.component.annotation.RouterService
import function.FunctionHelper

@RouterService(interfaces = [LauncherIconProvider::class], singleton = true)
class LauncherIconService: LauncherIconProvider {

    override fun isSupportSwitchNet(context: Context?): Boolean {
        return FunctionHelper.isSupportSwitchNet(context)
    }

    override fun getIcLauncherId(): Int {
        return R.mipmap.ic_launcher
    }
}
