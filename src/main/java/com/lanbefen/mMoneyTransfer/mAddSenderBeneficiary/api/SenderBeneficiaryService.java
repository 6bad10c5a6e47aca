/*
 * Wraps five TransferApi calls. Each method creates the service from the shared
 * TransferApi.retrofit, queues the call, and sorts the reply in a fixed order: first the HTTP
 * code, then the status together with whether the body is empty. The only state is the two public
 * listener fields. They are read when a reply arrives, not when the call is made, so a listener
 * set in between receives the reply.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferApi;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends beneficiary and OTP requests and turns each ApiResponse into a listener call. Set
 * addListener before addBeneficiary, registerSender, getBankDetails or confirmBeneficiary, and set
 * verifyListener before verifyBeneficiary; both start out null. On Android, Retrofit runs these
 * callbacks on the main thread, so listeners may update views.
 */
public class SenderBeneficiaryService {

    /**
     * Receives the results of addBeneficiary, registerSender, getBankDetails and
     * confirmBeneficiary. It must still be set when each reply arrives.
     */
    public AddBeneficiaryCallback addListener = null;
    /**
     * Receives only the OTP result from verifyBeneficiary.
     */
    public VerifyBeneficiaryCallback verifyListener = null;

    /**
     * Posts through addBeneficiary. HTTP 200 with status SUCCESS and a non-empty body calls
     * onAddSuccess with the body. FAILURE with a non-empty body calls onFailure. Any other status,
     * or an empty body, calls onError with the raw status text.
     */
    public void addBeneficiary(String request, String keydata) {


        // A new service proxy is created on each call. enqueue returns at once and the reply
        // arrives later on a callback.
        TransferApi.retrofit.create(TransferApi.class).addBeneficiary(request, keydata)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        // Any exception in the checks below, such as a null body, is caught and
                        // printed, and the reply is then dropped without any listener call.
                        try {
                            final AppLogger logger = new AppLogger();
                            int code = response.code();
                            // Any code other than 200 is reported with the generic wrong-response
                            // message instead of server text.
                            if (code != 200) {
                                addListener.onError(ErrorMessages.errorWrongResponse);
                                return;
                            }

                            // Status is compared ignoring case, so "success" also matches. For
                            // example, status "SUCCESS" with body "" falls through to the else
                            // branch and reports onError("SUCCESS").
                            if (((response.body().getStatus().equalsIgnoreCase("SUCCESS")) && !(response.body().getBody().equals("")))) {
                                // return ends handling here. The FAILURE branch below has no
                                // return, but nothing follows the if-else chain, so it ends the
                                // same way.
                                addListener.onAddSuccess(response.body().getBody());
                                return;
                            } else if (((response.body().getStatus().equalsIgnoreCase("FAILURE")) && !(response.body().getBody().equals("")))) {
                                // Example: status "failure" with body "Invalid account" calls
                                // onFailure("Invalid account").
                                addListener.onFailure(response.body().getBody());
                            } else {
                                addListener.onError(response.body().getStatus());
                                return;
                            }


                        } catch (Exception t) {

                            // The stack trace goes to standard error, not through AppLogger.
                            t.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ApiResponse> call, Throwable t) {

                        AppLogger logger = new AppLogger();
                        // Here the throwable is not logged; only the generic message reaches the
                        // listener.
                        addListener.onError(ErrorMessages.errorWrongResponse);

                    }
                });

    }


    /**
     * Posts through senderRegistration and maps outcomes to addListener exactly as addBeneficiary
     * does. Transport failures are also logged.
     */
    public void registerSender(String request, String keydata) {


        // Same outcomes and the same listener as addBeneficiary. The callbacks alone do not tell
        // the screen whether a registration or an addition replied.
        TransferApi.retrofit.create(TransferApi.class).senderRegistration(request, keydata)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {
                            final AppLogger logger = new AppLogger();
                            int code = response.code();
                            if (code != 200) {
                                addListener.onError(ErrorMessages.errorWrongResponse);
                                return;
                            }

                            if (((response.body().getStatus().equalsIgnoreCase("SUCCESS")) && !(response.body().getBody().equals("")))) {
                                addListener.onAddSuccess(response.body().getBody());
                                return;
                            } else if (((response.body().getStatus().equalsIgnoreCase("FAILURE")) && !(response.body().getBody().equals("")))) {
                                addListener.onFailure(response.body().getBody());
                            } else {
                                addListener.onError(response.body().getStatus());
                                return;
                            }


                        } catch (Exception t) {

                            t.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ApiResponse> call, Throwable t) {

                        AppLogger logger = new AppLogger();
                        // t.getMessage can be null, and AppLogger then logs the text "null".
                        logger.log("onFailure", t.getMessage());
                        addListener.onError(ErrorMessages.errorWrongResponse);

                    }
                });

    }

    /**
     * Posts through getBankDetails. HTTP 200 with SUCCESS and a non-empty body calls
     * onBanksReceived with that body; another code or a transport failure calls onError with the
     * generic message.
     */
    public void getBankDetails(String request, String keydata) {


        TransferApi.retrofit.create(TransferApi.class).getBankDetails(request, keydata)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {
                            AppLogger logger = new AppLogger();
                            int code = response.code();
                            if (code != 200) {
                                addListener.onError(ErrorMessages.errorWrongResponse);
                                return;
                            }

                            // At HTTP 200, any status other than SUCCESS, or SUCCESS with an empty
                            // body, ends here with no listener call.
                            if (((response.body().getStatus().equalsIgnoreCase("SUCCESS")) && !(response.body().getBody().equals("")))) {
                                addListener.onBanksReceived(response.body().getBody());
                            }
                        } catch (Exception t) {

                            // A null body or listener here is printed, and no callback follows.
                            t.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ApiResponse> call, Throwable t) {

                        AppLogger logger = new AppLogger();
                        logger.log("onFailure", t.getMessage());
                        // The generic message is sent whatever the cause of the failure.
                        addListener.onError(ErrorMessages.errorWrongResponse);
                    }
                });
    }

    /**
     * Posts through verifyBeneficiary but reports to addListener. SUCCESS with a non-empty body
     * calls onVerifyAccountResponse, FAILURE with one calls onVerifyAccountFailure, and anything
     * else calls onError with the status text.
     */
    public void confirmBeneficiary(String request, String keydata) {


        // Calls the TransferApi verifyBeneficiary endpoint. This class's own verifyBeneficiary
        // method calls passOtp instead.
        TransferApi.retrofit.create(TransferApi.class).verifyBeneficiary(request, keydata)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {
                            final AppLogger logger = new AppLogger();
                            int code = response.code();
                            if (code != 200) {
                                addListener.onError(ErrorMessages.errorWrongResponse);
                                return;
                            }

                            // Example: SUCCESS with a non-empty body goes to
                            // onVerifyAccountResponse; SUCCESS with an empty body goes to
                            // onError("SUCCESS").
                            if (((response.body().getStatus().equalsIgnoreCase("SUCCESS")) && !(response.body().getBody().equals("")))) {
                                addListener.onVerifyAccountResponse(response.body().getBody());
                                return;
                            } else if (((response.body().getStatus().equalsIgnoreCase("FAILURE")) && !(response.body().getBody().equals("")))) {
                                addListener.onVerifyAccountFailure(response.body().getBody());
                            } else {
                                addListener.onError(response.body().getStatus());
                                return;
                            }


                        } catch (Exception t) {

                            // As in the other methods, a caught exception is only printed, and the
                            // listener gets no call.
                            t.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(
                            Call<ApiResponse> call, Throwable t) {

                        AppLogger logger = new AppLogger();
                        // The throwable is dropped and only the generic message is passed on.
                        addListener.onError(ErrorMessages.errorWrongResponse);

                    }
                });
    }

    /**
     * Posts through passOtp and reports to verifyListener. SUCCESS calls onSuccess, FAILURE calls
     * onVerifyFailure, and any other status or an empty body calls onError with the status; a code
     * other than 200 calls onError with the generic wrong-response message.
     */
    public void verifyBeneficiary(String request, String keydata) {

        // Reports to verifyListener rather than addListener, so a screen that set only addListener
        // gets no call for the OTP result.
        TransferApi.retrofit.create(TransferApi.class).passOtp(request, keydata)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {
                            final AppLogger logger = new AppLogger();
                            int code = response.code();
                            if (code != 200) {
                                verifyListener.onError(ErrorMessages.errorWrongResponse);
                                return;
                            }

                            // The same rule applies here: SUCCESS with an empty body falls through
                            // to onError with the status text.
                            if (((response.body().getStatus().equalsIgnoreCase("SUCCESS")) && !(response.body().getBody().equals("")))) {

                                // No return follows, and none is needed, because the if-else chain
                                // is the last statement in the try.
                                verifyListener.onSuccess(response.body().getBody());

                            } else if (((response.body().getStatus().equalsIgnoreCase("FAILURE")) && !(response.body().getBody().equals("")))) {
                                verifyListener.onVerifyFailure(response.body().getBody());
                            } else {

                                verifyListener.onError(response.body().getStatus());
                                return;
                            }

                        } catch (Exception t) {

                            // A null body or a null verifyListener is caught here and only
                            // printed.
                            t.printStackTrace();
                        }
                    }

                    // A transport failure, such as no connection or a parse error, calls onError
                    // with the generic message.
                    @Override
                    public void onFailure(
                            Call<ApiResponse> call, Throwable t) {

                        AppLogger logger = new AppLogger();
                        verifyListener.onError(ErrorMessages.errorWrongResponse);


                    }
                });
    }
}
