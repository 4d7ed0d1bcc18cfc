package com.nearme.cardlib.model;

/**
 * The states that a card's download button shows, each with its int code (the codes of the
 * download task's states, plus OPENED for an app that was opened after its install).
 */
public enum DownloadStatus {
    UNINITIALIZED(-1), STARTED(0), PREPARE(1), PAUSED(2), FINISHED(3), INSTALLING(4), INSTALLED(5), OPENED(6),
    FAILED(8), CANCEL(9), UNINSTALL(10), UPDATE(11), RESERVED(12);

    private final int index;

    DownloadStatus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The state of a code; an unknown code is UNINITIALIZED.
     */
    public static DownloadStatus fromValue(int index) {
        for (DownloadStatus status : values()) {
            if (status.index == index) {
                return status;
            }
        }
        return UNINITIALIZED;
    }
}
