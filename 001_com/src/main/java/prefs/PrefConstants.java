/*
 * Holds the preference key for an index, with default value 1.
 */
package prefs;

public class PrefConstants {

    public interface PrefIndexKeys {
        String KEY_INDEX = "index";
        int DEFAULT_INDEX = 1 << 0;
    }
}
