package com.cocos.vs.mainpage.presenter;

import vsbase.lib.common.framework.mvp.IBaseView;

/**
 * The instant games' home screen, as its presenter sees it.
 */
public interface MainView extends IBaseView {
}
