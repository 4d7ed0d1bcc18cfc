/*
 * Splits a switch row into two tap areas. The main area calls an optional
 * OnMainLayoutClickListener, and the switch area does the normal switch-row click. Both areas are
 * set up on every bind after NearSwitchPreference has bound the row, and both are clickable only
 * while the preference is enabled.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;

/**
 * 双区域开关类型的条目，具有数据存储功能，内置了存储方式的实现类
 * 主区域可单独设置点击监听器
 */
public class NearSwitchWithDividerPreference extends NearSwitchPreference{

    private LinearLayout mainLayout;  //主区域
    private LinearLayout switchLayout;//快捷设置区域(右侧switch控件)
    private OnMainLayoutClickListener mainLayoutClickListener;  //主区域监听器

    public NearSwitchWithDividerPreference(Context context) {
        this(context, null);
    }

    public NearSwitchWithDividerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSwitchWithDividerPreferenceStyle);
    }

    public NearSwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyles) {
        this(context, attrs, defStyles, 0);
    }

    public NearSwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyles, int defStyleRes) {
        super(context, attrs, defStyles);
    }

    /**
     * 监听器，响应所有主区域点击
     */
    public interface OnMainLayoutClickListener {
        void onMainLayoutClick();//主区域监听
    }

    /**
     * 设置主区域点击监听器
     */
    public void setMainLayoutClickListener(OnMainLayoutClickListener onClickListener) {
        mainLayoutClickListener = onClickListener;
    }

    /**
     * 获取主区域监听器
     */
    public OnMainLayoutClickListener getMainLayoutClickListener() {
        return mainLayoutClickListener;
    }

    /**
     * 初始化区域
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        //主区域绑定监听器
        mainLayout = (LinearLayout) holder.itemView.findViewById(R.id.main_layout);
        // A layout without main_layout skips this setup and keeps the inherited row behaviour.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so setting it after a bind takes
                    // effect without binding again.
                    if (mainLayoutClickListener != null) {
                        mainLayoutClickListener.onMainLayoutClick();
                    }
                }
            });
            // Main area clickability follows isEnabled() on every bind.
            mainLayout.setClickable(isEnabled());
        }


        //快捷设置区绑定监听器
        switchLayout = (LinearLayout) holder.itemView.findViewById(R.id.switch_layout);
        if (switchLayout != null) {
            switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls NearSwitchPreference.onClick, which turns on sound and tactile
                    // feedback and then toggles the value.
                    NearSwitchWithDividerPreference.super.onClick();
                }
            });
            // This must come after setOnClickListener, because setOnClickListener makes the view
            // clickable. In the other order a disabled row would stay clickable.
            switchLayout.setClickable(isEnabled());
        }

    }
}
