/*
 * Gson model holding the status and body strings of a reply; @Expose marks both fields for
 * serializers that require that annotation.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
