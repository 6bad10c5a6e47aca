package com.lanbefen.aepsCon.model;

import b.c.b.v.a_2;
import b.c.b.v.c_2;

/**
 * The getters never return null: a missing charge reads 0.0, a missing active flag reads false,
 * and a missing message reads "".
 */
public class ServiceResponse {
    @a_2
    @c_2("IsServiceActive")
    private Boolean isServiceActive;

    @a_2
    @c_2("Charge")
    private Double charge;

    @a_2
    @c_2("Message")
    private String message;

    public Double getCharge() {
        return charge==null?(double)0:charge;
    }

    public Boolean getIsServiceActive() {
        return isServiceActive==null?false:isServiceActive;
    }

    public String getMessage() {
        return message==null?"":message;
    }
}
