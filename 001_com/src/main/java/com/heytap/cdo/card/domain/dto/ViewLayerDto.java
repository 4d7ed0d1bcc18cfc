/*
 * Carries one layer's key, name, focus, jump path, page type and catPageKey as a protostuff
 * message, with plain getters and setters and a toString that prints all six fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

public class ViewLayerDto {
    /**
     * Tag numbers, not declaration order, fix each field's position in the serialized form, so
     * pageType keeps tag 5 though it is declared first; renumbering any tag stops data written
     * earlier from being read back into the right field.
     */
    @Tag(5)
    int pageType;

    @Tag(1)
    private int key;
    /**
     * 定义layer名称
     */
    @Tag(2)
    private String name;
    @Tag(3)
    private int focus;
    /**
     * 定义layer跳页的path
     */
    @Tag(4)
    private String path;

    /**
     * catPageKey takes tag 6, the next number after the five tags above, so adding it left every
     * existing tag unchanged.
     */
    @Tag(6)
    private int catPageKey;
    public int getCatPageKey() {
        return catPageKey;
    }

    public int getFocus() {
        return focus;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPath() {
        return path;
    }

    public void setCatPageKey(int catPageKey) {
        this.catPageKey = catPageKey;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ViewLayerDto{" +
                "pageType=" + pageType +
                ", key=" + key +
                ", name='" + name + '\'' +
                ", focus=" + focus +
                ", path='" + path + '\'' +
                ", catPageKey=" + catPageKey +
                '}';
    }
}
