/*
 * Holds one complaint row as Gson reads it from the complaint report reply. Each field is filled
 * from the JSON key in its SerializedName and stays null when the reply lacks that key, so every
 * getter can return null.
 */
package com.lanbefen.report.complaintReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One of the user's complaints with its state. */
public class ComplaintItem {
    @Expose
    @SerializedName("ComplaintID")
    private String complaintId;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Status")
    private String status;

    public String getComplaintId() {
        return complaintId;
    }

    public String getDate() {
        return date;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
