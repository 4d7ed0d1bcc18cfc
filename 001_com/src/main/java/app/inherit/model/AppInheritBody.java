/*
 * Message body with an AppInheritDto and an int source type; protostuff tags 121 and 122 fix their
 * serialized field numbers, so changing them breaks reading existing encoded data.
 */
package app.inherit.model;

import com.heytap.cdo.common.domain.dto.AppInheritDto;

import app.protocol.BaseBody;
import io.protostuff.Tag;

public class AppInheritBody extends BaseBody {
    @Tag(121)
    private AppInheritDto dto;
    @Tag(122)
    private int sourceType;

    public AppInheritDto getDto() {
        return dto;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setDto(AppInheritDto appInheritDto) {
        dto = appInheritDto;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
