package account

import contract.LoginManager

/**
 * Holds the account module's login manager; it stays null until an account module registers one.
 */
object LoginManagerHolder {

    var loginManager: LoginManager? = null
}
