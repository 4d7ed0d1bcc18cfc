/*
 * Lookup tables that map each LogLevel and Environment2 constant's ordinal to a fixed case number
 * starting at 1, so code can branch on a number that does not depend on declaration order. Both
 * arrays are filled once in the static initializer.
 */
package com.heytap.httpdns.webkit.extension.internal;

import com.heytap.httpdns.webkit.extension.util.Environment2;
import com.heytap.httpdns.webkit.extension.util.LogLevel;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 4, 0})
public final class EnumSwitchMaps {
    // Sized by the number of LogLevel constants; any constant not listed below keeps 0.
    public static final int[] $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel = new int[LogLevel.values().length];
    public static final int[] $SwitchMap$com$heytap$httpdns$webkit$extension$util$Environment2;

    static {
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_VERBOSE.ordinal()] = 1;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_DEBUG.ordinal()] = 2;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_INFO.ordinal()] = 3;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_WARNING.ordinal()] = 4;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_ERROR.ordinal()] = 5;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$LogLevel[LogLevel.LEVEL_NONE.ordinal()] = 6;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$Environment2 = new int[Environment2.values().length];
        // For example, RELEASE maps to 1, TEST to 2 and DEV to 3, whatever their ordinals are.
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$Environment2[Environment2.RELEASE.ordinal()] = 1;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$Environment2[Environment2.TEST.ordinal()] = 2;
        $SwitchMap$com$heytap$httpdns$webkit$extension$util$Environment2[Environment2.DEV.ordinal()] = 3;
    }
}
