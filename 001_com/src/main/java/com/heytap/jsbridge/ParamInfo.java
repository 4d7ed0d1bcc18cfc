/*
 * Describes one method parameter as parsed by ParamParser: its position, its declared and generic
 * types, and an optional name from a ParamName annotation. Equality and hashing cover all four
 * fields, and toString renders a readable form for messages.
 */
package com.heytap.jsbridge;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import annotation.NonNull;

/**
 * 描述了方法参数详情的类信息
 */
public class ParamInfo {
    private Class<?> rawType;
    private Type genericType;
    private int index;
    private String name;

    public Class<?> getRawType() {
        return rawType;
    }

    public int getIndex() {
        return index;
    }

    public String getDisplayName() {
        // Falls back to the position, so an unnamed third parameter displays as arg2.
        return TextUtils.isEmpty(name) ? "arg" + index : name;
    }

    /**
     * 过滤掉用户没手动定义的名字
     *
     * @return 明确的标识名
     */
    String getExplicitName() {
        return name;
    }

    public Type getGenericType() {
        return genericType;
    }

    public ParamInfo() {
    }

    public ParamInfo(String name, Class<?> rawType,
                     Type genericType, int index) {
        this.name = name;
        this.rawType = rawType;
        this.genericType = genericType;
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || this.getClass() != other.getClass()) return false;

        ParamInfo that = (ParamInfo) other;
        return this.index == that.index
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.rawType, that.rawType)
                && Objects.equals(this.genericType, that.genericType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, rawType, genericType, index);
    }

    public void setRawType(Class<?> rawType) {
        this.rawType = rawType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGenericType(Type genericType) {
        this.genericType = genericType;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the first type argument is shown: List<String> items prints as List<String> items,
        // and Map<String,Integer> m prints as Map<String> m.
        if (genericType instanceof ParameterizedType) {
            Type[] actualTypes = ((ParameterizedType) genericType).getActualTypeArguments();
            return rawType.getSimpleName()
                    + "<" + BridgeUtils.getRawClass(actualTypes[0]).getSimpleName()
                    + "> " + getDisplayName();
        }

        // Non-generic types give, for example, int arg0.
        return rawType.getSimpleName() + " " + getDisplayName();
    }
}
