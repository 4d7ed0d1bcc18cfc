/*
 * Adds a generic data payload to ResultDto; data stays null until setData is called.
 */
package com.heytap.global.message.domain.common;

import com.oppo.cdo.common.domain.dto.ResultDto;

public class AbsResult<T> extends ResultDto {
    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
