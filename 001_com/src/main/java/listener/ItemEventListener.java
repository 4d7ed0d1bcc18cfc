/*
 * Combines the select and click callbacks into one type and adds no methods of its own.
 */
package listener;

public interface ItemEventListener extends ItemSelectListener, ItemClickListener {
}
