package com.lanbefen.aepsCon.model;

import b.c.b.v.a_2;
import b.c.b.v.c_2;

/**
 * Read-only, with no setters. userId is boxed, so it can be null and must be checked before
 * unboxing.
 */
public class RequestInfo {

    @a_2
    @c_2("RequestId")
    private String requestId;

    @a_2
    @c_2("UserId")
    private Integer userId;

    @a_2
    @c_2("UniqueRefNo")
    private String UniqueRefNo;

    public String getRequestId() {
        return requestId;
    }

    public String getUniqueRefNo() {
        return UniqueRefNo;
    }

    public Integer getUserId() {
        return userId;
    }
}
