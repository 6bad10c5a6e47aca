/*
 * Two outcomes of a complaint request: plain text or an encrypted reply.
 */
package com.lanbefen.request;

public interface ResponseCallback {
    /** A text to show as it is. */
    void onRequestResult(String result);

    /** The service's reply, still encrypted. */
    void onComplaintResponse(String response);
}
