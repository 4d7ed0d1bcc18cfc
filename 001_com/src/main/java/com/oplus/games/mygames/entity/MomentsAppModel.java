/*
 * Pairs an app package name with its display label and carries the pair across Parcels. The Parcel
 * constructor delegates to readFromParcel, which must read the two strings in the order
 * writeToParcel writes them: package name first, then label.
 */
package com.oplus.games.mygames.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的游戏 时刻应用实体类
 */
public class MomentsAppModel implements Parcelable {
    private String pkgName;//应用包名
    private String label;//应用名称

    public MomentsAppModel() {
    }

    /**
     * The parameter names differ from the fields: appPkg goes into pkgName and appName into label.
     */
    public MomentsAppModel(String appPkg, String appName) {
        this.pkgName = appPkg;
        this.label = appName;
    }

    /**
     * Returns the same static CREATOR instance declared below.
     */
    public static Parcelable.Creator<MomentsAppModel> getCreator() {
        return CREATOR;
    }

    public String getLabel() {
        return label;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setLabel(String appName) {
        this.label = appName;
    }

    public void setPkgName(String appPkg) {
        this.pkgName = appPkg;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgName);
        dest.writeString(this.label);
    }

    /**
     * Public, so it can also refill an existing instance from a Parcel; it overwrites both fields.
     */
    public void readFromParcel(Parcel source) {
        this.pkgName = source.readString();
        this.label = source.readString();
    }

    public MomentsAppModel(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<MomentsAppModel> CREATOR = new Creator<MomentsAppModel>() {
        @Override
        public MomentsAppModel createFromParcel(Parcel source) {
            return new MomentsAppModel(source);
        }

        @Override
        public MomentsAppModel[] newArray(int size) {
            return new MomentsAppModel[size];
        }
    };
}
