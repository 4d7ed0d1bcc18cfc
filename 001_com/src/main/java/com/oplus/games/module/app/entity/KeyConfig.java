/*
 * A key-mapping entry holding a key code, name, label, type, delay value, offset, flags and a list
 * of KeyPoint screen coordinates. It can be copied with the copy constructor, which rebuilds the
 * point list, or passed between components as a Parcelable. For parceling, writeToParcel and the
 * Parcel constructor must handle the same seven fields in the same order. keyPoints is not written
 * to the parcel, so an instance rebuilt from a Parcel has null keyPoints.
 */
package com.oplus.games.module.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KeyConfig implements Parcelable, Cloneable {

    private String name;
    private int keyCode;
    private String label;
    private String type;
    /**
     * delay value
     */
    private String delayValue;

    private int offset;
    private int flags;
    private List<KeyPoint> keyPoints;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A deep copy: the scalar fields are copied and each KeyPoint is recreated from its x and y.
     * Moving a point in the copy therefore leaves the source unchanged. A null list stays null,
     * and a null keyConfig throws NullPointerException.
     */
    public KeyConfig(KeyConfig keyConfig) {
        this.name = keyConfig.name;
        this.keyCode = keyConfig.keyCode;
        this.label = keyConfig.label;
        this.type = keyConfig.type;
        this.delayValue = keyConfig.delayValue;
        this.offset = keyConfig.offset;
        this.flags = keyConfig.flags;

        if (keyConfig.keyPoints != null) {
            List<KeyPoint> clonedKeyPoints = new ArrayList<>();
            for (KeyPoint keyPoint : keyConfig.keyPoints) {
                KeyPoint clonedKeyPoint = new KeyPoint(keyPoint.getAbsoluteX(),
                        keyPoint.getAbsoluteY());
                clonedKeyPoints.add(clonedKeyPoint);
            }
            this.keyPoints = clonedKeyPoints;
        }
    }

    public KeyConfig() {
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getDelayValue() {
        return delayValue;
    }

    public String getLabel() {
        return label;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this config. setKeyPoints
     * likewise keeps the caller's list without copying it.
     */
    public List<KeyPoint> getKeyPoints() {
        return keyPoints;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public String getType() {
        return type;
    }

    /**
     * Leaves out label and flags.
     */
    @Override
    public String toString() {
        return "KeyConfig{" +
                "name='" + name + '\'' +
                ", keyCode='" + keyCode + '\'' +
                ", type='" + type + '\'' +
                ", delayValue=" + delayValue +
                ", offset=" + offset +
                ", keyPoints=" + keyPoints +
                '}';
    }

    public int getFlags() {
        return flags;
    }

    public void setDelayValue(String delayValue) {
        this.delayValue = delayValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in KeyConfig(Parcel): name, keyCode, label, type,
        // delayValue, offset, flags.
        dest.writeString(this.name);
        dest.writeInt(this.keyCode);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.delayValue);
        dest.writeInt(this.offset);
        dest.writeInt(this.flags);
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyPoints(List<KeyPoint> keyPoints) {
        this.keyPoints = keyPoints;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Reads in writeToParcel's order. Any mismatch would shift every later field into the wrong
     * member.
     */
    protected KeyConfig(Parcel in) {
        this.name = in.readString();
        this.keyCode = in.readInt();
        this.label = in.readString();
        this.type = in.readString();
        this.delayValue = in.readString();
        this.offset = in.readInt();
        this.flags = in.readInt();
    }

    /**
     * Android uses this to rebuild KeyConfig objects, or arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<KeyConfig> CREATOR = new Parcelable.Creator<KeyConfig>() {
        @Override
        public KeyConfig createFromParcel(Parcel source) {
            return new KeyConfig(source);
        }

        @Override
        public KeyConfig[] newArray(int size) {
            return new KeyConfig[size];
        }
    };

    /**
     * A plain x/y pair with no parceling of its own, which is why the copy constructor recreates
     * it from its two coordinates.
     */
    public static class KeyPoint implements Cloneable {
        private int absoluteX;
        private int absoluteY;

        public KeyPoint() {
        }

        public int getAbsoluteX() {
            return absoluteX;
        }

        public int getAbsoluteY() {
            return absoluteY;
        }

        public void setAbsoluteX(int absoluteX) {
            this.absoluteX = absoluteX;
        }

        public void setAbsoluteY(int absoluteY) {
            this.absoluteY = absoluteY;
        }

        @Override
        public String toString() {
            return "KeyPoint{" +
                    "absoluteCoordinateBigX=" + absoluteX +
                    ", absoluteCoordinateBigY=" + absoluteY +
                    '}';
        }

        public KeyPoint(int absoluteX, int absoluteY) {
            this.absoluteX = absoluteX;
            this.absoluteY = absoluteY;
        }

    }
}
