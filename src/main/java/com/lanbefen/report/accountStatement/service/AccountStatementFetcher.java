/*
 * Requests an account statement for a from/to date range and hands the outcome to the
 * StatementView held in the public view field. Retrofit enqueues the call, so the reply arrives
 * later in the callback rather than during fetchStatement. There, the HTTP code and the reply's
 * status string choose between showStatement, showFailure and showError. Every path ends in
 * exactly one view call, including a request that could not be built.
 */
package com.lanbefen.report.accountStatement.service;

import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class AccountStatementFetcher {

    /**
     * Must be set before fetchStatement is called and stay set until the reply arrives, because
     * each outcome calls it.
     */
    public StatementView view = null;

    public void fetchStatement(String fromDate, String toDate) {

        Call<ApiResponse> statementCall;
        try {
            // The dates travel as the encrypted Request {"Date","ToDate"}, beside the encrypted
            // user info as Keydata, as every other report sends them.
            JSONObject request = new JSONObject();
            request.put("Date", fromDate);
            request.put("ToDate", toDate);
            statementCall = ApiService.apiRetrofit.create(ApiService.class).getAccountStatement(
                    new AesCipher().encrypt(request.toString()), new UserInfoEncryptor().getEncryptedUserInfo());
        } catch (Exception e) {
            // If encrypting or creating the call throws, nothing is sent and the no-data message
            // is shown instead.
            view.showError(ErrorMessages.errorNoServerData);
            return;
        }

        statementCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    AppLogger logger = new AppLogger();
                    // Any non-200 HTTP status is reported as a connection error
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.errorNoInternet);
                        return;
                    }

                    // Status is matched ignoring case. A SUCCESS or FAILURE reply with an empty
                    // body falls to the last branch, which shows the status text itself; for
                    // example, an empty SUCCESS reply displays "SUCCESS" as the error.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        view.showStatement(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        view.showFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    // A reply without a body, status or message ends in the no-data message.
                    e.printStackTrace();
                    view.showError(ErrorMessages.errorNoServerData);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                // Reached when no usable HTTP reply came back, for example with no connection. The
                // throwable's message is logged before the user sees the no-internet message.
                logger.log("onFailure", t.getMessage());
                view.showError(ErrorMessages.errorNoInternet);

            }
        });
    }

}
