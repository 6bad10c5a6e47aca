/*
 * Gson model of a downline member from the Name, MemberID and Mobile keys; its toString builds the
 * text the suggestion list uses.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A member of the user's downline, offered in the member box of the commission structure. */
public class MemberSuggestion {
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("MemberID")
    private Integer memberId;
    @Expose
    @SerializedName("Mobile")
    private String mobile;

    public String getName() {
        return name;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    /** What the suggestion box shows and matches typed text against. */
    @Override
    public String toString() {
        // Fields are joined with single spaces, and a missing value prints as "null", so a member
        // without a mobile shows its name, its id and "null".
        return name + " " + memberId + " " + mobile;
    }
}
