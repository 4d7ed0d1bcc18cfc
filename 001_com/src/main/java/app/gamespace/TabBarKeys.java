/*
 * Declares only the tab bar height key, nested inside TabBarHeightKeys.
 */
package app.gamespace;

public interface TabBarKeys {

    public interface TabBarHeightKeys {
        public static final String TAB_BAR_HEIGHT_KEY = "key_tab_bar_height";
    }

}
