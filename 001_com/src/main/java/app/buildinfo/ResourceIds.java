/*
 * Holds the integer resource ID of the app_name string in static classes that cannot be
 * instantiated.
 */
package app.buildinfo;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class StringIds {
        public static final int app_name = 2131886224;

        private StringIds() {
        }
    }
}
