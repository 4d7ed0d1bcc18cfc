package com.heytap.global.community.dto.res.toolBox;

import com.heytap.global.community.dto.res.UserDto;

import io.protostuff.Tag;

/**
 * A tool box entry that shows a forum thread: its id and its author.
 */
public class ToolBoxThreadDto extends ToolBoxBaseDto {
    @Tag(7)
    private long tid;
    @Tag(8)
    private UserDto userDto;

    public long getTid() {
        return tid;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }
}
