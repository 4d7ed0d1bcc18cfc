package app.builder;

public class ConfigModels {

    /**
     * Fluent builder; every setter returns the builder for chaining and build produces the result
     * as a string.
     */
    public abstract static class Builder {

        /**
         * Sets an extra value under the given name, apart from the fixed fields below.
         */
        public abstract Builder setExtra(String name, String value);
        public abstract Builder setId(String value);
        public abstract Builder setTitle(String value);
        public abstract Builder setDescription(String description);
        public abstract Builder setAuthor(String value);

        public abstract Builder setCategory(String category);
        public abstract Builder setTag(String tag);
        public abstract Builder setSource(String value);
        public abstract Builder setType(String value);
        public abstract Builder setStatus(String value);
        public abstract Builder setLabel(String value);
        public abstract Builder setPath(String value);
        public abstract Builder setVersion(String value);

        public abstract String build();
    }
}
