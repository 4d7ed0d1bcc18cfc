/*
 * Carries a startup display payload for one package: collect and grade flags held as ints, a point
 * value, a trend value, a list of game show threads and an activity flag. Each field is bound to a
 * fixed protostuff tag, so serialized bytes map back to the same field on the other side. Plain
 * getters and setters share the fields with no checks, so any value, including null for the list,
 * is stored as given.
 */
package com.heytap.global.community.dto.res.startup;

import com.heytap.global.community.dto.res.detail.GameShowThreadDto;

import io.protostuff.Tag;

import java.util.List;

public class StartUpShowDTO {

    @Tag(1)
    private String pkgName;

    @Tag(2)
    private int isCollect;

    @Tag(3)
    private int isGrade;

    @Tag(4)
    private int point;

    @Tag(5)
    private int trend;

    /**
     * A null list stays null after setting; no empty-list default is applied.
     */
    @Tag(6)
    private List<GameShowThreadDto> gameShowThreadList;

    @Tag(7)
    private boolean activityState;

    public List<GameShowThreadDto> getGameShowThreadList() {
        return gameShowThreadList;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsGrade() {
        return isGrade;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPoint() {
        return point;
    }

    public int getTrend() {
        return trend;
    }

    public boolean isActivityState() {
        return activityState;
    }

    public void setActivityState(boolean activityState) {
        this.activityState = activityState;
    }

    public void setGameShowThreadList(List<GameShowThreadDto> gameShowThreadList) {
        this.gameShowThreadList = gameShowThreadList;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsGrade(int isGrade) {
        this.isGrade = isGrade;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    @Override
    public String toString() {
        // Prints every field except gameShowThreadList.
        return "StartUpShowDTO{" +
                "pkgName='" + pkgName + '\'' +
                ", isCollect=" + isCollect +
                ", isGrade=" + isGrade +
                ", point=" + point +
                ", trend=" + trend +
                ", activityState=" + activityState +
                '}';
    }
}
