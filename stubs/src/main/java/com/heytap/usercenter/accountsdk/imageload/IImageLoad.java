package com.heytap.usercenter.accountsdk.imageload;

/** Stand-in for the account SDK's image loading hook (not served by a public registry): the app may hand one in; the stand-in SDK calls none. */
public interface IImageLoad {
}
