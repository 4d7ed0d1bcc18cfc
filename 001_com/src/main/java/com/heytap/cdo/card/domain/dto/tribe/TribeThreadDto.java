/*
 * Extends a thread with a board, images, related apps and resources, an action type and parameter,
 * a praise count, and two maps. Its own fields use protostuff tags 50 to 58, and the accessors
 * store and return the given objects without copying.
 */
package com.heytap.cdo.card.domain.dto.tribe;

import com.heytap.cdo.card.domain.dto.AbstractResourceDto;
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;
import com.heytap.cdo.common.domain.dto.AppInheritDto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class TribeThreadDto extends ThreadDto {
    
    @Tag(50)
    private TribeBoardDto board;
    
    @Tag(51)
    private List<String> imgs;
    
    @Tag(52)
    private List<AppInheritDto> relatedApps;
    
    /**
     * Elements are typed as the abstract resource base, so the list can hold any of its subclasses
     * side by side.
     */
    @Tag(53)
    private List<AbstractResourceDto> relatedRes;
    
    @Tag(54)
    private String actionType;
    
    @Tag(55)
    private String actionParam;
    
    @Tag(56)
    private int praiseNum;
    
    /**
     * Protected and without accessors in this class, so only subclasses and code in the same
     * package can read or fill it; its values are untyped Objects, unlike the String values of
     * stat.
     */
    @Tag(57)
    protected Map<String, Object> ext;

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public TribeBoardDto getBoard() {
        return board;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public List<AppInheritDto> getRelatedApps() {
        return relatedApps;
    }

    public List<AbstractResourceDto> getRelatedRes() {
        return relatedRes;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBoard(TribeBoardDto board) {
        this.board = board;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRelatedApps(List<AppInheritDto> relatedApps) {
        this.relatedApps = relatedApps;
    }

    public void setRelatedRes(List<AbstractResourceDto> relatedRes) {
        this.relatedRes = relatedRes;
    }
    
    

    /**
     * A string-to-string map, declared after the accessors yet serialized by its tag number like
     * the fields above.
     */
    @Tag(58)
    private Map<String, String> stat;

    public Map<String, String> getStat() {
        return stat;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }
}
