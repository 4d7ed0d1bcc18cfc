package com.heytap.opnearmesdk;

import android.accounts.AccountManagerFuture;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Waits off the main thread for the account manager's auth-token answer and hands the bundle to
 * the listener; a failed or empty answer is reported as a failure.
 */
public class OPAccountTask extends AsyncTask<AccountManagerFuture<Bundle>, Void, Bundle> {

    public interface OnTaskFinishedListener {
        void onTaskSuccessfully(Bundle result);

        void onTaskFailed();
    }

    private OnTaskFinishedListener mListener;

    public void setOnAccountDataFinishedListener(OnTaskFinishedListener listener) {
        mListener = listener;
    }

    @SafeVarargs
    @Override
    protected final Bundle doInBackground(AccountManagerFuture<Bundle>... futures) {
        try {
            return futures[0].getResult();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        if (mListener == null) {
            return;
        }
        if (result != null) {
            mListener.onTaskSuccessfully(result);
        } else {
            mListener.onTaskFailed();
        }
    }
}
