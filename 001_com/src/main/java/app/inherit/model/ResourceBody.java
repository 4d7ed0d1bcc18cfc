/*
 * Message body holding one ResourceDto, serialized by protostuff under field tag 101.
 */
package app.inherit.model;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import app.protocol.BaseBody;
import io.protostuff.Tag;

public class ResourceBody extends BaseBody {
    @Tag(101)
    private ResourceDto dto;

    public ResourceDto getDto() {
        return dto;
    }

    public void setDto(ResourceDto resourceDto) {
        dto = resourceDto;
    }
}
