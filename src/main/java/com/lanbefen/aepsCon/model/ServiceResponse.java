/*
 * Holds a service's active flag, a charge and a message as read by Gson. Each getter replaces a
 * missing (null) value with a default, so callers never see null.
 */
package com.lanbefen.aepsCon.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceResponse {
    @Expose
    @SerializedName("IsServiceActive")
    private Boolean isServiceActive;

    @Expose
    @SerializedName("Charge")
    private Double charge;

    @Expose
    @SerializedName("Message")
    private String message;

    public Double getCharge() {
        // An absent "Charge" reads as 0.0, so callers cannot tell it from a charge of 0.
        return charge==null?(double)0:charge;
    }

    public Boolean getIsServiceActive() {
        // A missing "IsServiceActive" counts as inactive.
        return isServiceActive==null?false:isServiceActive;
    }

    public String getMessage() {
        return message==null?"":message;
    }
}
