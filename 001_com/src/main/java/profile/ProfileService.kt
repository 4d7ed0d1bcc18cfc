package profile

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * The account state that the explore module hands to the other modules: signed in or not, the
 * token and whether the account features are on.
 */
interface ProfileService {

    fun isLoggedIn(context: Context): Boolean

    fun observeToken(): LiveData<String>

    fun getToken(): String

    fun isEnabled(): Boolean

    fun refresh()

    fun observeEnabled(): LiveData<Boolean>
}
