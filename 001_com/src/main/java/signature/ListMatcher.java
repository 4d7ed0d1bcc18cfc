/*
 * Holds the values split from a comma-separated string and answers exact-match membership queries,
 * returning false when the list is empty.
 */
package signature;

import com.oplus.shield.utils.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListMatcher {
    private List<String> strList = new CopyOnWriteArrayList<>();

    public ListMatcher(String csv) {
        this.strList.clear();
        this.strList.addAll(StringUtils.split(csv, ","));
    }

    public boolean contains(String value) {
        if (this.strList.size() == 0) {
            return false;
        }
        return this.strList.contains(value);
    }
}
