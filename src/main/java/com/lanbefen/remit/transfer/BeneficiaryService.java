/*
 * Each method builds a Retrofit call through TransferApi.retrofit and returns at once; the outcome
 * arrives later in an anonymous Callback. All four methods map replies the same way. HTTP 200 with
 * status SUCCESS and a non-empty body passes that body string to the success method, and FAILURE
 * with a non-empty body goes to the failure method. Any other status goes to the error method with
 * the status text, while non-200 codes and transport failures give errorWrongResponse.
 */
package com.lanbefen.remit.transfer;

import com.lanbefen.logging.AppLogger;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.VerifyBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.network.TransferApi;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.remit.core.BeneficiaryCallback;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends beneficiary requests and reports each outcome through api or listener. Both start as null
 * and must be set before a request is made. validate and resend report through api, select and
 * delete through listener.
 */
public class BeneficiaryService {

    public VerifyBeneficiaryCallback api;
    public BeneficiaryCallback listener;

    public BeneficiaryService(){
        listener = null;
        api = null;
    }

    public void validateBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
    {
        // A new service proxy is created from the shared Retrofit instance on every call.
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .verifyBeneficiary(encryptedRequest, encryptedUserInfo);

        // enqueue runs the request asynchronously, so this method returns before any callback
        // fires.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    // Only 200 counts as a reply to read; another code, even 201, goes to onError
                    // with errorWrongResponse.
                    if(response.code() == 200)
                    {
                        // A null body throws here and is caught below, so no callback is made.
                        String status = response.body().getStatus();

                        // Matching ignores case, so success also matches. SUCCESS with an empty
                        // body falls through to onError.
                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            api.onVerifyAccountResponse(response.body().getBody());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            api.onVerifyAccountFailure(response.body().getBody());
                        }
                        else{
                            // The status text itself becomes the error message, for example
                            // SUCCESS when the body was empty.
                            api.onError(response.body().getStatus());
                        }
                    }
                    else{
                        api.onError(ErrorMessages.errorWrongResponse);
                    }
                }
                catch (Exception e) {
                    // Only printed, so any exception here, including one from a null status or an
                    // unset api, leaves the caller without a result.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                // Logs the transport error's message before reporting the generic error.
                logger.log("onFailure" , t.getMessage());
                // This line is outside any try, so an unset api throws on the callback thread.
                api.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }


    /**
     * Same status handling as validateBeneficiaryRequest, reported through
     * handleDeleteSuccess and handleDeleteFailure.
     */
    public void deleteBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
    {
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .deleteBeneficiary(encryptedRequest, encryptedUserInfo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    // The same 200-only rule as in validation applies before the status is read.
                    if(response.code() == 200)
                    {
                        String status = response.body().getStatus();

                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            listener.handleDeleteSuccess(response.body().getBody());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            listener.handleDeleteFailure(response.body().getBody());
                        }
                        else{
                            // A SUCCESS or FAILURE reply with an empty body reaches onRequestError
                            // with just that status word.
                            listener.onRequestError(response.body().getStatus());
                        }
                    }
                    else{
                        listener.onRequestError(ErrorMessages.errorWrongResponse);
                    }
                }
                catch (Exception e) {
                    // An exception from an unset listener or a null body is caught here and only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onFailure" , t.getMessage());
                // This call is outside any try, so listener must be set before the request is
                // made.
                listener.onRequestError(ErrorMessages.errorWrongResponse);
            }
        });
    }

    /**
     * Every outcome goes to api.
     */
    public void resendOtpRequest(String encryptedRequest, String encryptedUserInfo)
    {
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .resendOtp(encryptedRequest, encryptedUserInfo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    if(response.code() == 200)
                    {
                        String status = response.body().getStatus();

                        // A FAILURE reply with a body goes to onResendFailure, and both branches
                        // pass the body unchanged.
                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            api.onResendResponse(response.body().getBody());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            api.onResendFailure(response.body().getBody());
                        }
                        else{
                            // Any other status, or an empty body, reports the status text through
                            // onError.
                            api.onError(response.body().getStatus());
                        }
                    }
                    else{
                        api.onError(ErrorMessages.errorWrongResponse);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onFailure" , t.getMessage());
                // This call is outside any try, so api must be set before the request is made.
                api.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }


    /**
     * Every outcome goes to listener.
     */
    public void selectBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
    {
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .selectBeneficiary(encryptedRequest, encryptedUserInfo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    if(response.code() == 200)
                    {
                        String status = response.body().getStatus();

                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            // The body is passed on as a string; it is not parsed into
                            // SenderDetails here.
                            listener.handleSenderDetails(response.body().getBody());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            listener.handleSenderDetailsFailure(response.body().getBody());
                        }
                        else{
                            // Unmatched statuses reach onRequestError with the raw status text.
                            listener.onRequestError(response.body().getStatus());
                        }
                    }
                    else{
                        listener.onRequestError(ErrorMessages.errorWrongResponse);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onFailure" , t.getMessage());
                // As in the other methods, a transport failure gives errorWrongResponse, and
                // listener must already be set.
                listener.onRequestError(ErrorMessages.errorWrongResponse);
            }
        });
    }
}
