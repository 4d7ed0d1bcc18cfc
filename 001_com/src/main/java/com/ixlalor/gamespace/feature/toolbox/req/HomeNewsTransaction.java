/*
 * Runs the toolbox news request in a lifecycle-aware transaction and reports the outcome to a
 * HomeNewsEndListener. The listener is held in two roles: as the end listener that receives the
 * result, and as guard. onStart uses guard to cancel the transaction when the listener says it is
 * no longer active, and onEnd drops guard.
 */
package com.ixlalor.gamespace.feature.toolbox.req;

import androidx.annotation.NonNull;

import androidx.lifecycle.Lifecycle;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxBaseDto;
import com.nearme.transaction.TransactionEndListener;

import java.util.List;

/**
 * loading home news
 *
 */
public class HomeNewsTransaction
        extends LifecycleAwareTransaction<ResponseDto<List<ToolBoxBaseDto>>> {
    private final com.ixlalor.gamespace.feature.toolbox.req.HomeNewsRequest request;
    /**
     * The same object as the end listener, kept so isActive can be asked; it becomes null once the
     * transaction ends or is cancelled in onStart.
     */
    private HomeNewsEndListener guard;

    public HomeNewsTransaction(@NonNull Lifecycle lifecycle,
            String pkgName, HomeNewsEndListener listener) {
        super(lifecycle);
        request = new com.ixlalor.gamespace.feature.toolbox.req.HomeNewsRequest(pkgName);
        setEndListener(listener);
        guard = listener;
    }

    @Override
    protected ResponseDto<List<ToolBoxBaseDto>> onTask() {
        // Stays null if doRequest throws, so null is what the transaction returns on failure.
        ResponseDto<List<ToolBoxBaseDto>> data = null;

        try {
            data = doRequest(request);
            // Success is reported with code 1; failure is reported with code 0 and the caught
            // exception.
            notifySuccess(data, 1);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(0, e);
        }
        return data;
    }

    @Override
    protected void onEnd() {
        super.onEnd();
        guard = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked when the transaction starts: a listener that is already inactive has the
        // transaction marked canceled.
        if (guard != null && (!guard.isActive())) {
            setCanceled();
            guard = null;
        }
    }

    public abstract static class HomeNewsEndListener
            implements TransactionEndListener<ResponseDto<List<ToolBoxBaseDto>>> {
        /**
         * Lets the owner tell the transaction whether it still wants the result.
         */
        protected abstract boolean isActive();
    }
}
