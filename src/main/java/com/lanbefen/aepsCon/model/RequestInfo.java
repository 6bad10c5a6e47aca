/*
 * Carries identifiers that Gson reads from the keys "RequestId", "UserId" and "UniqueRefNo". The
 * getters return the raw fields, so a missing key reads as null.
 */
package com.lanbefen.aepsCon.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInfo {

    @Expose
    @SerializedName("RequestId")
    private String requestId;

    /**
     * Boxed Integer, so unboxing a missing userId into an int would throw.
     */
    @Expose
    @SerializedName("UserId")
    private Integer userId;

    @Expose
    @SerializedName("UniqueRefNo")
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
