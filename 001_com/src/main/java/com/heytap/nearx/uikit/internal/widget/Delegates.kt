package com.heytap.nearx.uikit.internal.widget

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewDelegate
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme1
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme2
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuViewTheme3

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
}
