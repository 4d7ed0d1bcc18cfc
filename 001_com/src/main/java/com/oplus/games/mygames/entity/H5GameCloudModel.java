/*
 * Plain value object for one H5 entry: its id, name, URL and icon strings. The constructor sets
 * all four and setters can change them. toString lists all four fields in a fixed format.
 */
package com.oplus.games.mygames.entity;

public class H5GameCloudModel {

    private String h5_id;
    private String h5_name;
    private String h5_url;
    private String h5_icon;

    /**
     * Takes all four fields in one call; there is no no-argument constructor, so every instance
     * starts with the values passed here.
     */
    public H5GameCloudModel(String h5_id, String h5_name, String h5_url, String h5_icon){
        this.h5_id = h5_id;
        this.h5_name = h5_name;
        this.h5_url = h5_url;
        this.h5_icon = h5_icon;
    }

    public String getH5_icon() {
        return h5_icon;
    }

    public String getH5_id() {
        return h5_id;
    }

    public String getH5_name() {
        return h5_name;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_icon(String h5_icon) {
        this.h5_icon = h5_icon;
    }

    public void setH5_id(String h5_id) {
        this.h5_id = h5_id;
    }

    public void setH5_name(String h5_name) {
        this.h5_name = h5_name;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    @Override
    public String toString() {
        return "H5GameCloudModel{" +
                "h5_id='" + h5_id + '\'' +
                ", h5_name='" + h5_name + '\'' +
                ", h5_url='" + h5_url + '\'' +
                ", h5_icon='" + h5_icon + '\'' +
                '}';
    }
}
