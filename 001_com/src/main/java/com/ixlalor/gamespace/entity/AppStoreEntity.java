/*
 * Carries store metadata for one package: type, several numeric IDs, a category ID and name, and
 * two picture fields each paired with an update time. It is Parcelable so AppModel can nest it
 * with writeParcelable and readParcelable. readFromParcel and writeToParcel must keep matching
 * order. The accessors do no validation, so any value passes through unchanged.
 */
package com.ixlalor.gamespace.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStoreEntity implements Parcelable {

    /**
     * 普通APP
     */
    public static final int APP_TYPE_NORMAL = 7;

    /**
     * 游戏APP
     */
    public static final int APP_TYPE_GAME = 8;


    /**
     * readParcelable in AppModel finds this CREATOR through the class loader. It then builds the
     * instance via the Parcel constructor.
     */
    public static final Creator<AppStoreEntity> CREATOR = new Creator<AppStoreEntity>() {
        @Override
        public AppStoreEntity createFromParcel(Parcel in) {
            return new AppStoreEntity(in);
        }

        @Override
        public AppStoreEntity[] newArray(int size) {
            return new AppStoreEntity[size];
        }
    };

    private String pkg;

    private int type;

    private int ch;

    private String chPkg;

    private long appId;

    private long vId;

    private long categoryId;

    private String category;

    private String pic;

    private long picUpdTime;

    private String vPic;

    private long vPicUpdTime;

    /**
     * Leaves strings null and numbers 0 until setters run, and a Parcel then carries those nulls
     * and zeros unchanged.
     */
    public AppStoreEntity() {

    }

    public AppStoreEntity(Parcel in) {
        readFromParcel(in);
    }

    public static Parcelable.Creator<AppStoreEntity> getCreator() {
        return CREATOR;
    }

    public long getAppId() {
        return appId;
    }

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCh() {
        return ch;
    }

    public String getChPkg() {
        return chPkg;
    }

    public String getPic() {
        return pic;
    }

    public long getPicUpdTime() {
        return picUpdTime;
    }

    public String getPkg() {
        return pkg;
    }

    public int getType() {
        return type;
    }

    public long getvId() {
        return vId;
    }

    public String getvPic() {
        return vPic;
    }

    public long getvPicUpdTime() {
        return vPicUpdTime;
    }

    /**
     * A Parcel has no field names, so this order must match writeToParcel exactly. Swapping appId
     * and vId here would silently exchange their values, because both are longs and the reads
     * would still succeed.
     */
    public void readFromParcel(Parcel in) {
        pkg = in.readString();
        type = in.readInt();
        ch = in.readInt();
        chPkg = in.readString();
        appId = in.readLong();
        vId = in.readLong();
        categoryId = in.readLong();
        category = in.readString();
        pic = in.readString();
        picUpdTime = in.readLong();
        vPic = in.readString();
        vPicUpdTime = in.readLong();
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setChPkg(String chPkg) {
        this.chPkg = chPkg;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicUpdTime(long picUpdTime) {
        this.picUpdTime = picUpdTime;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setvId(long vId) {
        this.vId = vId;
    }

    public void setvPic(String vPic) {
        this.vPic = vPic;
    }

    public void setvPicUpdTime(long vPicUpdTime) {
        this.vPicUpdTime = vPicUpdTime;
    }

    @Override
    public String toString() {
        // Lists every field, which makes two instances easy to compare in logs.
        return "AppStoreEntity{" +
                "pkg='" + pkg + '\'' +
                ", type=" + type +
                ", ch=" + ch +
                ", chPkg='" + chPkg + '\'' +
                ", appId=" + appId +
                ", vId=" + vId +
                ", categoryId=" + categoryId +
                ", category='" + category + '\'' +
                ", pic='" + pic + '\'' +
                ", picUpdTime=" + picUpdTime +
                ", vPic='" + vPic + '\'' +
                ", vPicUpdTime=" + vPicUpdTime +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors readFromParcel; null strings are written as nulls and read back as null.
        dest.writeString(pkg);
        dest.writeInt(type);
        dest.writeInt(ch);
        dest.writeString(chPkg);
        dest.writeLong(appId);
        dest.writeLong(vId);
        dest.writeLong(categoryId);
        dest.writeString(category);
        dest.writeString(pic);
        dest.writeLong(picUpdTime);
        dest.writeString(vPic);
        dest.writeLong(vPicUpdTime);
    }
}
