/*
 * Describes a channel as a Serializable bean with an id, name, description, validity flag and
 * sub-channel, whose fields carry protostuff @Tag numbers. The field initializer sets subChannel
 * to DEFAULT_SCH ("0") in every constructor. Only the two-argument constructor and setSubChannel
 * replace that value. A static helper checks an application id against the fixed value in
 * GAME_APPID.
 */
package com.heytap.global.message.domain;

import io.protostuff.Tag;

import java.io.Serializable;

public class Channel implements Serializable {

    private static final long serialVersionUID = 140668602446858521L;
    /**
     * The Tag tag numbers must stay unique within the class; subChannel uses 6 and the others use 1
     * to 5.
     */
    @Tag(5)
    public static final String DEFAULT_SCH = "0";
    @Tag(6)
    private String subChannel = DEFAULT_SCH;

    /**
     * 渠道id
     */
    @Tag(1)
    private String id;
    /**
     * 名称
     */
    @Tag(2)
    private String name;
    /**
     * 描述
     */
    @Tag(3)
    private String desc;
    /**
     * 是否有效
     */
    @Tag(4)
    private int valid;

    public Channel() {
    }

    public static boolean gameChannel(Long appId) {
        // appId is unboxed before the == test, so the comparison is by value. The null check has
        // to come first, because unboxing null would throw NullPointerException.
        return appId != null && appId == GAME_APPID;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValid() {
        return valid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public Channel(String id) {
        this.id = id;
    }

    public Channel(String id, String subChannel) {
        this.id = id;
        this.subChannel = subChannel;
    }

    private static final long GAME_APPID = 41197L;
}
