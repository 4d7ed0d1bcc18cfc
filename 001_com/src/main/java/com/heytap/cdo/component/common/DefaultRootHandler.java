package com.heytap.cdo.component.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.component.components.ComponentBinder;
import com.heytap.cdo.component.core.ComponentCallback;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.ComponentResult;
import com.heytap.cdo.component.core.RootComponentHandler;

/**
 * The root handler the app starts the router with: the page handlers and the generated uri
 * registration groups first, and last an implicit intent limited to the app's own package.
 */
public class DefaultRootHandler extends RootComponentHandler {

    private final PageAnnotationHandler mPageHandler = new PageAnnotationHandler();

    private volatile boolean mInitDone = false;

    public DefaultRootHandler(@Nullable Context context) {
        super(context);
        addHandler(mPageHandler, 300);
        addHandler(new StartIntentHandler(), -100);
    }

    /**
     * Binds the generated uri registration groups once.
     */
    @Override
    public void lazyInit() {
        if (mInitDone) {
            return;
        }
        synchronized (this) {
            if (mInitDone) {
                return;
            }
            mInitDone = true;
            ComponentBinder.bind(this, AnnotationType.class);
        }
    }

    /**
     * Starts an activity of this app that answers the uri with ACTION_VIEW.
     */
    private static class StartIntentHandler extends ComponentHandler {

        private Intent buildIntent(@NonNull ComponentContext context) {
            Context ctx = context.getContext();
            if (ctx == null) {
                return null;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, context.getUri());
            intent.setPackage(ctx.getPackageName());
            return intent;
        }

        @Override
        protected boolean accept(@NonNull ComponentContext context) {
            Intent intent = buildIntent(context);
            Context ctx = context.getContext();
            return intent != null && ctx != null
                    && !ctx.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        }

        @Override
        protected void handleInternal(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
            Intent intent = buildIntent(context);
            Context ctx = context.getContext();
            try {
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                callback.onComplete(ComponentResult.CODE_SUCCESS);
            } catch (Exception e) {
                ComponentLog.error(e);
                callback.onComplete(ComponentResult.CODE_ERROR);
            }
        }
    }
}
