/*
 * Wraps a list of items and an extras map as a protostuff-tagged bean with plain accessors.
 */
package app.card.dto;

import io.protostuff.Tag;

import item.Item;

import java.util.List;
import java.util.Map;

public class ItemListData {

    /**
     * item列表
     */
    @Tag(1)
    private List<Item> items;

    @Tag(99)
    private Map<String,Object> extras;

    /**
     * Returns the stored list, or null if setItems was never called.
     */
    public List<Item> getItems() {
        return items;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
