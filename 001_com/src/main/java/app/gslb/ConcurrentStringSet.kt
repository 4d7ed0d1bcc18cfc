/*
 * Process-wide string set; every write copies the backing array, so iterators never see changes.
 */
package app.gslb

import java.util.concurrent.CopyOnWriteArraySet

object ConcurrentStringSet : CopyOnWriteArraySet<String>()
