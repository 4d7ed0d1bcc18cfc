/*
 * Scrolls a view to its top according to its type and relays an incoming system broadcast as an
 * event-bus state. scrollViewToTop delegates to a ScrollToTopHandler, animates a ListView through
 * ListScroller or calls fullScroll on a ScrollView, and canScrollToTop accepts the same three
 * types only while the view is visible. register creates one receiver and listens for an action
 * whose name is Base64-decoded at runtime; each broadcast received becomes SCROLL_TOP_STATE on the
 * component event bus, and unregister must be given the context the receiver was registered with.
 */
package com.nearme.module.ui.view.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nearme.ComponentManager;

public class ScrollTopHelper {
    public static final int SCROLL_TOP_STATE = 10102;
    private BroadcastReceiver receiver;

    public ScrollTopHelper() {
        this.receiver = null;
    }

    private String decode(String data) {
        return new String(Base64.decode(data.getBytes(), 0));
    }

    /**
     * All three checks must pass: part of the view lies inside its visible rect, the view and its
     * ancestors are shown, and its own visibility is VISIBLE.
     */
    public static boolean isVisibleOnScreen(View view) {
        boolean isShownLocal = view.getLocalVisibleRect(new Rect());
        boolean isShown = view.isShown();
        boolean isShowsOnScreen = view.getVisibility() == View.VISIBLE;

        return isShownLocal && isShowsOnScreen && isShown;
    }

    public static void broadcastScrollState() {
        ComponentManager.getInstance().getEventBus().broadcastState(SCROLL_TOP_STATE);
    }

    /**
     * Returns the handler's own result, true after starting a list or scroll view scroll, and
     * false for null or any other view type.
     */
    public static boolean scrollViewToTop(View view) {
        if (view == null) {
            return false;
        }

        if (view instanceof ScrollToTopHandler) {
            return ((ScrollToTopHandler) view).scrollToTop();
        }

        if (view instanceof ListView) {
            scrollListToTop((ListView) view);
            return true;
        }

        if (view instanceof ScrollView) {
            scrollScrollViewToTop((ScrollView) view);
            return true;
        }

        return false;
    }

    public static void scrollListToTop(ListView listView) {
        new ListScroller(listView).start();
    }

    public static void scrollScrollViewToTop(ScrollView sv) {
        sv.fullScroll(View.FOCUS_UP);
    }

    public static boolean canScrollToTop(View view) {
        if (view == null) {
            return false;
        }

        if ((view instanceof ScrollToTopHandler) || (view instanceof ListView)
            || (view instanceof ScrollView)) {
            return isVisibleOnScreen(view);
        }

        return false;
    }

    private void onClickTop() {
        broadcastScrollState();
    }

    public static void broadcastTopState() {
        ScrollTopHelper.broadcastScrollState();
    }

    /**
     * The receiver is created once and kept across calls, so a later register reuses the same
     * object.
     */
    public void register(Context context) {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onClickTop();
                }
            };
        }

        String barAction = decode("Y29tLmNvbG9yLmNsaWNrdG9w");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(barAction);
        context.registerReceiver(receiver, intentFilter);
    }

    public void unregister(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
