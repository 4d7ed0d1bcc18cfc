package sdk.vs.core.game.mvp.webview;

import vsbase.lib.common.framework.mvp.IBaseView;

/**
 * The view side of the instant games' web page screen.
 */
public interface WebViewView extends IBaseView {
}
