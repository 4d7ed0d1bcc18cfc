/*
 * Serializable change set that holds a list of strings to add, a list of strings to remove and a
 * version. The setters store the given list references, the getters return them unchanged, and
 * unset fields stay null.
 */
package com.oplus.games.mygames.entity;

import java.io.Serializable;
import java.util.List;

public class GameListModel implements Serializable {

    private List<String> add;

    private List<String> remove;

    private String version;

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
