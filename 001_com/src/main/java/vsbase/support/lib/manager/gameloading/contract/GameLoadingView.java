package vsbase.support.lib.manager.gameloading.contract;

import vsbase.lib.common.framework.mvp.IBaseView;

/**
 * The view side of the instant games' loading screen.
 */
public interface GameLoadingView extends IBaseView {
}
