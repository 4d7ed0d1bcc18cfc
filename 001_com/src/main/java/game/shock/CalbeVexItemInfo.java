/*
 * Mutable holder for one item's package name, label, icon, description, install flag, integer
 * state, switch-on time and AI-support flag. Setters return this, so values can be chained after
 * any of the three constructors, for example new CalbeVexItemInfo(pkg).setLabel(l).setState(1).
 * The default label and icon resource IDs have no setters and are set only by the two-int
 * constructor; otherwise they stay 0.
 */
package game.shock;

import android.graphics.drawable.Drawable;

public class CalbeVexItemInfo {
    private Drawable icon;
    private int defaultIconId;
    private int defaultLabelId;
    private boolean installed;
    private String label;
    private String packageName;
    private String description;
    private int state;
    private long switchOnTime;
    private boolean supportAi;

    /**
     * Leaves every field at its Java default: null references, 0 numbers and false flags.
     */
    public CalbeVexItemInfo() {
    }

    public CalbeVexItemInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The argument order is label ID first, then icon ID, the reverse of the field declaration
     * order.
     */
    public CalbeVexItemInfo(int defaultLabelId, int defaultIconId) {
        this.defaultLabelId = defaultLabelId;
        this.defaultIconId = defaultIconId;
    }

    public CalbeVexItemInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public int getDefaultIconId() {
        return this.defaultIconId;
    }

    public int getDefaultLabelId() {
        return this.defaultLabelId;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public boolean isInstalled() {
        return this.installed;
    }

    public String getLabel() {
        return this.label;
    }

    public CalbeVexItemInfo setInstalled(boolean installed) {
        this.installed = installed;
        return this;
    }

    public CalbeVexItemInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public CalbeVexItemInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CalbeVexItemInfo setState(int state) {
        this.state = state;
        return this;
    }

    public CalbeVexItemInfo setSwitchOnTime(long switchOnTime) {
        this.switchOnTime = switchOnTime;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public CalbeVexItemInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getState() {
        return this.state;
    }

    public long getSwitchOnTime() {
        return this.switchOnTime;
    }

    public boolean isSupportAi() {
        return this.supportAi;
    }

    public CalbeVexItemInfo setSupportAi(boolean supportAi) {
        this.supportAi = supportAi;
        return this;
    }

    /**
     * Omits the icon, the label and both default resource IDs; the m prefixes in the text do not
     * match the field names.
     */
    @Override
    public String toString() {
        return "CalbeVexItemInfo(mPackageName:" + this.packageName + ", mState:" + this.state + ", mSwitchOnTime:" + this.switchOnTime + ", supportAi:" + this.supportAi + ", description:" + this.description + ", mInstalled:" + this.installed + ")";
    }
}
