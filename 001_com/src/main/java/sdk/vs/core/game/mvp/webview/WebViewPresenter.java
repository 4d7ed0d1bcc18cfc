package sdk.vs.core.game.mvp.webview;

import android.content.Context;

import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The presenter of the instant games' web page screen; the page loads in the screen's own web
 * view, so it holds only the screen.
 */
public class WebViewPresenter extends ActivityPresenter<WebViewView> {

    public WebViewPresenter(Context context, WebViewView iView) {
        super(context, iView);
    }
}
