/*
 * Carries the result of a video upload: the url and urlPath pair, the ocsUrl and ocsUrlPath pair,
 * an md5 string, and media metadata such as file size, width, height, duration, fps, definition
 * and a cover with its path. Every field, numeric ones included, is a String, so callers parse
 * sizes and dimensions themselves and must handle null or non-numeric text. Tags run 1 to 13 in
 * declaration order, and renumbering them breaks peers that read the serialized form.
 */
package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

public class UploadVideoResultDto {

    @Tag(1)
    private String url;
    @Tag(2)
    private String urlPath;
    @Tag(3)
    private String md5;
    /**
     * A second url and path pair, set independently of url and urlPath; nothing ties the two pairs
     * together.
     */
    @Tag(4)
    private String ocsUrl;
    @Tag(5)
    private String ocsUrlPath;
    /**
     * fileSize through definition are strings, so a width of "1920" must go through
     * Integer.parseInt, which throws NumberFormatException on empty or malformed text.
     */
    @Tag(6)
    private String fileSize;
    @Tag(7)
    private String width;
    @Tag(8)
    private String height;
    @Tag(9)
    private String duration;
    @Tag(10)
    private String fps;
    @Tag(11)
    private String definition;
    /**
     * cover and coverUriPath are a separate link and path pair for the cover, spelled coverUriPath
     * rather than coverUrlPath, and the accessor names follow that spelling.
     */
    @Tag(12)
    private String cover;
    @Tag(13)
    private String coverUriPath;

    public String getCover() {
        return cover;
    }

    public String getCoverUriPath() {
        return coverUriPath;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFps() {
        return fps;
    }

    public String getHeight() {
        return height;
    }

    public String getMd5() {
        return md5;
    }

    public String getOcsUrl() {
        return ocsUrl;
    }

    public String getOcsUrlPath() {
        return ocsUrlPath;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getWidth() {
        return width;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverUriPath(String coverUriPath) {
        this.coverUriPath = coverUriPath;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOcsUrl(String ocsUrl) {
        this.ocsUrl = ocsUrl;
    }

    public void setOcsUrlPath(String ocsUrlPath) {
        this.ocsUrlPath = ocsUrlPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "UploadVideoResultDto{" +
                "url='" + url + '\'' +
                ", urlPath='" + urlPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", ocsUrl='" + ocsUrl + '\'' +
                ", ocsUrlPath='" + ocsUrlPath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", duration='" + duration + '\'' +
                ", fps='" + fps + '\'' +
                ", definition='" + definition + '\'' +
                ", cover='" + cover + '\'' +
                ", coverUriPath='" + coverUriPath + '\'' +
                '}';
    }
}
