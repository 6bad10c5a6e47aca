/*
 * Wraps one Retrofit insertComplaint call and reports its outcome through the public callback
 * field, which must be set before send.
 */
package com.lanbefen.request;

import com.lanbefen.api.ApiService;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raises a complaint with the complaint service. Its reply, success or failure, is an encrypted
 * message for onComplaintResponse; a transport error is a plain text for onRequestResult.
 */
public class AsyncRequest {
    public ResponseCallback callback;

    public void send(String request, String keydata) {
        ApiService.apiRetrofit.create(ApiService.class).insertComplaint(request, keydata).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse reply = response.body();
                // Unlike the commission request, the status is not read here. Only a 200 code with
                // a non-empty body counts as a reply; an empty body is treated as a wrong
                // response.
                if (response.code() != 200 || reply == null || reply.getBody() == null || reply.getBody().isEmpty()) {
                    callback.onRequestResult(ErrorMessages.errorWrongResponse);
                } else {
                    callback.onComplaintResponse(reply.getBody());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onRequestResult(ErrorMessages.errorNoInternet);
            }
        });
    }
}
