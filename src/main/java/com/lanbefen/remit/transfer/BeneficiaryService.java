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
 * and must be set before a request is made. validate and add report only through listener. update
 * and delete report results through api but report non-200 responses through listener.
 */
public class BeneficiaryService {

    public VerifyBeneficiaryCallback api;
    public BeneficiaryCallback listener;

    public BeneficiaryService(){
        listener = null;
        api = null;
    }

    /**
     * Returns at once, because the call is enqueued and the outcome arrives later on a callback.
     */
    public void validateBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
    {
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .verifyBeneficiary(encryptedRequest, encryptedUserInfo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    // Any HTTP code other than 200, including other 2xx codes, is reported as
                    // errorWrongResponse.
                    if(response.code() == 200)
                    {
                        String status = response.body().getStatus();

                        // Status is compared ignoring case, and a success or failure callback
                        // needs a non-empty body. With an empty body, even a "SUCCESS" status
                        // falls through to onError.
                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().body().equals(""))
                        {
                            listener.onPending(response.body().body());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().body().equals(""))
                        {
                            listener.onRejected(response.body().body());
                        }
                        else{
                            // The error passed here is the raw status string, not a message text.
                            listener.onError(response.body().getStatus());
                        }
                    }
                    else{
                        listener.onError(ErrorMessages.errorWrongResponse);
                    }
                }
                catch (Exception e) {
                    // A null body, a null status or an unset callback ends up here. The stack
                    // trace is printed and no callback fires, so the caller waits with no result.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onFailure" , t.getMessage());
                // This line is outside any try, so an unset listener throws on the callback
                // thread.
                listener.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }


    /**
     * Same status handling as validateBeneficiaryRequest, reported through onAddSuccess and
     * onAddFailure.
     */
    public void addBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
    {
        Call<ApiResponse> call = TransferApi.retrofit
                .create(TransferApi.class)
                .deleteBeneficiary(encryptedRequest, encryptedUserInfo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    AppLogger logger = new AppLogger();

                    if(response.code() == 200)
                    {
                        String status = response.body().getStatus();

                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().body().equals(""))
                        {
                            listener.onAddSuccess(response.body().body());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().body().equals(""))
                        {
                            listener.onAddFailure(response.body().body());
                        }
                        else{
                            listener.onError(response.body().getStatus());
                        }
                    }
                    else{
                        listener.onError(ErrorMessages.errorWrongResponse);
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
                listener.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }

    /**
     * The outcome of a 200 response goes to api, but a non-200 response goes to listener, so both
     * must be set.
     */
    public void updateBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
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

                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().body().equals(""))
                        {
                            api.onRetry(response.body().body());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().body().equals(""))
                        {
                            api.onTimeout(response.body().body());
                        }
                        else{
                            api.onError(response.body().getStatus());
                        }
                    }
                    else{
                        // This reports through listener, not api.
                        listener.onError(ErrorMessages.errorWrongResponse);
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
                // This line is outside any try, so api must be set or this throws.
                api.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }


    /**
     * The 200 outcomes go to api, the non-200 error goes to listener, and a transport failure goes
     * to api.
     */
    public void deleteBeneficiaryRequest(String encryptedRequest, String encryptedUserInfo)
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

                        if(status.equalsIgnoreCase("SUCCESS") && !response.body().body().equals(""))
                        {
                            api.onDeleteSuccess(response.body().body());
                        }
                        else if(status.equalsIgnoreCase("FAILURE") && !response.body().body().equals(""))
                        {
                            api.onDeleteFailure(response.body().body());
                        }
                        else{
                            api.onError(response.body().getStatus());
                        }
                    }
                    else{
                        listener.onError(ErrorMessages.errorWrongResponse);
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
                api.onError(ErrorMessages.errorWrongResponse);
            }
        });
    }
}
