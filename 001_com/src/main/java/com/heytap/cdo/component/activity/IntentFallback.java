package com.heytap.cdo.component.activity;

import androidx.annotation.NonNull;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.heytap.cdo.component.core.ComponentContext;

/**
 * <pre>
 *     description：{@link android.content.Intent} 失败时的 回着处理机制
 * </pre>
 */

public interface IntentFallback {

    /**
     * 当以{@link android.content.Intent} 启动一个 {@link android.app.Activity} 发生异常
     * 可以在当前方法回调中做一些特别的处理
     *
     * @param context 当前请求的上下文
     * @param intent  导致异常的 intent
     * @throws ActivityNotFoundException ActivityNotFoundException 异常
     * @throws SecurityException         SecurityException 异常
     */
    boolean handle(@NonNull ComponentContext context, @NonNull Intent intent)
            throws ActivityNotFoundException, SecurityException;

}
