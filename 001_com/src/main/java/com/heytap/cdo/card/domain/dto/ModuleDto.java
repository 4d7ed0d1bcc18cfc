/*
 * Describes one module: its key and name, view layers and buttons, and category-page details such
 * as the second-level page key, type and two icon URLs. It also holds an end time, jump and
 * default flags, a delivery key, extension and statistics maps, and a picture size choice. Each
 * field has its own protostuff tag from 1 to 15. The accessors only read and write fields, and
 * toString prints every field.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

/**
 * 模块
 */
public class ModuleDto {

    /**
     * 模块ID
     */
    @Tag(1)
    private int key;

    /**
     * 模块名称
     */
    @Tag(2)
    private String name;

    /**
     * 模块的所有View
     **/
    @Tag(3)
    private List<ViewLayerDto> viewLayers;

    /**
     * 模块的所有按钮
     */
    @Tag(4)
    private List<ButtonDto> buttons;

    /**
     * 二级分类跳转的页面Key
     */
    @Tag(5)
    private int catPageKey;

    /**
     * 分类模块区分类别
     */
    @Tag(6)
    private int type;

    /**
     * 分类模块icon主url
     */
    @Tag(7)
    private String pic0Url;

    /**
     * 分类模块icon副url
     */
    @Tag(8)
    private String pic1Url;

    /**
     * 模块截止时间
     */
    @Tag(9)
    private long endTime;

    //当前模块是否可跳转
    @Tag(10)
    private boolean ifJump = false;

    /**
     * The explicit false here and on ifJump equals a boolean's default value, so a freshly built
     * module neither jumps nor counts as default until set.
     */
    @Tag(11)
    private boolean defaultModule = false;

    /**
     * A primitive int, so an unset delivery key reads as 0.
     */
    @Tag(12)
    private int deliveryKey;

    //模块扩展字段
    @Tag(13)
    private Map<String, Object> ext;
    //统计信息
    @Tag(14)
    private Map<String, String> stat;

    /**
     * 图片尺寸选择
     */
    @Tag(15)
    private int picSizeChoose;

    public List<ButtonDto> getButtons() {
        return buttons;
    }

    public int getCatPageKey() {
        return catPageKey;
    }

    /**
     * Returns the same field as isDefaultModule. Two getters expose the one flag, so changing the
     * field's meaning affects both.
     */
    public boolean getDefaultModule() {
        return defaultModule;
    }

    public int getDeliveryKey() {
        return deliveryKey;
    }

    /**
     * Returns 0 when the end time was never set, because the field is a primitive long.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * The ext map holds values of any type, unlike stat, which maps strings to strings. Both are
     * null until their setters are called, so callers must check for null.
     */
    public Map<String, Object> getExt() {
        return ext;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPic0Url() {
        return pic0Url;
    }

    public String getPic1Url() {
        return pic1Url;
    }

    public int getPicSizeChoose() {
        return picSizeChoose;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public int getType() {
        return type;
    }

    public List<ViewLayerDto> getViewLayers() {
        return viewLayers;
    }

    public boolean isDefaultModule() {
        return defaultModule;
    }

    public boolean isIfJump() {
        return ifJump;
    }

    public void setButtons(List<ButtonDto> buttons) {
        this.buttons = buttons;
    }

    public void setCatPageKey(int catPageKey) {
        this.catPageKey = catPageKey;
    }

    public void setDefaultModule(boolean defaultModule) {
        this.defaultModule = defaultModule;
    }

    public void setDeliveryKey(int deliveryKey) {
        this.deliveryKey = deliveryKey;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setIfJump(boolean ifJump) {
        this.ifJump = ifJump;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic0Url(String pic0Url) {
        this.pic0Url = pic0Url;
    }

    public void setPic1Url(String pic1Url) {
        this.pic1Url = pic1Url;
    }

    public void setPicSizeChoose(int picSizeChoose) {
        this.picSizeChoose = picSizeChoose;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewLayers(List<ViewLayerDto> viewLayers) {
        this.viewLayers = viewLayers;
    }

    /**
     * Concatenates every field in declaration order and wraps string fields in single quotes.
     * Nested lists print through the toString of ViewLayerDto and ButtonDto.
     */
    @Override
    public String toString() {
        return "ModuleDto{" + "key=" + key + ", name='" + name + '\'' + ", viewLayers=" + viewLayers + ", buttons=" + buttons + ", catPageKey=" + catPageKey + ", type=" + type + ", pic0Url='" + pic0Url + '\'' + ", pic1Url='" + pic1Url + '\'' + ", endTime=" + endTime + ", ifJump=" + ifJump + ", defaultModule=" + defaultModule + ", deliveryKey=" + deliveryKey + ", ext=" + ext + ", stat=" + stat + ", picSizeChoose=" + picSizeChoose + '}';
    }
}
