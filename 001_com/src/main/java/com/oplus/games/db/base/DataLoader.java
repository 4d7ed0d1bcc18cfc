/*
 * Single-method contract whose getData returns nothing, so any loaded data leaves through side
 * effects.
 */
package com.oplus.games.db.base;

public interface DataLoader {
    void getData();
}
