/*
 * Base record for an installed app: name, package name, list position, timeOn, type, storage and
 * time usage, and portrait/landscape image data. It implements SortableItem so that
 * AppEntityComparator can sort it by position, then timeOn, then name. GameInfo's with-methods and
 * constructors write the five public fields directly and fill the protected image fields.
 */
package com.oplus.games.module.app.entity;

public class AppBaseInfo implements AppEntityComparator.SortableItem {
    /**
     * First sort key in AppEntityComparator. Smaller values come first, except -100, which sorts
     * after every other position.
     */
    public int position;
    /**
     * Second sort key. When positions are equal, the smaller timeOn comes first.
     */
    public long timeOn;
    public String packageName;
    public String name;
    public int type;

    protected String  portraitType;
    protected String  portraitPath;
    protected long    portraitTimeStamp;
    protected String  landscapeType;
    protected String  landscapePath;
    protected long    landscapeTimeStamp;
    protected long    categoryId;
    protected double  capacityUsage;
    protected long    timeUsage;

    public AppBaseInfo() {
    }

    public AppBaseInfo(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public long getTimeOn() {
        return timeOn;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    public double getCapacityUsage() {
        return capacityUsage;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Alias of getName. getPackage likewise returns packageName.
     */
    public String getLabel() {
        return name;
    }

    public String getPackage() {
        return packageName;
    }

    public long getTimeUsage() {
        return timeUsage;
    }

    public void setCapacityUsage(double capacityUsage) {
        this.capacityUsage = capacityUsage;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeUsage(long timeUsage) {
        this.timeUsage = timeUsage;
    }
}
