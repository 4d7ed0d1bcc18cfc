package com.cocos.vs.core.bean;

import java.io.Serializable;

/**
 * One photo of an Album; no caller reads more than the album's list of them.
 */
public class PhotoItemBean implements Serializable {
}
