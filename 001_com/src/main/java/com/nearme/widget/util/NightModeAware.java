package com.nearme.widget.util;

/**
 * Implemented by a Context so DisplayScaleUtil.isNightModeContext can read its night state.
 */
public interface NightModeAware {
    /**
     * 当前 context 是否处于夜间模式
     */
    boolean isNightMode();
}
