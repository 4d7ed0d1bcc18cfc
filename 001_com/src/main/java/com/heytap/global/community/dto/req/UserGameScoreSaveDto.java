/*
 * Carries one user's score for a game package together with where and on what device it was
 * recorded: location fields, IP and two device identifiers. Only pkgName has a validation
 * annotation, so every other field may be absent as far as the validator is concerned. id and
 * score are primitive longs that read as 0 when unset, while the string fields read as null.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import javax.validation.constraints.NotNull;

public class UserGameScoreSaveDto {

    /**
     * As a primitive, id cannot signal absence: an unset id and an explicit 0 look the same.
     */
    @Tag(1)
    private long id;

    @Tag(2)
    private String userId;

    @Tag(3)
    @NotNull
    private String pkgName;

    @Tag(4)
    private String country;

    @Tag(5)
    private String province;

    @Tag(6)
    private String city;

    @Tag(7)
    private long score;

    @Tag(8)
    private String ip;

    @Tag(9)
    private String duid;

    @Tag(10)
    private String gaid;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDuid() {
        return duid;
    }

    public String getGaid() {
        return gaid;
    }

    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getProvince() {
        return province;
    }

    public long getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
