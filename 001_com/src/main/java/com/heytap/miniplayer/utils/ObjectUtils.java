package com.heytap.miniplayer.utils;

import java.util.Arrays;

public final class ObjectUtils {

    public static final class ToStringHelper {
        private boolean hasValues = false;
        private final StringBuilder builder;

        public ToStringHelper add(String name, char value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, double value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, float value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, int value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, long value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, Object value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper add(String name, boolean value) {
            appendName(name).append(value);
            return this;
        }

        public ToStringHelper addValue(char value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(double value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(float value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(int value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(long value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(Object value) {
            appendSeparator().append(value);
            return this;
        }

        public ToStringHelper addValue(boolean value) {
            appendSeparator().append(value);
            return this;
        }

        @Override
        public String toString() {
            // Append the closing brace temporarily so the helper can keep collecting values
            try {
                // The finally block removes the '}' again, so toString can be called repeatedly
                // and more values added afterwards.
                return builder.append('}').toString();
            } finally {
                StringBuilder sb = this.builder;
                sb.setLength(sb.length() - 1);
            }
        }

        private ToStringHelper(String name) {
            this.builder = new StringBuilder(32).append(name).append('{');
        }

        private StringBuilder appendName(String name) {
            // The output looks like Name{a=1, b=2}; addValue entries leave out the "name=" part.
            return appendSeparator().append(name).append('=');
        }

        private StringBuilder appendSeparator() {
            if (this.hasValues) {
                return this.builder.append(", ");
            }
            this.hasValues = true;
            return this.builder;
        }
    }

    private ObjectUtils() {
    }

    public static boolean equal(Object first, Object second) {
        // Two nulls are equal; a null first argument is never equal to a non-null second.
        return (first == second) || ((first != null) && first.equals(second));
    }

    /**
     * A single null array argument hashes to 0, which differs from hashOf((Object) null).
     */
    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    public static String hexHash(Object value) {
        return value != null ? Integer.toHexString(value.hashCode()) : "null";
    }

    private static String simpleNameOf(Class<?> type) {
        // Anonymous-class numbers collapse to "$", so for example "a.B$1" becomes "a.B$" and
        // yields an empty name, while "a.B$C" yields "C".
        String name = type.getName().replaceAll("\\$[0-9]+", "\\$");
        int lastIndexOf = name.lastIndexOf('$');
        if (lastIndexOf == -1) {
            lastIndexOf = name.lastIndexOf('.');
        }
        return name.substring(lastIndexOf + 1);
    }

    public static ToStringHelper toStringHelperForClass(Class<?> type) {
        return new ToStringHelper(simpleNameOf(type));
    }

    public static ToStringHelper toStringHelperForObject(Object value) {
        // A null value throws NullPointerException.
        return new ToStringHelper(simpleNameOf(value.getClass()));
    }

    public static ToStringHelper toStringHelperForName(String name) {
        return new ToStringHelper(name);
    }
}
