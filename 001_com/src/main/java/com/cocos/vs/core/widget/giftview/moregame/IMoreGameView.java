/*
 * View callbacks the presenter uses to hand the screen a loaded recommended-game list or an
 * empty-state message.
 */
package com.cocos.vs.core.widget.giftview.moregame;

import vsbase.lib.common.framework.mvp.IBaseView;

import com.cocos.vs.core.bean.RecommendGameListBean;

public interface IMoreGameView extends IBaseView {

    void setRecommendGameListBean(RecommendGameListBean recommendGameListBean);

    void setNullContentMessage(String message);

}
