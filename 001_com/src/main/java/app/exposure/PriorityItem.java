/*
 * Ordering key for exposure items: compareTo sorts ascending by priority, then by position, then
 * by key, and equals checks the same three fields, with key compared case-sensitively.
 */
package app.exposure;

import java.util.Map;

public class PriorityItem implements Comparable<PriorityItem> {
    public String key;
    public Map<String, String> extras;
    public int position;
    public int priority;

    public PriorityItem(int priority, int position, String key, Map<String, String> extras) {
        this.key = key;
        this.priority = priority;
        this.position = position;
        this.extras = extras;
    }

    @Override
    public int compareTo(PriorityItem another) {
        if (null == another) {
            return -1;
        }
        if (priority == another.priority) {
            if (position == another.position) {
                // Items that differ only by key are ordered by key, so
                // sorting is symmetric; TreeMap keeps both entries.
                return key.compareTo(another.key);
            }
            // Example: two items of priority 2 at positions 5 and 7 give -1 for the one at 5,
            // placing it first.
            return position > another.position ? 1 : -1;
        }
        return priority > another.priority ? 1 : -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof PriorityItem)) {
            return false;
        }
        PriorityItem another = (PriorityItem) obj;
        // key is dereferenced directly, so both equals and compareTo need a non-null key on this
        // item.
        return key.equals(another.key)
                && priority == another.priority
                && position == another.position;
    }
}
