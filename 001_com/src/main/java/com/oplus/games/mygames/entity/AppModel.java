/*
 * Describes one app or game entry for a list: package, label, uid and shortcut id, sort and pinyin
 * keys, usage and power figures, store metadata, score state, and bitmaps with colors derived from
 * them. Models come from a constructor that takes a fresh id from a shared counter, or from a
 * Parcel through CREATOR, which calls readFromParcel. writeToParcel and readFromParcel must list
 * the same fields in the same order and types, because a Parcel carries no field names. appIcon,
 * fullIcon, the shortcut drawable, thread models, rank data, activityState and mState are not
 * parceled, so a copy made through a Parcel lacks them.
 */
package com.oplus.games.mygames.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oplus.common.entity.CardH5RankData;
import com.oplus.games.core.utils.ColorUtils;
import com.oplus.games.mygames.AppResources;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppModel implements Parcelable, ItemType {

    /**
     * Collect status values stored in collectStatus; a new model starts as COLLECT_STATUS_NO_ADD.
     */
    public static final int COLLECT_STATUS_ADD = 1;

    public static final int COLLECT_STATUS_NO_ADD = 2;

    /**
     * Grade status values for gradeStatus; a new model starts as GRADE_STATUS_DONT, and 0 marks
     * the not-logged-in case.
     */
    public static final int GRADE_STATUS_DO = 1;

    public static final int GRADE_STATUS_DONT = 2;

    public static final int GRADE_STATUS_NO_LOGIN = 0;

    /**
     * Score trend values for scoreTrend; a new model starts as SCORE_TREND_NON, which is 0.
     */
    public static final int SCORE_TREND_DOWN = 2;

    public static final int SCORE_TREND_NON = 0;

    public static final int SCORE_TREND_UP = 1;
    /**
     * Shared by every instance and thread. addAndGet(1) increments before the value is read, so
     * the first constructed model gets id 2 and the next gets 3, and no two constructor calls
     * share an id until the int wraps.
     */
    private static final AtomicInteger sIdGenerator = new AtomicInteger(1);

    /**
     * Returns the same CREATOR object that the platform uses to rebuild models from a Parcel.
     */
    public static Parcelable.Creator<AppModel> getCreator() {
        return CREATOR;
    }
    /**
     * 记录当前App存在激活，显示被选中的样式
     */
    private boolean activityState;
    /**
     * This field is set only through setAppIcon and is not parceled. On an unparceled copy,
     * getColorAppIcon therefore depends on the colorAppIcon value that crossed the Parcel.
     */
    private Bitmap appIcon;
    /**
     * Cache for the display name. getAppName rebuilds it from label on every call, so a value
     * passed to setAppName lasts only until the next getAppName call, although it is parceled as
     * it stands.
     */
    private String appName;
    private AppStoreEntity appStoreEntity;
    private List<AppThreadModel> appThreadModels;
    /**
     * Public and untyped, and never written to a Parcel.
     */
    public Object attachedCommunityObject;
    private Bitmap bitmapAppIcon;
    private Bitmap bitmapVPic;
    private String bitmapVPicName;
    private CardH5RankData cardH5RankData;
    private boolean editMode;

    private Bitmap fullIcon;

    private String h5OnlineUrl;

    private String iconUrl;
    private boolean isAlwaysFnatic;
    private boolean isGameAPP;
    private boolean isH5Game;

    private boolean isSelected;
    private long lastTimeUsed;
    private String lastTimeUsedStr;

    private int lockMode;

    private Drawable shortCutIcon;

    /**
     * A value of 0 means the color has not been computed yet. getColorAppIcon and getColorVPic
     * fill these fields lazily, and both are parceled, so a cached color survives a round trip.
     */
    private int colorAppIcon = 0;
    private int colorVPic = 0;
    private int itemType = 0;

    private String scoreNum = "0.0";
    private int scoreTrend = SCORE_TREND_NON;
    private int collectStatus = COLLECT_STATUS_NO_ADD;
    private int gradeStatus = GRADE_STATUS_DONT;
    private int mState;

    private boolean showGameData = false; // 展示游戏运行时长数据

    // UI object id
    private int mObjectID = -1;
    private String pinYin;
    private String pkgName;
    private String shortCutId;
    private int sortValue;
    private String label;

    private String powerPercentStr;
    private long powerTimeInForeground;

    private int timeInForegroundPercent;

    private float timeInForegroundHour;
    private int timeInForegroundMinutes;

    private long totalTimeInForeground;
    private String totalTimeInForegroundStr;
    private int type;

    private int uid;

    /**
     * Every constructor except the Parcel one takes a fresh id. The Parcel constructor skips this
     * step, so a rebuilt copy keeps the initial -1 instead of the sender's id.
     */
    public AppModel() {
        mObjectID = sIdGenerator.addAndGet(1);
    }

    /**
     * Sets only identity and selection. Every other field keeps its initial value, for example
     * scoreNum "0.0" and collectStatus COLLECT_STATUS_NO_ADD.
     */
    public AppModel(String pkgName, String label, String shortCutId, int uid, boolean isSelected) {
        mObjectID = sIdGenerator.addAndGet(1);
        this.pkgName = pkgName;
        this.label = label;
        this.shortCutId = shortCutId;
        this.uid = uid;
        this.isSelected = isSelected;
    }


    public Bitmap getAppIcon() {
        return this.appIcon;
    }

    /**
     * 分身应用的名称带上分身标记
     */
    public String getAppName(Context context) {
        // The method starts from the raw label each time, so repeated calls never add the badge
        // twice.
        appName = label;
        // With no context, or a uid below 99910000, the plain label is returned. For a parallel
        // app, the label is passed as the format argument of the badge string resource.
        if (context != null && isParallelApp()) {
            appName = context.getString(AppResources.StringRes.multi_app_label_badge, appName);
        }
        return appName;
    }

    public AppStoreEntity getAppStoreEntity() {
        return this.appStoreEntity;
    }

    public List<AppThreadModel> getAppThreadModels() {
        return this.appThreadModels;
    }

    public Bitmap getBitmapVPic() {
        return this.bitmapVPic;
    }

    public String getBitmapVPicName() {
        return this.bitmapVPicName;
    }

    public CardH5RankData getCardH5RankData() {
        return this.cardH5RankData;
    }

    public int getCollectStatus() {
        return this.collectStatus;
    }

    /**
     * 获取内嵌的方块头像颜色
     */
    public int getColorAppIcon() {
        // Because 0 doubles as the not-computed marker, an icon whose dominant color is exactly 0
        // is recomputed on every call. A value from setColorAppIcon or from a Parcel is used
        // without reading the bitmap.
        if (colorAppIcon == 0) {
            colorAppIcon = ColorUtils.dominantColor(getAppIcon());
        }
        return colorAppIcon;
    }

    /**
     * 获取内屏的海报图颜色
     */
    public int getColorVPic() {
        // Uses the same lazy caching as getColorAppIcon, but reads the poster bitmap bitmapVPic.
        if (colorVPic == 0) {
            colorVPic = ColorUtils.dominantColor(bitmapVPic);
        }
        return colorVPic;
    }

    public String getFirstPinYinLetter() {
        // Null or empty pinyin returns an empty string, so substring never runs on it.
        if (TextUtils.isEmpty(pinYin)) {
            return "";
        }
        // Takes only the first character and upper-cases it, so "zhang" gives "Z".
        return pinYin.substring(0, 1).toUpperCase();
    }

    public Bitmap getFullIcon() {
        return fullIcon;
    }

    public int getGradeStatus() {
        return this.gradeStatus;
    }

    public String getH5OnlineUrl() {
        return this.h5OnlineUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return this.label;
    }

    public long getLastTimeUsed() {
        return this.lastTimeUsed;
    }

    public String getLastTimeUsedStr() {
        return this.lastTimeUsedStr;
    }

    public int getLockMode() {
        return this.lockMode;
    }

    public int getObjectID() {
        return mObjectID;
    }

    public int getPaletteColor() {
        // The poster color comes first and the icon color is the fallback. If both are 0, the
        // method returns the opaque dark gray 0xFF444444, so the result is never 0. For example,
        // with no poster and an icon color of 0xFF3366CC, it returns 0xFF3366CC.
        int paletteColor = getColorVPic();
        if (paletteColor == 0) {
            paletteColor = getColorAppIcon();
        }
        return paletteColor != 0 ? paletteColor : 0xFF444444;
    }

    public String getPinYin() {
        return this.pinYin;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getPowerPercentStr() {
        return this.powerPercentStr;
    }

    public long getPowerTimeInForeground() {
        return this.powerTimeInForeground;
    }

    public String getScoreNum() {
        return this.scoreNum;
    }

    public int getScoreTrend() {
        return this.scoreTrend;
    }

    public Drawable getShortCutIcon() {
        return this.shortCutIcon;
    }

    public String getShortCutId() {
        return this.shortCutId;
    }

    public int getSortValue() {
        return this.sortValue;
    }

    public int getState() {
        return this.mState;
    }

    public float getTimeInForegroundHour() {
        return this.timeInForegroundHour;
    }

    public int getTimeInForegroundMinutes() {
        return this.timeInForegroundMinutes;
    }

    public int getTimeInForegroundPercent() {
        return this.timeInForegroundPercent;
    }

    public long getTotalTimeInForeground() {
        return this.totalTimeInForeground;
    }

    public String getTotalTimeInForegroundStr() {
        return this.totalTimeInForegroundStr;
    }

    public int getType() {
        return this.type;
    }

    public int getUid() {
        return this.uid;
    }

    /**
     * 记录当前App存在激活，显示被选中的样式
     */
    public boolean isActivityState() {
        return activityState;
    }

    public boolean isAlwaysFnatic() {
        return this.isAlwaysFnatic;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public boolean isGameAPP() {
        return this.isGameAPP;
    }

    public boolean isH5Game() {
        return this.isH5Game;
    }

    // 分身应用的uid从99910000开始
    public boolean isParallelApp() {
        // For example, uid 99910005 counts as parallel and gets the badge in getAppName, while uid
        // 10123 does not.
        return uid >= 99910000;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowGameData() {
        return showGameData;
    }

    /**
     * This method is public, so an existing instance can be refilled. It overwrites each parceled
     * field but leaves mObjectID, the icons and the other unparceled fields untouched. The reads
     * must keep the order and types of writeToParcel, or each later field is read from the wrong
     * bytes.
     */
    public void readFromParcel(Parcel in) {
        pkgName = in.readString();
        label = in.readString();
        uid = in.readInt();
        lockMode = in.readInt();
        shortCutId = in.readString();
        isSelected = in.readByte() != 0;
        isGameAPP = in.readByte() != 0;
        type = in.readInt();
        editMode = in.readByte() != 0;
        pinYin = in.readString();
        sortValue = in.readInt();
        // A nested Parcelable needs a class loader to locate its Creator; here that is
        // AppStoreEntity.CREATOR.
        appStoreEntity = in.readParcelable(AppStoreEntity.class.getClassLoader());
        bitmapVPicName = in.readString();
        // A null bitmap stays null, because writeParcelable and readParcelable round-trip null.
        bitmapVPic = in.readParcelable(Bitmap.class.getClassLoader());
        bitmapAppIcon = in.readParcelable(Bitmap.class.getClassLoader());
        colorAppIcon = in.readInt();
        colorVPic = in.readInt();
        totalTimeInForeground = in.readLong();
        totalTimeInForegroundStr = in.readString();
        timeInForegroundPercent = in.readInt();
        timeInForegroundHour = in.readFloat();
        timeInForegroundMinutes = in.readInt();
        lastTimeUsed = in.readLong();
        lastTimeUsedStr = in.readString();
        powerPercentStr = in.readString();
        powerTimeInForeground = in.readLong();
        itemType = in.readInt();
        isAlwaysFnatic = in.readByte() != 0;
        appName = in.readString();
        scoreNum = in.readString();
        scoreTrend = in.readInt();
        gradeStatus = in.readInt();
        collectStatus = in.readInt();
        // showGameData travels as an int and isH5Game through readBoolean, while the other flags
        // travel as bytes. The writer must use the same forms.
        showGameData = in.readInt() != 0;
        iconUrl = in.readString();
        h5OnlineUrl = in.readString();
        isH5Game = in.readBoolean();
    }

    /**
     * 记录当前App存在激活，显示被选中的样式
     */
    public void setActivityState(boolean activityState) {
        this.activityState = activityState;
    }

    public void setAlwaysFnatic(boolean isAlwaysFnatic) {
        this.isAlwaysFnatic = isAlwaysFnatic;
    }

    public void setAppIcon(Bitmap appIcon) {
        // A null argument leaves the current icon in place, so this setter cannot clear the icon.
        if (appIcon == null) {
            return;
        }
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppStoreEntity(AppStoreEntity appStoreEntity) {
        this.appStoreEntity = appStoreEntity;
    }

    public void setAppThreadModels(List<AppThreadModel> appThreadModels) {
        this.appThreadModels = appThreadModels;
    }

    public void setBitmapVPic(Bitmap bitmapVPic) {
        this.bitmapVPic = bitmapVPic;
    }

    public void setBitmapVPicName(String bitmapVPicName) {
        this.bitmapVPicName = bitmapVPicName;
    }

    public void setCardH5RankData(CardH5RankData cardH5RankData) {
        this.cardH5RankData = cardH5RankData;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    /**
     * 设置内嵌的方块头像颜色
     */
    public void setColorAppIcon(int color) {
        this.colorAppIcon = color;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setFullIcon(Bitmap fullIcon) {
        // Follows the same rule as setAppIcon: a null argument keeps the current full icon.
        if (fullIcon == null) {
            return;
        }
        this.fullIcon = fullIcon;
    }

    public void setGameAPP(boolean isGameAPP) {
        this.isGameAPP = isGameAPP;
    }

    public void setGradeStatus(int gradeStatus) {
        this.gradeStatus = gradeStatus;
    }

    public void setH5Game(boolean h5Game) {
        isH5Game = h5Game;
    }

    public void setH5OnlineUrl(String h5OnlineUrl) {
        this.h5OnlineUrl = h5OnlineUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public void setLastTimeUsedStr(String lastTimeUsedStr) {
        this.lastTimeUsedStr = lastTimeUsedStr;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPowerPercentStr(String powerPercentStr) {
        this.powerPercentStr = powerPercentStr;
    }

    public void setPowerTimeInForeground(long powerTimeInForeground) {
        this.powerTimeInForeground = powerTimeInForeground;
    }

    /**
     * Sets the four score fields in one call. No value is checked against the status or trend
     * constants.
     */
    public void setScoreData(String scoreNum, int scoreTrend, int gradeStatus, int collectStatus) {
        this.scoreNum = scoreNum;
        this.scoreTrend = scoreTrend;
        this.gradeStatus = gradeStatus;
        this.collectStatus = collectStatus;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setScoreTrend(int scoreTrend) {
        this.scoreTrend = scoreTrend;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShortCutIcon(Drawable icon) {
        this.shortCutIcon = icon;
    }

    public void setShortCutId(String shortCutId) {
        this.shortCutId = shortCutId;
    }

    public void setShowGameData(boolean show) {
        this.showGameData = show;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setTimeInForegroundHour(float timeInForegroundHour) {
        this.timeInForegroundHour = timeInForegroundHour;
    }

    public void setTimeInForegroundMinutes(int timeInForegroundMinutes) {
        this.timeInForegroundMinutes = timeInForegroundMinutes;
    }

    public void setTimeInForegroundPercent(int timeInForegroundPercent) {
        this.timeInForegroundPercent = timeInForegroundPercent;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public void setTotalTimeInForegroundStr(String totalTimeInForegroundStr) {
        this.totalTimeInForegroundStr = totalTimeInForegroundStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AppModel{" +
                ", label='" + label + "'" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that readFromParcel reads back. A new field has to go in
        // at the same position in both methods.
        dest.writeString(pkgName);
        dest.writeString(label);
        dest.writeInt(uid);
        dest.writeInt(lockMode);
        dest.writeString(shortCutId);
        // Each boolean is written as a single byte, 1 or 0, and readFromParcel treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isGameAPP ? 1 : 0));
        dest.writeInt(type);
        dest.writeByte((byte) (editMode ? 1 : 0));
        dest.writeString(pinYin);
        dest.writeInt(sortValue);
        // The incoming flags are passed through to the nested Parcelables.
        dest.writeParcelable(appStoreEntity, flags);
        dest.writeString(bitmapVPicName);
        dest.writeParcelable(bitmapVPic, flags);
        dest.writeParcelable(bitmapAppIcon, flags);
        dest.writeInt(colorAppIcon);
        dest.writeInt(colorVPic);
        dest.writeLong(totalTimeInForeground);
        dest.writeString(totalTimeInForegroundStr);
        dest.writeInt(timeInForegroundPercent);
        dest.writeFloat(timeInForegroundHour);
        dest.writeInt(timeInForegroundMinutes);
        dest.writeLong(lastTimeUsed);
        dest.writeString(lastTimeUsedStr);
        dest.writeString(powerPercentStr);
        dest.writeLong(powerTimeInForeground);
        dest.writeInt(itemType);
        dest.writeByte((byte) (isAlwaysFnatic ? 1 : 0));
        dest.writeString(appName);
        dest.writeString(scoreNum);
        dest.writeInt(scoreTrend);
        dest.writeInt(gradeStatus);
        dest.writeInt(collectStatus);
        dest.writeInt(showGameData ? 1 : 0);
        dest.writeString(iconUrl);
        dest.writeString(h5OnlineUrl);
        dest.writeBoolean(isH5Game);
    }

    /**
     * Used by CREATOR. It skips the id counter, so mObjectID stays -1.
     */
    public AppModel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the platform uses to rebuild models. newArray only allocates the array, leaving
     * each slot null.
     */
    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            return new AppModel(in);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };

}
