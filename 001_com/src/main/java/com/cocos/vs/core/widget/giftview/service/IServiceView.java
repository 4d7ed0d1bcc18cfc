/*
 * Callbacks through which the presenter hands the view either the loaded contact data or an error
 * message to display.
 */
package com.cocos.vs.core.widget.giftview.service;

import vsbase.lib.common.framework.mvp.IBaseView;

import com.cocos.vs.core.bean.CustomerServiceContactBean;

/**
 * 客服
 */
public interface IServiceView extends IBaseView {

    void setServiceContent(CustomerServiceContactBean customerServiceContactBean) ;

    void showError(String errorMessage);
}
