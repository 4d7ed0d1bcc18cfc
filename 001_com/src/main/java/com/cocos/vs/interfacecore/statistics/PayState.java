/*
 * Stages of a payment passed to IStatisticsInterface.onPay: start, cancel, success and failure.
 */
package com.cocos.vs.interfacecore.statistics;

public enum PayState {
    PAY_START,
    PAY_CANCEL,
    PAY_SUCCESS,
    PAY_FAIL;

    PayState() {
    }
}
