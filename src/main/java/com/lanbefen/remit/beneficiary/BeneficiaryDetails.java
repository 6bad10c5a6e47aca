/*
 * Holds one beneficiary as read from JSON by Gson, with each field bound to the key in its
 * SerializedName. There are no setters, so values come only from parsing, and a key missing from
 * the JSON leaves its field null.
 */
package com.lanbefen.remit.beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {

    @SerializedName("BeneID")
    @Expose
    private String beneId;
    @SerializedName("BeneName")
    @Expose
    private String beneName;
    @SerializedName("BeneNumber")
    @Expose
    private String beneNumber;
    @SerializedName("BeneAccNo")
    @Expose
    private String beneAccNo;
    @SerializedName("BeneBankName")
    @Expose
    private String beneBankName;
    @SerializedName("BeneIFSC")
    @Expose
    private String beneIfsc;


    public String getBeneId() {
        return beneId;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getBeneAccNo() {
        return beneAccNo;
    }

    public String getBeneBankName() {
        return beneBankName;
    }

    public String getBeneIfsc() {
        return beneIfsc;
    }

    public String getBeneNumber() {
        return beneNumber;
    }
}
