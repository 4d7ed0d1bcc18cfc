package com.heytap.usercenter.accountsdk;

/** Stand-in for the account SDK's UCIStatisticsDispatcher hook (not served by a public registry): the app may hand one in; the stand-in SDK calls none. */
public interface UCIStatisticsDispatcher {
}
