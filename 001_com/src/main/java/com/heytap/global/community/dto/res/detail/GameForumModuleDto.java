package com.heytap.global.community.dto.res.detail;

/**
 * One forum module of a game's community (a tab of the community page).
 */
public class GameForumModuleDto {

    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
