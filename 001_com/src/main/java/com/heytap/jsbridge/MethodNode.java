/*
 * One entry of a singly linked chain of bridge methods, holding the object to invoke on, its
 * registered name and the parsed method info.
 */
package com.heytap.jsbridge;

import android.text.TextUtils;

import annotation.NonNull;

/**
 * 封装了方法拥有者、方法名、方法信息等内容
 */
class MethodNode {
    Object owner;
    String name;
    boolean isAnonymous;
    BridgeMethodInfo info;
    MethodNode nextNode;


    public MethodNode(@NonNull Object owner, String name, @NonNull BridgeMethodInfo info) {
        this(owner, name, info, null);
    }

    public MethodNode(@NonNull Object owner, String name,
                      @NonNull BridgeMethodInfo info, MethodNode nextNode) {
        this.owner = owner;
        this.name = name;
        // A null or empty name marks the node as anonymous.
        this.isAnonymous = TextUtils.isEmpty(name);
        this.info = info;
        this.nextNode = nextNode;
    }
}
