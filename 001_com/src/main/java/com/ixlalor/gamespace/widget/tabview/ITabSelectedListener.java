/*
 * Receives TabItem objects when tabs are selected, reselected or unselected.
 */
package com.ixlalor.gamespace.widget.tabview;

public interface ITabSelectedListener {
    void onTabReselected(TabItem tabItem);

    void onTabSelected(TabItem tabItem);

    void onTabUnselected(TabItem tabItem);
}
