/*
 * Keeps a cached copy of which apps the current user has hidden or encrypted through
 * OPlusAccessControlManager, and answers queries from that cache. init reads the hide and encrypt
 * app maps and their on/off switches and replaces nulls with an empty map or false. It then
 * registers one observer under both "type_hide" and "type_encrypt" so that later changes update
 * the same fields. Queries, clear, init and the observer's map edits all lock on this instance;
 * clear unregisters the observer and empties both maps.
 */
package com.oplus.games.core.helper

import com.oplus.app.IOplusAccessControlObserver
import com.oplus.app.OPlusAccessControlManager
import com.oplus.app.OplusAccessControlInfo
import com.oplus.games.core.AppConstants
import log.Logger

class PrivateSafeModeOSEightHelper private constructor() : SafeModeHelper {

    val tag = "PrivateSafeModeOSEightHelper"

    //加密状态改变监听器
    var observer: IOplusAccessControlObserver.Stub? = null
    //加密游戏列表
    @Volatile
    private var mEncryptedApps: HashMap<String, Int>? = HashMap()
    //隐藏游戏列表
    @Volatile
    private var mHiddenApps: HashMap<String, Int>? = HashMap()
    //游戏隐藏功能开关
    var hideEnable: Boolean? = false
    //游戏加密功能开关
    var encryptEnable: Boolean? = false
    /**
     * Returns true only when encryption is switched on and the encrypted map holds either of the
     * two AppConstants keys; a null map or a null switch gives false.
     */
    @Synchronized
    override fun isGalleryEncrypted(): Boolean {
        Logger.log(tag, " mEncryptEnable:$encryptEnable mEncryptedPackages:$mEncryptedApps")
        if (encryptEnable == true) {
            if (mEncryptedApps?.containsKey(AppConstants.LOOKUP_VALUE_10) == true
            ) {
                return true
            } else if (mEncryptedApps?.containsKey(AppConstants.LOOKUP_VALUE_09) == true) {
                return true
            }
        }
        return false
    }

    /**
     * The hide switch gates the lookup: a package listed in the map still reports false while
     * hiding is off.
     */
    @Synchronized
    override fun isAppHidden(pkg: String): Boolean {
        Logger.log(tag, "pkg:$pkg mHideEnable:$hideEnable mHiddenApps:$mHiddenApps")
        if (hideEnable == true) {
            if (mHiddenApps?.containsKey(pkg) == true) {
                return true
            }
        }
        return false
    }

    /**
     * The switches are left unchanged and the observer is dropped, so a later init builds and
     * registers a fresh observer.
     */
    @Synchronized
    override fun clear() {
        Logger.log(tag, " clear()")
        OPlusAccessControlManager.getInstance()
            .unregisterAccessControlObserver("type_hide", observer)
        OPlusAccessControlManager.getInstance()
            .unregisterAccessControlObserver("type_encrypt", observer)
        observer = null
        mHiddenApps?.clear()
        mEncryptedApps?.clear()

    }


    /**
     * If either caught exception is thrown, registration is skipped and fields keep whatever was
     * assigned before that point.
     */
    @Synchronized
    override fun init() {
        try {
            observer = object : IOplusAccessControlObserver.Stub() {
                override fun onHideStateChange(info: OplusAccessControlInfo?) {
                    //隐藏游戏状态发生改变
                    synchronized(this@PrivateSafeModeOSEightHelper) {
                    // A change is applied only when it disagrees with the cache: it removes an
                    // entry on unhide and adds one on hide. A repeated notice, such as hide for a
                    // package already present, changes nothing.
                    if (mHiddenApps?.containsKey(info?.mName) == true &&
                        info?.isHideIcon == false
                    ) {
                        mHiddenApps?.remove(info?.mName)
                    } else if ((mHiddenApps?.containsKey(info?.mName) != true
                            && info?.isHideIcon == true)
                    ) {
                        // Only keys are read in this file, so the stored 1 acts as a marker.
                        mHiddenApps?.put(info.mName, 1)

                    }
                    }
                }

                override fun onEncryptStateChange(info: OplusAccessControlInfo?) {
                    //加密游戏状态发生改变
                    synchronized(this@PrivateSafeModeOSEightHelper) {
                    // This uses the same rule as the hide branch but keys on isEncrypted; the
                    // stored 8 is never read here.
                    if (mEncryptedApps?.containsKey(info?.mName) == true && info?.isEncrypted == false) {
                        mEncryptedApps?.remove(info?.mName)
                    } else if (mEncryptedApps?.containsKey(info?.mName) != true && info?.isEncrypted == true) {
                        mEncryptedApps?.put(info.mName, 8)
                    }
                    }
                }

                // The switch writes happen outside the monitor, unlike the map edits above.
                override fun onHideEnableChange(isHideEnable: Boolean) {
                    //游戏隐藏功能开关状态改变
                    hideEnable = isHideEnable
                }

                override fun onEncryptEnableChange(isEncryptEnable: Boolean) {
                    //游戏加密功能开关状态改变
                    encryptEnable = isEncryptEnable
                }

            }
            // The result is cast unchecked to HashMap, and a null result passes through to the
            // defaults below.
            mHiddenApps = OPlusAccessControlManager.getInstance().getAccessControlAppsInfo(
                "type_hide",
                OPlusAccessControlManager.USER_CURRENT
            ) as HashMap<String, Int>?
            mEncryptedApps = OPlusAccessControlManager.getInstance().getAccessControlAppsInfo(
                "type_encrypt",
                OPlusAccessControlManager.USER_CURRENT
            ) as HashMap<String, Int>?
            hideEnable = OPlusAccessControlManager.getInstance().getAccessControlEnabled(
                "type_hide",
                OPlusAccessControlManager.USER_CURRENT
            )
            encryptEnable = OPlusAccessControlManager.getInstance().getAccessControlEnabled(
                "type_encrypt",
                OPlusAccessControlManager.USER_CURRENT
            )

            // Nulls are replaced so that the ?. calls in queries and callbacks always act on a
            // real map rather than silently doing nothing.
            if (mHiddenApps == null) {
                mHiddenApps = HashMap<String, Int>()
            }
            if (mEncryptedApps == null) {
                mEncryptedApps = HashMap<String, Int>()
            }
            if (hideEnable == null) {
                hideEnable = false
            }
            if (encryptEnable == null) {
                encryptEnable = false
            }

            //注册监听加密隐藏模式变换
            val hideRegister: Boolean = OPlusAccessControlManager.getInstance()
                .registerAccessControlObserver("type_hide", observer)
            // Both registration results are only logged; a false result does not stop init.
            val encryptRegister: Boolean = OPlusAccessControlManager.getInstance()
                .registerAccessControlObserver("type_encrypt", observer)

            Logger.log(
                tag,
                "mHiddenApps:$mHiddenApps   mEncryptedApps:$mEncryptedApps hideRegister = $hideRegister encryptRegister = $encryptRegister"
            )
        } catch (e: SecurityException) {
            e.stackTrace
        } catch (e: NoSuchMethodError) {
            e.stackTrace
        }

    }

    companion object {

        @Volatile
        private var instance: PrivateSafeModeOSEightHelper? = null
            private set

        /**
         * The lock on PrivateSafeModeHelper's class object is taken only while no instance exists.
         * The second null check stops two racing callers from both constructing one.
         */
        fun getInstance(): PrivateSafeModeOSEightHelper? {
            if (instance == null) {
                synchronized(PrivateSafeModeHelper::class.java) {
                    if (instance == null) {
                        instance = PrivateSafeModeOSEightHelper()
                    }
                }
            }
            return instance
        }
    }
}
