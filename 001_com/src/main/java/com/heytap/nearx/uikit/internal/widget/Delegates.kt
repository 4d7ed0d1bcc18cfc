package com.heytap.nearx.uikit.internal.widget

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewDelegate
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme1
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme2
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme3
import com.heytap.nearx.uikit.internal.widget.progress.NearCircleProgressBarDelegate

/**
 * Hands each widget the delegate of the theme that NearManager chose (NearManager.themeType).
 * Families with five themes take the delegate of that number, and theme4 while no theme is
 * chosen; families with three take theme1 and theme2 for those types and theme3 for the rest.
 */
object Delegates {

    @JvmStatic
    fun createNearCheckBoxDelegate(): NearCheckBoxDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> NearCheckBoxTheme1()
            NearManager.THEME_TYPE_THEME2 -> NearCheckBoxTheme2()
            NearManager.THEME_TYPE_THEME3 -> NearCheckBoxTheme3()
            NearManager.THEME_TYPE_THEME5 -> NearCheckBoxTheme5()
            else -> NearCheckBoxTheme4()
        }
    }

    @JvmStatic
    fun getPopupListWindowDelegate(): NearPopupListWindowDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> NearPopupListWindowTheme1()
            NearManager.THEME_TYPE_THEME2 -> NearPopupListWindowTheme2()
            else -> NearPopupListWindowTheme3()
        }
    }

    /**
     * The delegate of InnerActionMenuView.
     */
    @JvmStatic
    fun getDelegate(): InnerActionMenuViewDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> InnerActionMenuViewTheme1()
            NearManager.THEME_TYPE_THEME2 -> InnerActionMenuViewTheme2()
            else -> InnerActionMenuViewTheme3()
        }
    }

    @JvmStatic
    fun createNearHintRedDotDelegate(): NearHintRedDotDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> NearHintRedDotTheme1()
            NearManager.THEME_TYPE_THEME2 -> NearHintRedDotTheme2()
            NearManager.THEME_TYPE_THEME3 -> NearHintRedDotTheme3()
            NearManager.THEME_TYPE_THEME5 -> NearHintRedDotTheme5()
            else -> NearHintRedDotTheme4()
        }
    }

    internal fun createNearLoadingSwitchDelegateDelegate(): NearLoadingSwitchDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> NearLoadingSwitchTheme1()
            NearManager.THEME_TYPE_THEME2 -> NearLoadingSwitchTheme2()
            else -> NearLoadingSwitchTheme3()
        }
    }

    /** Theme2 has its own circle; the other themes take Theme5's. */
    internal fun createNearCircleProgressBarDelegate(): NearCircleProgressBarDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME2 -> NearCircleProgressBarTheme2()
            else -> NearCircleProgressBarTheme5()
        }
    }

    @JvmStatic
    fun createNearSearchViewDelegate(): NearSearchViewDelegate {
        return when (NearManager.themeType) {
            NearManager.THEME_TYPE_THEME1 -> NearSearchViewTheme1()
            NearManager.THEME_TYPE_THEME2 -> NearSearchViewTheme2()
            else -> NearSearchViewTheme3()
        }
    }
}
