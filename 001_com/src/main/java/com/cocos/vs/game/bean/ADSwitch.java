package com.cocos.vs.game.bean;

import java.io.Serializable;

/**
 * The home's ad display switches that the server sends with the home page (HomeInfoBean); no
 * caller reads them.
 */
public class ADSwitch implements Serializable {
}
