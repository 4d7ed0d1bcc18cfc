package sdk.lib.core.download;

import java.io.File;

/**
 * One file to download: from url into directory, under name.
 */
public class DownloadTask {
    private final CharSequence name;
    private final String url;
    private final File directory;

    private DownloadTask(Builder builder) {
        this.name = builder.name;
        this.url = builder.url;
        this.directory = builder.directory;
    }

    public CharSequence getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public File getDirectory() {
        return directory;
    }

    public static class Builder {
        private CharSequence name;
        private String url;
        private File directory;

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
