/*
 * Contract through which GiftPresenter delivers a loaded gift list or an error message to the
 * screen.
 */
package com.cocos.vs.core.widget.giftview.gift;

import vsbase.lib.common.framework.mvp.IBaseView;

import com.cocos.vs.core.bean.GameGiftListBean;

public interface IGiftView extends IBaseView {
    void setContent(GameGiftListBean gameGiftListBean);

    void setNullContentMessage(String message);
}
