package com.nearme.platform.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Entries as files of one folder, each starting with its expiry time; the oldest files go first
 * once the folder passes its size limit.
 */
class DiskStore {

    private final File directory;
    private final long maxSize;

    private DiskStore(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    static DiskStore open(File directory, int appVersion, long maxSize) {
        directory.mkdirs();
        return new DiskStore(directory, maxSize);
    }

    private File file(String key) {
        return new File(directory, key);
    }

    synchronized Snapshot get(String key) throws IOException {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        long timestamp = in.readLong();
        f.setLastModified(System.currentTimeMillis());
        return new Snapshot(in, f.length() - 8, timestamp);
    }

    synchronized Editor edit(String key, long expiryTime) {
        return new Editor(file(key), expiryTime);
    }

    synchronized boolean remove(String key) {
        return file(key).delete();
    }

    synchronized boolean contains(String key) {
        return file(key).isFile();
    }

    synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = size();
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    static class Snapshot {
        private final InputStream stream;
        private final long length;
        private final long timestamp;

        Snapshot(InputStream stream, long length, long timestamp) {
            this.stream = stream;
            this.length = length;
            this.timestamp = timestamp;
        }

        InputStream getStream() {
            return stream;
        }

        long getLength() {
            return length;
        }

        long getTimestamp() {
            return timestamp;
        }
    }

    class Editor {
        private final File target;
        private final long expiryTime;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        Editor(File target, long expiryTime) {
            this.target = target;
            this.expiryTime = expiryTime;
        }

        OutputStream newStream(int index) {
            return buffer;
        }

        void commit() throws IOException {
            synchronized (DiskStore.this) {
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(target))) {
                    out.writeLong(expiryTime);
                    out.write(buffer.toByteArray());
                }
            }
            trimToSize();
        }

        void abort() {
        }
    }
}
