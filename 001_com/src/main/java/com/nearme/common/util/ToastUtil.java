/*
 * Shows toasts on the main thread through one reused text toast and one reused view toast,
 * cancelling both before either is shown so that a new toast replaces whatever is on screen.
 * Instances come from the Singleton holder keyed by Context. The constructor keeps an application
 * context and a main-looper Handler. The public overloads all lead into show(String, int) or
 * showMessage(Context, View, int), and both of those post a Runnable to that handler.
 */
package com.nearme.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.nearme.network.util.Singleton;

public class ToastUtil {

    private Context mContext;
    private static ToastUtil sInstance;
    /**
     * Builds a ToastUtil from the Context passed to mInstance.get, which getInstance forwards
     * unchanged.
     */
    public static Singleton<ToastUtil, Context> mInstance = new Singleton<ToastUtil, Context>() {
        @Override
        protected ToastUtil create(Context context) {
            return new ToastUtil(context);
        }
    };
    /**
     * Main-looper handler from the constructor; toasts are only created and shown inside runnables
     * posted to it.
     */
    private Handler mHandler = null;
    private Toast mToast = null;
    private Toast mQuickViewToast = null;

    public static ToastUtil getInstance(Context context) {
        return mInstance.get(context);
    }

    private void hideToastView(Toast toast) {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Creates each toast only while its field is still null, so the context passed on the first
     * call is the one both toasts keep. The empty short text toast is always given new text and a
     * new duration before it is shown.
     */
    private void initialToast(Context context) {
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        if (mQuickViewToast == null) {
            mQuickViewToast = new Toast(context);
        }
    }

    public void clean() {
        sInstance = null;
    }

    /**
     * Posts to the main thread. Both toasts are cancelled first, so a view toast from showMessage
     * does not stay up under the new text. The duration i is a Toast constant such as
     * Toast.LENGTH_SHORT.
     */
    public void show(final String s, final int i) {
        mHandler.post(new Runnable() {
            public void run() {
                ToastUtil.this.initialToast(AppUtil.getAppContext());
                ToastUtil.this.hideToastView(ToastUtil.this.mQuickViewToast);
                ToastUtil.this.hideToastView(ToastUtil.this.mToast);
                ToastUtil.this.mToast.setText(s);
                ToastUtil.this.mToast.setDuration(i);
                ToastUtil.this.mToast.show();
            }
        });
	}
	
	public void showLongToast(String s) {
		showQuickToast(s, Toast.LENGTH_LONG);
	}

	/**
	 * The context argument is ignored; the text always goes through show, which creates toasts
	 * with AppUtil's application context.
	 */
	public void showMessage(Context context, String msg, int duration) {
		this.show(msg, duration);
	}
	
    public void showQuickToast(String s) {
		showQuickToast(s, Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
	private ToastUtil(Context context) {
        if (context == null) {
            mContext = AppUtil.getAppContext();
        } else {
            mContext = context.getApplicationContext();
        }
		mHandler = new Handler(Looper.getMainLooper());
    }

    public void showLongToast(int i) {
		showQuickToast(i, Toast.LENGTH_LONG);
	}

	/**
	 * The caller's context is used only if the toasts do not exist yet. The given view is set on
	 * the reused view toast, replacing the previous view.
	 */
	public void showMessage(final Context context, final View view, final int duration) {
		mHandler.post(new Runnable() {
			public void run() {
				ToastUtil.this.initialToast(context);
				ToastUtil.this.hideToastView(ToastUtil.this.mQuickViewToast);
				ToastUtil.this.hideToastView(ToastUtil.this.mToast);
				ToastUtil.this.mQuickViewToast.setView(view);
				ToastUtil.this.mQuickViewToast.setDuration(duration);
				ToastUtil.this.mQuickViewToast.show();
			}
		});
	}
	
	 public void showQuickToast(String s, int i) {
		this.showMessage(mContext, s, i);
	}

	/**
	 * Looks the string up through the stored application context before showing it for
	 * Toast.LENGTH_SHORT.
	 */
	public void showQuickToast(int resId) {
		this.showMessage(mContext, mContext.getString(resId), Toast.LENGTH_SHORT);
	}

	public void showQuickToast(View v) {
		this.showMessage(mContext, v, Toast.LENGTH_SHORT);
	}

    public void showQuickToast(int resId, int duration) {
		this.showMessage(mContext, mContext.getString(resId), duration);
    }


}
