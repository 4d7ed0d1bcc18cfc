/*
 * Serializable model pairing a version string with lists of strings to add and to remove.
 */
package com.ixlalor.gamespace.entity;

import java.io.Serializable;
import java.util.List;

public class GameListModel implements Serializable {

    private String version;
    /**
     * Both lists are stored and returned as given, with no copying, so callers share the same list
     * objects.
     */
    private List<String> add;
    private List<String> remove;

    public List<String> getAdd() {
        return add;
    }

    public List<String> getRemove() {
        return remove;
    }

    public String getVersion() {
        return version;
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public void setRemove(List<String> remove) {
        this.remove = remove;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
