/*
 * Stores every card property in one string-keyed map instead of separate fields, so protostuff
 * serializes the whole set as the single tag-101 entry. Each typed getter and setter pair reads or
 * writes one PropertyKey entry. Numeric getters substitute a default when the key is absent, and
 * the cast in each getter assumes the value was put there by the matching setter.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

public class CommonCardDto extends CardDto {

    /**
     * Creating the map here lets every accessor use it without a null check. If the field is ever
     * replaced with null, each accessor throws NullPointerException.
     */
    public CommonCardDto() {
        extentions = new HashMap<>();
    }

    /**
     * Values are stored as Object, so their runtime type depends on whatever put them there. A
     * number stored as a different boxed type than the getter casts to raises ClassCastException.
     */
    @Tag(101)
    protected Map<String, Object> extentions;

    /**
     * Returns 0L when no end time is stored. A value set by setEndTime is autoboxed to Long, which
     * is the type this cast expects.
     */
    public Long getEndTime() {
        Object endTime = extentions.get(PropertyKey.END_TIME);
        return endTime == null ? 0L : ((Long)endTime).longValue();
    }

    public String getImageUrl() {
        return (String)extentions.get(PropertyKey.IMAGE_URL);
    }

    public String getImageUrl0() {
        return (String)extentions.get(PropertyKey.IMAGE_URL0);
    }

    public String getImageUrl1() {
        return (String)extentions.get(PropertyKey.IMAGE_URL1);
    }

    /**
     * A missing key yields -1, so a stored -1 and a missing value look the same to callers. For
     * example, setIntervalTime(30) stores Integer 30 and this returns 30.
     */
    public int getIntervalTime() {
        Object intervalTime = extentions.get(PropertyKey.INTERVAL_TIME);
        return intervalTime == null ? - 1 : ((Integer)intervalTime).intValue();
    }

    /**
     * Uses toString rather than a cast, so any stored object type is accepted. Null comes back
     * when the key is missing or mapped to null.
     */
    public String getJumpType() {
        Object jumpType = extentions.get(PropertyKey.JUMP_TYPE);
        return jumpType == null ? null : jumpType.toString();
    }

    public String getPath() {
        Object path = extentions.get(PropertyKey.PATH);
        return path == null ? null : path.toString();
    }

    /**
     * Uses the same -1 default and Integer cast as getIntervalTime; getReplaceCode and getSwitch
     * follow the identical pattern.
     */
    public int getPosition() {
        Object position = extentions.get(PropertyKey.POSITION);
        return position == null ? - 1 : ((Integer)position).intValue();
    }

    public int getReplaceCode() {
        Object replaceCode = extentions.get(PropertyKey.REPLACE_CODE);
        return replaceCode == null ? - 1 : ((Integer)replaceCode).intValue();
    }

    public int getSwitch() {
        Object switchFlag = extentions.get(PropertyKey.SWITCH);
        return switchFlag == null ? - 1 : ((Integer)switchFlag).intValue();
    }

    /**
     * String getters cast directly and return null when the key is absent. A non-String value
     * under the key would throw ClassCastException.
     */
    public String getTitle() {
        return (String)extentions.get(PropertyKey.TITLE);
    }

    public String getWord0() {
        return (String)extentions.get(PropertyKey.WORD0);
    }

    public String getWord1() {
        return (String)extentions.get(PropertyKey.WORD1);
    }

    public String getWord2() {
        return (String)extentions.get(PropertyKey.WORD2);
    }

    /**
     * Takes a primitive long, so the stored value is always a Long and matches the cast in
     * getEndTime.
     */
    public void setEndTime(long endTime) {
        extentions.put(PropertyKey.END_TIME, endTime);
    }

    public void setImageUrl(String imageUrl) {
        extentions.put(PropertyKey.IMAGE_URL, imageUrl);
    }

    public void setImageUrl0(String imageUrl0) {
        extentions.put(PropertyKey.IMAGE_URL0, imageUrl0);
    }

    public void setImageUrl1(String imageUrl1) {
        extentions.put(PropertyKey.IMAGE_URL1, imageUrl1);
    }

    public void setIntervalTime(int intervalTime) {
        extentions.put(PropertyKey.INTERVAL_TIME, intervalTime);
    }

    public void setJumpType(String jumpType) {
        extentions.put(PropertyKey.JUMP_TYPE, jumpType);
    }

    public void setPath(String path) {
        extentions.put(PropertyKey.PATH, path);
    }

    public void setPosition(int position) {
        extentions.put(PropertyKey.POSITION, position);
    }

    public void setReplaceCode(int replaceCode) {
        extentions.put(PropertyKey.REPLACE_CODE, replaceCode);
    }

    public void setSwitch(int switchFlag) {
        extentions.put(PropertyKey.SWITCH, switchFlag);
    }

    public void setTitle(String title) {
        extentions.put(PropertyKey.TITLE, title);
    }

    public void setWord0(String word0) {
        extentions.put(PropertyKey.WORD0, word0);
    }

    public void setWord1(String word1) {
        extentions.put(PropertyKey.WORD1, word1);
    }

    public void setWord2(String word2) {
        extentions.put(PropertyKey.WORD2, word2);
    }

    /**
     * Shows only the extension map, not the fields inherited from CardDto.
     */
    @Override
    public String toString() {
        return "CommonCardDto [extentions=" + extentions + "]";
    }

    /**
     * Map keys for the accessors above. These strings are what end up in the serialized map, so
     * renaming one makes previously stored entries unreachable through the accessors. Interface
     * fields are implicitly public, static and final.
     */
    static interface PropertyKey {

        static final String END_TIME            = "endTime";
        static final String IMAGE_URL           = "imageUrl";
        /**
         * The key text differs from the accessor name: getImageUrl0 reads "img0" and getImageUrl1
         * reads "img1".
         */
        static final String IMAGE_URL0          = "img0";
        static final String IMAGE_URL1          = "img1";
        static final String INTERVAL_TIME       = "intervalTime";
        static final String JUMP_TYPE           = "jumpType";
        static final String PATH                = "path";
        static final String POSITION            = "position";
        static final String REPLACE_CODE        = "replaceCode";
        static final String SWITCH              = "switch";
        static final String TITLE               = "title";
        static final String WORD0               = "word0";
        static final String WORD1               = "word1";
        static final String WORD2               = "word2";

    }

}
