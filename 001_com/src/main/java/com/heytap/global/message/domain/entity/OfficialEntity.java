/*
 * Holds one official message category with its version-language key, top flag, type, icon, name
 * and attached message infos.
 */
package com.heytap.global.message.domain.entity;

import com.heytap.global.message.domain.dto.MessageInfoDto;

import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Objects;

@Getter
@Setter
public class OfficialEntity {
    private String id;

    private String versionLauKey;

    private int isTop;

    private int officialType;

    private String officialIcon;

    private String officialName;

    private List<MessageInfoDto> messageInfos;

    /**
     * The hash depends only on id, so a null id always gives 31. equals is not overridden, so hash
     * sets still keep distinct instances with equal ids apart.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
