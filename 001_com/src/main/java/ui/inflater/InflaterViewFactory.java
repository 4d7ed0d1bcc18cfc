/*
 * Creates views during layout inflation by first asking a wrapped factory and, when that yields
 * nothing, building the view itself through the system inflater. Tag names without a dot are tried
 * with the android.view., android.widget. and android.webkit. prefixes in turn. An optional
 * listener hears about each created view and about out-of-memory or inflate failures. Those
 * failures are retried up to twice before being rethrown.
 */
package ui.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.nearme.module.util.LogUtil2;

import java.lang.reflect.Field;

public class InflaterViewFactory implements LayoutInflater.Factory, LayoutInflater.Factory2 {

    private static final String TAG = "ViewFactory";

    private static final String[] VIEW_PACKAGES = new String[]{
            "android.view."
            , "android.widget."
            , "android.webkit."
    };
    /**
     * Wrapped factory consulted first on every attempt. It may be null, and Factory2 is preferred
     * when it implements both interfaces.
     */
    private LayoutInflater.Factory baseFactory;
    private InflateListener listener;

    public InflaterViewFactory(LayoutInflater.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    public void setListener(InflateListener listener) {
        this.listener = listener;
    }

    public void reset() {
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        LogUtil2.info(TAG, "onCreateView, parent: " + parent + ", name: " + name);
        View view = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Make the inflater construct views with the given context
        try {
            // Sets the inflater's first constructor argument to this context so created views
            // receive it. If the field cannot be reached, the stack trace is printed and creation
            // goes on.
            Field field = LayoutInflater.class.getDeclaredField("mConstructorArgs");
            field.setAccessible(true);
            Object[] mConstructorArgs = (Object[]) field.get(inflater);
            mConstructorArgs[0] = context;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int tryTimes = 0;
        // i advances only on ClassNotFoundException, so other exceptions retry the same prefix.
        // For TextView, android.view.TextView is not found, i becomes 1, and
        // android.widget.TextView is built.
        for (int i = 0, len = VIEW_PACKAGES.length; view == null && i < len; ) {
            try {
                LayoutInflater.Factory base = baseFactory;
                if (base != null) {
                    if (base instanceof LayoutInflater.Factory2) {
                        view = ((LayoutInflater.Factory2) base).onCreateView(parent, name, context, attrs);
                    } else if (base instanceof LayoutInflater.Factory) {
                        view = base.onCreateView(name, context, attrs);
                    }
                    LogUtil2.info(TAG, "onCreateView, mBase return: " + view);
                }
                if (view == null) {
                    if (-1 == name.indexOf('.')) {
                        view = inflater.createView(name, VIEW_PACKAGES[i], attrs);
                    } else {
                        // A qualified name gets no prefix. If its class is missing, all three
                        // passes fail the same way and null is returned.
                        view = inflater.createView(name, null, attrs);
                    }
                }
            } catch (ClassNotFoundException e) {
                // try the next package prefix
                i++;
            } catch (OutOfMemoryError | InflateException e) {
                LogUtil2.warn(TAG, "onCreateView, e: " + e);
                if (listener != null) {
                    // tryTimes counts retries, so the third failure is rethrown. Without a
                    // listener, the first failure is rethrown.
                    if (tryTimes < 2) {
                        LogUtil2.warn(TAG, "onCreateView, retryTimes: " + tryTimes);
                        listener.onInflaterError(view);
                        tryTimes++;
                    } else {
                        LogUtil2.warn(TAG, "onCreateView, throw e: " + e);
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }
        // Returning null lets LayoutInflater fall back to its own view creation.
        if (view == null) {
            LogUtil2.info(TAG, "onCreateView, return null");
            return null;
        }

        if (listener != null) {
            listener.onViewCreated(view);
        }
        LogUtil2.info(TAG, "onCreateView, return: " + view);
        return view;
    }

}
