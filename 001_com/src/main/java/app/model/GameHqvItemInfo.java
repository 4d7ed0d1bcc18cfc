/*
 * Mutable holder for one game's icon, install flag, label, package name and integer state. Each
 * setter returns this so calls can chain, for example new
 * GameHqvItemInfo(pkg).setLabel(l).setInstalled(true). No value is checked, so any field stays
 * null, false or zero until it is set.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class GameHqvItemInfo {
    private Drawable icon;
    private boolean installed;
    private String label;
    private String packageName;
    private int state;

    public GameHqvItemInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The no-argument form leaves packageName null until setPackageName is called.
     */
    public GameHqvItemInfo() {

    }

    public GameHqvItemInfo setIcon(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    public GameHqvItemInfo setInstalled(boolean installed) {
        this.installed = installed;
        return this;
    }

    public GameHqvItemInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public GameHqvItemInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public GameHqvItemInfo setState(int state) {
        this.state = state;
        return this;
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

    public String getPackageName() {
        return this.packageName;
    }

    public int getState() {
        return this.state;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only the package name, state and installed flag appear here; the icon and label are left
        // out.
        return "GameHqvItemInfo(mPackageName:" + this.packageName + ", mState:" + this.state + ", mInstalled:" + this.installed + ")";
    }
}
