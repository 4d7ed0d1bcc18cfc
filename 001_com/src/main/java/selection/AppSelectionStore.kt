package selection

import android.content.Context
import android.content.Intent
import com.nearme.common.util.AppUtil
import com.oplus.games.mygames.db.AppListDao2
import com.oplus.games.mygames.entity.AppDbEntity

/**
 * Which launcher apps the user put among his games: the selected ones are the rows of the games
 * list table, every other launcher app is unselected.
 */
object AppSelectionStore {

    fun fillSelection(selected: MutableList<String>, unselected: MutableList<String>) {
        val context = AppUtil.getAppContext()
        AppListDao2.getInstance(context).allApps.forEach { selected.add(it.pkgName) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        context.packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName }
            .distinct()
            .filter { it != context.packageName && it !in selected }
            .forEach { unselected.add(it) }
    }

    fun setSelected(context: Context, pkgName: String, selected: Boolean) {
        val dao = AppListDao2.getInstance(context)
        if (!selected) {
            dao.deleteApp(pkgName)
        } else if (dao.getAppByPackageName(pkgName) == null) {
            dao.addApp(AppDbEntity().apply {
                this.pkgName = pkgName
                createTime = System.currentTimeMillis()
            })
        }
    }
}
