package contract

import android.app.Activity
import androidx.lifecycle.LiveData

/**
 * What the screens ask of the account module.
 */
interface LoginManager {

    fun isLoggedIn(): Boolean

    fun checkLoginBlocked(activity: Activity): Boolean

    fun getLoginState(): LiveData<Boolean>

    fun login()
}
