/*
 * A game entry that extends AppBaseInfo with an icon, a state and timeout, version strings, four
 * UI flags, old image paths and usage timestamps. Instances are built either through one of
 * several constructors, each filling a different subset of fields, or by chaining with-methods
 * that each set one field and return this, e.g. new GameInfo(pkg).withPosition(2).withTimeOn(t).
 * Because the class inherits SortableItem, the position, timeOn and name set here decide its place
 * under AppEntityComparator.
 */
package com.oplus.games.module.app.entity;

import android.graphics.drawable.Drawable;

public class GameInfo extends AppBaseInfo {
    /**
     * state and timeOut are set only through withState and withTimeOut.
     */
    private int state;
    private int timeOut;

    /**
     * The icon is held by reference and is not included in toString.
     */
    private Drawable icon;
    private boolean checked;
    private boolean selected;
    private boolean locked;
    private boolean hidden;

    private String versionCode;
    private String versionName;

    /**
     * Previous image paths, kept alongside the current portraitPath and landscapePath inherited
     * from AppBaseInfo. Each is set only through its with-method.
     */
    private String oldPortraitPath;
    private String oldLandscapePath;
    private long   appUsedTimeStamp;
    private long   sessionTime;

    public GameInfo() {
        super();
    }

    /**
     * With-methods change this object rather than copying it, so a chain such as
     * withPosition(1).withType(2) alters the same instance.
     */
    public GameInfo withPosition(int position) {
        this.position = position;
        return this;
    }

    public GameInfo withState(int state) {
        this.state = state;
        return this;
    }

    public GameInfo withTimeOn(long timeOn) {
        this.timeOn = timeOn;
        return this;
    }

    public GameInfo withTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public GameInfo withTimeUsage(long timeUsage) {
        this.timeUsage = timeUsage;
        return this;
    }

    public GameInfo withType(int type) {
        this.type = type;
        return this;
    }

    public long getAppUsedTimeStamp() {
        return appUsedTimeStamp;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getOldLandscapePath() {
        return oldLandscapePath;
    }

    public String getOldPortraitPath() {
        return oldPortraitPath;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getState() {
        return state;
    }

    /**
     * Reads the same field as getTimeOn.
     */
    public long getTimeOnMillis() {
        return this.timeOn;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares only the four flags and ignores package, name and times, so two different games can
     * match. info must be non-null, or this throws NullPointerException.
     */
    public boolean isSameFlags(GameInfo info) {
        return info.selected == this.selected && info.checked == this.checked && info.hidden == this.hidden && info.locked == this.locked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public GameInfo withAppUsedTimeStamp(long appUsedTimeStamp) {
        this.appUsedTimeStamp = appUsedTimeStamp;
        return this;
    }

    public GameInfo withCapacityUsage(double capacityUsage) {
        this.capacityUsage = capacityUsage;
        return this;
    }

    public GameInfo withCategoryId(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public GameInfo withLandscapePath(String landscapePath) {
        this.landscapePath = landscapePath;
        return this;
    }

    public GameInfo withLandscapeTimeStamp(long landscapeTimeStamp) {
        this.landscapeTimeStamp = landscapeTimeStamp;
        return this;
    }

    public GameInfo withLandscapeType(String landscapeType) {
        this.landscapeType = landscapeType;
        return this;
    }

    /**
     * Leaves out name, icon, the version strings, sessionTime and the four flags.
     */
    @Override
    public String toString() {
        return "gameinfo(mPackageName:" + packageName +
                ", mState:" + state +
                ", mTimeOut:" + timeOut +
                ", mType:" + type +
                ", mTimeOn:" + timeOn +
                ", mPosition:" + position +
                ", mCategoryId:" + categoryId +
                ", mPortraitType:" + portraitType +
                ", mPortraitPath:" + portraitPath +
                ", mOldPortraitPath:" + oldPortraitPath +
                ", mPortraitTimeStamp:" + portraitTimeStamp +
                ", mLandscapeType:" + landscapeType +
                ", mLandscapePath:" + landscapePath +
                ", mOldLandscapePath:" + oldLandscapePath +
                ", mLandscapeTimeStamp:" + landscapeTimeStamp +
                ", mCategoryId:" + categoryId +
                ", mCapacityUsage:" + capacityUsage +
                ", mTimeUsage:" + timeUsage +
                ", mAppUsedTimeStamp:" + appUsedTimeStamp + ")";

    }

    public GameInfo withOldLandscapePath(String oldLandscapePath) {
        this.oldLandscapePath = oldLandscapePath;
        return this;
    }

    public GameInfo withOldPortraitPath(String oldPortraitPath) {
        this.oldPortraitPath = oldPortraitPath;
        return this;
    }

    public GameInfo withPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public GameInfo withPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
        return this;
    }

    public GameInfo withPortraitTimeStamp(long portraitTimeStamp) {
        this.portraitTimeStamp = portraitTimeStamp;
        return this;
    }

    public GameInfo withPortraitType(String portraitType) {
        this.portraitType = portraitType;
        return this;
    }

    /**
     * Only packageName is set and name stays null. compareNames therefore ranks this entry among
     * the empty names, ahead of named ones when position and timeOn tie.
     */
    public GameInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * rank is stored as position, the comparator's first key, and label becomes name, its last
     * key.
     */
    public GameInfo(String packageName, String label, Drawable icon, long timeOn, boolean selected, int type, int rank) {
        this.packageName = packageName;
        this.name = label;
        this.icon = icon;
        this.timeOn = timeOn;
        this.selected = selected;
        this.type = type;
        this.position = rank;
    }

    /**
     * Same as the full constructor, with selected set to false.
     */
    public GameInfo(String packageName, String label, Drawable icon, long timeOn, int type, int rank) {
        this(packageName, label, icon, timeOn, false, type, rank);
    }

    /**
     * Also fills the portrait and landscape type and path. Their timestamps and old paths stay 0
     * or null until set by with-methods.
     */
    public GameInfo(String packageName, String label, Drawable icon, long timeOn, int type, int rank, String portraitType, String portraitPath, String landscapeType, String landscapePath) {
        this(packageName, label, icon, timeOn, false, type, rank);
        this.portraitType = portraitType;
        this.portraitPath = portraitPath;
        this.landscapeType = landscapeType;
        this.landscapePath = landscapePath;
    }

    /**
     * A usage-only entry: position and timeOn stay 0, and name stays null.
     */
    public GameInfo(String packageName, double capacityUsage, long timeUsage) {
        this.packageName = packageName;
        this.capacityUsage = capacityUsage;
        this.timeUsage = timeUsage;
    }

    /**
     * A version-info entry in which rank becomes position. name stays null, so it sorts as an
     * empty name.
     */
    public GameInfo(String packageName, String versionName, String versionCode, int rank) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.position = rank;
    }
}
