/*
 * Lets the request report back a failure message, an error, or report data.
 */
package com.lanbefen.report.receivedCommission;

public interface ReceivedCommissionCallback {
    void onFailureResponse(String response);
    void onError(String error);
    void onDataResponse(String response);
}
