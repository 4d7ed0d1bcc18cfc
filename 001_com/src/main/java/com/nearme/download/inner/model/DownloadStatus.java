/*
 * Lists download and install states, each tied to an int code, and maps codes back to constants.
 */
package com.nearme.download.inner.model;

public enum DownloadStatus {
    UNINITIALIZED(-1), STARTED(0), PREPARE(1), PAUSED(2), FINISHED(3), INSTALLING(4), INSTALLED(5), FAILED(8), CANCEL(9), UNINSTALL(10), UPDATE(11), RESERVED(12);
    private int index;

    DownloadStatus(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    public static DownloadStatus valueOf(int index) {
        // Overloads the built-in valueOf(String). Codes 6 and 7 have no constant; they and any
        // unknown code, e.g. 42, map to UNINITIALIZED, so valueOf(s.index()) returns s for every
        // constant.
        switch (index) {
            case -1:
                return UNINITIALIZED;
            case 0:
                return STARTED;
            case 1:
                return PREPARE;
            case 2:
                return PAUSED;
            case 3:
                return FINISHED;
            case 4:
                return INSTALLING;
            case 5:
                return INSTALLED;
            case 9:
                return CANCEL;
            case 8:
                return FAILED;
            case 10:
                return UNINSTALL;
            case 11:
                return UPDATE;
            case 12:
                return RESERVED;
            default:
                return UNINITIALIZED;
        }
    }
}
