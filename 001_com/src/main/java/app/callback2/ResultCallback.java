/*
 * Callback reporting messages, state, a range, progress, errors and completion as int codes.
 */
package app.callback2;

public interface ResultCallback {
    void onMessage(int code, String msg);

    void onState(int state);

    void onRange(int min, int max);

    void onProgress(int progress, int total);

    void onError(int errorCode, String errorMsg);

    void onComplete(int code, String msg);
}
