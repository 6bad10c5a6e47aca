/*
 * Holds one commission slab as Gson parses it from the decrypted structure reply: an amount range,
 * plus a fixed and a flexible value for each of four roles.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {

    @SerializedName("FromAmount")
    @Expose
    private Double fromAmount;
    @SerializedName("ToAmount")
    @Expose
    private Double toAmount;
    /**
     * The Fix and Flexi values come in pairs per role. CommissionAdapter shows each pair side by
     * side in that role's panel, with the range from fromAmount to toAmount above them.
     */
    @SerializedName("RetailerFixRs")
    @Expose
    private Double retailerFixRs;
    @SerializedName("RetailerFlexi")
    @Expose
    private Double retailerFlexi;
    @SerializedName("RetailerCashbackFixRs")
    @Expose
    private Double retailerCashbackFixRs;
    @SerializedName("RetailerCashbackFlexi")
    @Expose
    private Double retailerCashbackFlexi;
    @SerializedName("DistributorFixRs")
    @Expose
    private Double distributorFixRs;
    @SerializedName("DistributorFlexi")
    @Expose
    private Double distributorFlexi;
    @SerializedName("SuperDistributorFixRs")
    @Expose
    private Double superDistributorFixRs;
    @SerializedName("SuperDistributorFlexi")
    @Expose
    private Double superDistributorFlexi;

    /**
     *
     * @return
     * The distributorFixRs
     */
    public Double getDistributorFixRs() {
        return distributorFixRs;
    }



    /**
     *
     * @return
     * The distributorFlexi
     */
    public Double getDistributorFlexi() {
        return distributorFlexi;
    }


    /**
     *
     * @return
     * The fromAmount
     */
    public Double getFromAmount() {
        return fromAmount;
    }



    /**
     *
     * @return
     * The retailerCashbackFixRs
     */
    public Double getRetailerCashbackFixRs() {
        return retailerCashbackFixRs;
    }



    /**
     *
     * @return
     * The retailerCashbackFlexi
     */
    public Double getRetailerCashbackFlexi() {
        return retailerCashbackFlexi;
    }



    /**
     *
     * @return
     * The retailerFixRs
     */
    public Double getRetailerFixRs() {
        return retailerFixRs;
    }



    /**
     *
     * @return
     * The retailerFlexi
     */
    public Double getRetailerFlexi() {
        return retailerFlexi;
    }



    /**
     *
     * @return
     * The superDistributorFixRs
     */
    public Double getSuperDistributorFixRs() {
        return superDistributorFixRs;
    }




    /**
     *
     * @return
     * The superDistributorFlexi
     */
    public Double getSuperDistributorFlexi() {
        return superDistributorFlexi;
    }



    /**
     *
     * @return
     * The toAmount
     */
    public Double getToAmount() {
        return toAmount;
    }





}
