/*
 * Holds a single map from string keys to lists of integers, with plain accessors; the map
 * reference is stored and returned as is.
 */
package com.cocos.vs.core.bean;

import java.util.List;
import java.util.Map;

/**
 * 获取在第几个位置的游戏
 */

public class ModulePositionBean {
    public Map<String, List<Integer>> modulePositions;

    public Map<String, List<Integer>> getModulePositions() {
        return modulePositions;
    }

    public void setModulePositions(Map<String, List<Integer>> modulePositions) {
        this.modulePositions = modulePositions;
    }
}
