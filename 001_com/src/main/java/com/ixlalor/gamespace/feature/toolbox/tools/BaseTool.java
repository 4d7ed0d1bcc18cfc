package com.ixlalor.gamespace.feature.toolbox.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.toast.ToolboxToast;

/**
 * Base for a toolbox entry: holds display state (icon, title, colors, background) that the toolbox
 * reads back through the getters.
 */
public abstract class BaseTool implements ToolCallback {

    protected Context context;
    private boolean disabled;
    private int disabledIconRes;
    private int iconRes;
    private int labelRes;
    private int backgroundRes;
    private String packageName;
    private boolean pinned;
    private boolean selected;
    private String disabledTip;
    private String title;
    private int textColor;
    private String subtitle;
    private int secondaryTextColor;
    private int badgeRes;

    public interface ToolChangeListener {
        void onToolChanged(BaseTool tool);
    }

    /**
     * The constructor calls overridable isDisabled() before a subclass's own fields are set, so
     * subclass overrides must work with only the context available.
     */
    public BaseTool(Context ctx) {
        disabled = false;
        // -1 means no disabled icon; updateTextColors only swaps the icon when this differs from
        // -1.
        disabledIconRes = -1;
        selected = false;
        pinned = false;
        context = ctx;
        updateBackground(isFnaticTheme());
        updateTextColors();
    }

    public void setSecondaryTextColor(int color) {
        this.secondaryTextColor = color;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setDisabledTip(String tip) {
        this.disabledTip = tip;
    }

    /**
     * Empty or null messages are dropped, so callers can pass a possibly missing tip directly.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToolboxToast.makeText(this.context, msg, ToolboxToast.LENGTH_SHORT).display();
        }
    }

    /**
     * Disabled takes precedence over the theme: four backgrounds, chosen by disabled first and
     * dark mode second.
     */
    protected void updateBackground(boolean darkMode) {
        if (isDisabled()) {
            if (darkMode) {
                setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_disable_fnatic);
            } else {
                setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_disable_normal);
            }
        } else if (darkMode) {
            setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_fnatnic_normal);
        } else {
            setBackgroundRes(ToolboxResources.DrawableR.img_tool_bg_normal);
        }
    }

    /**
     * Disabled state uses one color for both text lines and, if a disabled icon exists, replaces
     * the current icon; the normal icon is not restored here when re-enabled.
     */
    protected void updateTextColors() {
        int color;
        if (isDisabled()) {
            if (getDisabledIconRes() != -1) {
                setIconRes(getDisabledIconRes());
            }
            color = context.getColor(ToolboxResources.ColorRes.op_control_text_color_disable_dark);
            setTextColor(color);
            setSecondaryTextColor(color);
            return;
        }
        setTextColor(context.getColor(ToolboxResources.ColorRes.control_primary_text_color_dark));
        setSecondaryTextColor(context.getColor(ToolboxResources.ColorRes.control_secondary_text_color_dark));
    }

    @Override
    public void onToggle(boolean fnatic) {
        updateBackground(fnatic);
    }

    /**
     * A background of 0 means never set, so the plain normal background is substituted and stored.
     */
    public int getBackgroundRes() {
        if (this.backgroundRes == 0) {
            this.backgroundRes = ToolboxResources.DrawableR.img_tool_bg_normal;
        }
        return this.backgroundRes;
    }

    public int getDisabledIconRes() {
        return this.disabledIconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getBadgeRes() {
        return this.badgeRes;
    }

    public int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getDisabledTip() {
        return this.disabledTip;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    protected boolean isFnaticTheme() {
        return ToolboxUtils.isEsportModeEnabled(context);
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBackgroundRes(int bg) {
        this.backgroundRes = bg;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public void setDisabledIconRes(int disabledIconRes) {
        this.disabledIconRes = disabledIconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setBadgeRes(int badgeRes) {
        this.badgeRes = badgeRes;
    }
}
