package com.nearme.module.jump.action;

import android.view.View;

import com.nearme.module.R;

/**
 * A view's click handler with its arguments: {@link #invoke} makes it the view's click listener
 * and keeps it on the view under a key, so that a recycled view reuses it ({@link #obtain}) with
 * new arguments ({@link #setArgs}); a click runs {@link #execute} with the arguments.
 */
public abstract class ViewMethodCall implements View.OnClickListener {
    private Object[] args;
    private String key;

    public ViewMethodCall(Object... args) {
        this.args = args;
    }

    /**
     * The call kept on the view under the key, if it takes argCount arguments; else null.
     */
    public static ViewMethodCall obtain(View view, String key, int argCount) {
        Object tag = view.getTag(R.id.tag_view_method_call);
        if (tag instanceof ViewMethodCall) {
            ViewMethodCall call = (ViewMethodCall) tag;
            if (key != null && key.equals(call.key) && call.args != null && call.args.length == argCount) {
                return call;
            }
        }
        return null;
    }

    /**
     * Takes the view's click listener and call away.
     */
    public static void clear(View view) {
        view.setTag(R.id.tag_view_method_call, null);
        view.setOnClickListener(null);
    }

    public ViewMethodCall setArgs(Object... args) {
        this.args = args;
        return this;
    }

    public void invoke(View view, String key) {
        this.key = key;
        view.setTag(R.id.tag_view_method_call, this);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        execute(args);
    }

    protected abstract void execute(Object[] params);
}
