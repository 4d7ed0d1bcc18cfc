/*
 * Wraps the list of package play-time entries sent in one request.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import java.util.List;

import javax.validation.Valid;

import javax.validation.constraints.NotNull;

public class PkgsPlayTimeDTO {

    @Tag(1)
    @Valid
    @NotNull
    private List<PkgNamePlayTimeDTO> pkgNamePlayTimeList;

    public List<PkgNamePlayTimeDTO> getPkgNamePlayTimeList() {
        return pkgNamePlayTimeList;
    }

    public void setPkgNamePlayTimeList(List<PkgNamePlayTimeDTO> pkgNamePlayTimeList) {
        this.pkgNamePlayTimeList = pkgNamePlayTimeList;
    }

    @Override
    public String toString() {
        return "PkgNamePlayTimesDTO{" +
                "pkgNamePlayTimeList=" + pkgNamePlayTimeList +
                '}';
    }
}
