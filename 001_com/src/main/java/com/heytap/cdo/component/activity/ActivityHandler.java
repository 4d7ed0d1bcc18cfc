package com.heytap.cdo.component.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.common.RouteRequest;
import com.heytap.cdo.component.core.ComponentCallback;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.ComponentResult;

/**
 * Starts the activity of {@link #createIntent}, with the extras and flags the request carries.
 */
public abstract class ActivityHandler extends ComponentHandler {

    @NonNull
    protected abstract Intent createIntent(@NonNull ComponentContext context);

    @Override
    protected boolean accept(@NonNull ComponentContext context) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
        Context ctx = context.getContext();
        if (ctx == null) {
            callback.onComplete(ComponentResult.CODE_BAD_REQUEST);
            return;
        }
        Intent intent = createIntent(context);
        if (intent.getData() == null) {
            intent.setData(context.getUri());
        }
        Bundle extra = context.getField(Bundle.class, RouteRequest.FIELD_INTENT_EXTRA);
        if (extra != null) {
            intent.putExtras(extra);
        }
        Integer flags = context.getField(Integer.class, RouteRequest.FIELD_START_ACTIVITY_FLAGS);
        if (flags != null) {
            intent.setFlags(flags);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
            callback.onComplete(ComponentResult.CODE_SUCCESS);
        } catch (ActivityNotFoundException | SecurityException e) {
            ComponentLog.error(e);
            callback.onComplete(ComponentResult.CODE_NOT_FOUND);
        }
    }
}
