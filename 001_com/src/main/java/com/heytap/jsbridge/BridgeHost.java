package com.heytap.jsbridge;

import annotation.NonNull;

/**
 * 描述了一个能够描述 JS 桥接行为的主体对象
 */
public interface BridgeHost {

    /**
     * Implementations must never return null.
     */
    @NonNull
    BridgeCore getBridge();
}
