package com.cocos.vs.h5.net;

/**
 * The H5 module's services of the instant games' server; no caller asks for one.
 */
public interface H5Api {
}
