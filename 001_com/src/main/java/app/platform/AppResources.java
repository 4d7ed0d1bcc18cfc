/*
 * Holds one int resource identifier in a nested Strings holder; neither class can be instantiated.
 */
package app.platform;

public final class AppResources {
    private AppResources() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int app_name = 2131886224;
    }
}
