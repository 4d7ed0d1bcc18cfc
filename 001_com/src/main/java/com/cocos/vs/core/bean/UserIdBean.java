package com.cocos.vs.core.bean;

import java.io.Serializable;

/**
 * One user of a user list request (RequestChuserList), by id.
 */
public class UserIdBean implements Serializable {
    public int userId;
}
