/*
 * Value key of an integer level and an enabled flag, created only through RequestKeyBuilder.
 */
package com.nearme.imageloader;

public class RequestKey {

    int level;
    boolean enabled;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey o = (RequestKey) obj;
        return level == o.level && enabled == o.enabled;
    }

    @Override
    public int hashCode() {
        // Combines both fields with multiplier 31: level 5, enabled true gives (1*31+5)*31+1 =
        // 1117.
        int hash = 1;
        hash = hash * 31 + level;
        hash = hash * 31 + (enabled ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The same key prints as BGO[h5n1].
        sb.append("BGO");
        sb.append('[');
        sb.append('h');
        sb.append(level);
        sb.append('n');
        sb.append(enabled ? 1 : 0);
        sb.append(']');
        return sb.toString();
    }

    private RequestKey() {

    }

    public static class RequestKeyBuilder {

        private RequestKey mInner;

        public RequestKeyBuilder(int level) {
            mInner = new RequestKey();
            mInner.level = level;
        }

        /**
         * Returns the same instance each time, so a later setEnabled changes keys already built.
         */
        public RequestKey build() {
            return mInner;
        }

        public RequestKeyBuilder setEnabled(boolean enabled) {
            mInner.enabled = enabled;
            return this;
        }
    }

}
