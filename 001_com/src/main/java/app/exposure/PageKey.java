/*
 * Sort and equality key made of a name and an int priority: lower priority sorts first, and equal
 * priorities fall back to the name compared without case, so keys that differ only in letter case
 * count as the same entry in a TreeMap.
 */
package app.exposure;

public class PageKey implements Comparable<PageKey> {
    public String name;
    public int priority;

    public PageKey(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    /**
     * True when the names match ignoring case or both are null; one null and one non-null name
     * never match.
     */
    private boolean namesEqualIgnoreCase(String n1, String n2) {
        if (null != n1
                && n1.equalsIgnoreCase(n2)) {
            return true;
        }
        if (null != n2
                && n2.equalsIgnoreCase(n1)) {
            return true;
        }
        return null == n1 && null == n2;
    }

    @Override
    public int compareTo(PageKey another) {
        if (null == another) {
            return -1;
        } else if (priority
                == another.priority) {
            // Names with equal priority are ordered ignoring case; a null name sorts first.
            if (namesEqualIgnoreCase(name, another.name)) {
                return 0;
            } else if (null == name) {
                return -1;
            } else if (null == another.name) {
                return 1;
            }
            return name.compareToIgnoreCase(another.name);
        } else {
            // Example: priority 1 against priority 3 returns -1, so the key with priority 1 comes
            // first.
            return priority > another.priority ? 1 : -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof PageKey)) {
            return false;
        } else {
            PageKey another = (PageKey)obj;
            return priority == another.priority && namesEqualIgnoreCase(name, another.name);
        }
    }
}
