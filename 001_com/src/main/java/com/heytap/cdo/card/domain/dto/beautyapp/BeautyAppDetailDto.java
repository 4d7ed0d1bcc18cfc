/*
 * Carries the details of one beautify-app article as a protostuff-serialized resource, adding
 * author, title, summary, article cards, banner and counters to the fields inherited from
 * ResourceDto. Most values live in plain fields, but largeImage and sort are kept as entries in
 * the inherited ext map, so their getters and setters read and write that map instead of a field.
 * The setters for those two create the map when it is missing, so they can be called in any order
 * on a fresh object.
 */
package com.heytap.cdo.card.domain.dto.beautyapp;

import com.heytap.cdo.card.domain.dto.BannerDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.List;

public class BeautyAppDetailDto extends ResourceDto {

    /**
     * Protostuff tags 101 to 111 identify these fields in serialized data, so renumbering or
     * reusing one breaks compatibility with data already written.
     */
    @Tag(101)
    private String author;

    @Tag(102)
    private String publishTime;

    @Tag(103)
    private String summary;

    @Tag(104)
    private String title;

    @Tag(105)
    private List<BeautyArticleCardInfoDto> articleCardList;

    @Tag(106)
    private String fsUrl;

    @Tag(107)
    private String phase;

    @Tag(108)
    private BannerDto banner;

    @Tag(109)
    private long snippetId;

    @Tag(110)
    private long upNum;

    @Tag(111)
    private int attitude;

    public List<BeautyArticleCardInfoDto> getArticleCardList() {
        return articleCardList;
    }

    public int getAttitude() {
        return attitude;
    }

    public String getAuthor() {
        return author;
    }

    public BannerDto getBanner() {
        return banner;
    }

    public String getFsUrl() {
        return fsUrl;
    }

    /**
     * Reads the "largeImage" entry of ext and casts it to String; returns null when ext is absent
     * or has no such entry.
     */
    public String getLargeImage() {
        return getExt() != null ? (String) getExt().get("largeImage") : null;
    }

    public String getPhase() {
        return phase;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getSnippetId() {
        return snippetId;
    }

    /**
     * Sort is stored as a String in ext and parsed here: "12" gives 12, while "abc" or a missing
     * key gives null rather than throwing.
     */
    public Integer getSort() {
        if (getExt() != null && getExt().containsKey("sort")) {
            try {
                return Integer.parseInt((String) getExt().get("sort"));
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public long getUpNum() {
        return upNum;
    }

    public void setArticleCardList(List<BeautyArticleCardInfoDto> articleCardList) {
        this.articleCardList = articleCardList;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanner(BannerDto banner) {
        this.banner = banner;
    }

    public void setFsUrl(String fsUrl) {
        this.fsUrl = fsUrl;
    }

    /**
     * Creates the ext map on first use, so calling this on a fresh object never fails on a null
     * map.
     */
    public void setLargeImage(String largeImage) {
        if (getExt() == null) {
            setExt(new HashMap<>());
        }

        getExt().put("largeImage", largeImage);
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSnippetId(long snippetId) {
        this.snippetId = snippetId;
    }

    /**
     * The map is created even when sort is null, but a null sort adds nothing, so an earlier
     * "sort" entry stays as it was; a non-null value is stored as text, e.g. 7 becomes "7".
     */
    public void setSort(Integer sort) {
        if (getExt() == null) {
            setExt(new HashMap<>());
        }
        if (sort != null) {
            getExt().put("sort", sort.toString());
        }
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpNum(long upNum) {
        this.upNum = upNum;
    }

    /**
     * Lists only this class's own fields; ext entries such as largeImage and sort do not appear.
     */
    @Override
    public String toString() {
        return "BeautyAppDetailDto{"
                + "author='" + author + '\''
                + ", publishTime='" + publishTime + '\''
                + ", summary='" + summary + '\''
                + ", title='" + title + '\''
                + ", articleCardList=" + articleCardList
                + ", fsUrl='" + fsUrl + '\''
                + ", phase='" + phase + '\''
                + ", banner=" + banner
                + ", snippetId=" + snippetId
                + ", upNum=" + upNum
                + ", attitude=" + attitude
                + '}';
    }

}
