package com.heytap.cdo.component.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Top of the handler chain that the router starts every request on.
 */
public class RootComponentHandler extends ComponentHandlerBase {

    @Nullable
    private final Context mContext;

    public RootComponentHandler(@Nullable Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }

    /**
     * Loads what the handlers need before the first request; called again it does nothing.
     */
    public void lazyInit() {
    }

    /**
     * Routes the request; a request that no handler completes ends as not found.
     */
    public void start(@Nullable final ComponentContext context) {
        if (context == null) {
            ComponentLog.fatal(new NullPointerException("ComponentContext为空"));
            return;
        }
        if (context.getContext() == null) {
            ComponentLog.fatal(new NullPointerException("ComponentContext.context为空"));
            return;
        }
        if (context.isUriEmpty()) {
            ComponentLog.error("跳转链接为空: %s", context);
            return;
        }
        lazyInit();
        ComponentLog.info("---> receive request: %s", context);
        dispatch(context, new ComponentCallback() {
            @Override
            public void onNext() {
                onComplete(ComponentResult.CODE_NOT_FOUND);
            }

            @Override
            public void onComplete(int resultCode) {
                if (resultCode == ComponentResult.CODE_SUCCESS) {
                    ComponentLog.info("<--- success, result code = %s", resultCode);
                } else {
                    ComponentLog.error("<--- error, result code = %s, request = %s", resultCode, context);
                }
            }
        });
    }

    /**
     * True when one of the handlers would take the request.
     */
    public boolean canHandle(@Nullable ComponentContext context) {
        if (context == null || context.isUriEmpty()) {
            return false;
        }
        lazyInit();
        for (ComponentHandler handler : getHandlers()) {
            if (handler.accept(context)) {
                return true;
            }
        }
        return false;
    }
}
