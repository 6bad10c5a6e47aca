/*
 * A Volley request that skips body parsing. parseNetworkResponse wraps the raw NetworkResponse
 * with a cache entry built from its headers, and deliverResponse passes it to the listener on
 * Volley's delivery thread. Failures go to the error listener given to the base constructor.
 */
package com.solnonia.minkspayaepslibrary;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A request whose reply is handed over as received (status, headers and raw bytes). Callers
 * override getHeaders and getParams; the params go as a form body.
 */
public class BytesRequest extends Request<NetworkResponse> {
    private final Response.Listener<NetworkResponse> listener;

    public BytesRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
