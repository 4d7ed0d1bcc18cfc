/*
 * Response that pairs AbsResponse's status with one payload in data, tagged 10. Constructors
 * without a payload leave data null, and the payload-only constructor sets the SUCCESS status
 * before storing the payload.
 */
package com.heytap.global.community.domain.scaffold;

import com.heytap.global.community.domain.commons.ResStatusEnum;

import io.protostuff.Tag;

public class SimpleResponse<T> extends AbsResponse {

    @Tag(10)
    private T data;

    public SimpleResponse() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed; the status fields held by AbsResponse do not appear.
        return "SimpleResponse{" +
                "data=" + data +
                '}';
    }

    public SimpleResponse(int errno, String msg) {
        super(errno, msg);
    }

    public SimpleResponse(ResStatusEnum status) {
        super(status);
    }

    public SimpleResponse(int errno, String msg, T data) {
        super(errno, msg);
        this.data = data;
    }

    public SimpleResponse(ResStatusEnum status, T data) {
        super(status);
        this.data = data;
    }

    public SimpleResponse(T data) {
        this(ResStatusEnum.SUCCESS);
        this.data = data;
    }
}
