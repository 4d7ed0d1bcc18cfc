/*
 * Groups a list of photo items under a title and an album uri. Equality and hashing use the uri
 * alone, so two albums with the same uri count as one HashSet entry or map key even when their
 * titles or photo lists differ. The class is Serializable and every field is public and mutable.
 */
package com.cocos.vs.core.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable {
    public String title;// 相册名
    public String albumUri;// 相册地址uri（/storage/emulated/0/DCIM/Camera）
    public ArrayList<PhotoItemBean> photos;

    public Album(String title, String albumUri, ArrayList<PhotoItemBean> photos) {
        this.title = title;
        this.albumUri = albumUri;
        this.photos = photos;
    }

    @Override
    public boolean equals(Object o) {
        if (null != o && o instanceof Album) {
            Album anotherAlbum = (Album) o;
            // An album with a null albumUri only equals itself, matching the identity hash that
            // hashCode uses for a null uri.
            return this.albumUri == null ? this == anotherAlbum : this.albumUri.equals(anotherAlbum.albumUri);
        }
        return false;
    }

    public String getAlbumUri() {
        return albumUri;
    }

    public ArrayList<PhotoItemBean> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        if (albumUri == null) {
            return super.hashCode();
        } else {
            return albumUri.hashCode();
        }
    }

    /**
     * The uri drives both equals and hashCode. An album already stored in a HashSet or used as a
     * map key must be removed before this call and added again afterwards, or it can no longer be
     * found.
     */
    public void setAlbumUri(String albumUri) {
        this.albumUri = albumUri;
    }

    public void setPhotos(ArrayList<PhotoItemBean> photos) {
        this.photos = photos;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
