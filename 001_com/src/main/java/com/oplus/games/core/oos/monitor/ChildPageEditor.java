/*
 * Editor type for child pages, returned when a child page is added.
 */
package com.oplus.games.core.oos.monitor;

public interface ChildPageEditor extends PageEditor {
}
