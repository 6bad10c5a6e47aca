/*
 * Sends the two commission-screen requests through ApiService and routes each reply to
 * CommissionPresenterImpl. Both calls are enqueued, so they return at once and the presenter hears
 * back in the callbacks. The public presenter field must be set before either request method is
 * called, because both callbacks use it directly. The two callbacks share the same status dispatch
 * and differ only in which presenter methods receive the success and failure bodies.
 */
package com.lanbefen.report.commissionStructure;

import com.lanbefen.api.ApiService;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommissionRemote {
    public CommissionPresenterImpl presenter = null;

    public void requestMembers(String data, String userInfo) {
        // The ApiService is created from the shared apiRetrofit instance on each call.
        Call<ApiResponse> callFetchStructure = ApiService.apiRetrofit.create(ApiService.class).getDownlineMembers(data, userInfo);
        callFetchStructure.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    AppLogger logger = new AppLogger();
                    // A non-200 reply has no body: it shows the no-data message and ends there.
                    if (response.code() != 200) {
                        presenter.showMessage(ErrorMessages.errorNoServerData);
                        return;
                    }
                    // The status is compared ignoring case, and a non-empty body is required. Any
                    // other combination, such as "SUCCESS" with an empty body, shows the status
                    // text itself.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        // This request returns downline members, so success goes to
                        // onMembersLoaded and not onStructureListLoaded.
                        presenter.onMembersLoaded(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        // FAILURE bodies are encrypted too. onRequestError decrypts them and shows
                        // the result as an error toast.
                        presenter.onRequestError(response.body().getBody());
                    } else {
                        presenter.showMessage(response.body().getStatus());
                    }
                } catch (Exception ex) {
                    // Exceptions while reading the reply, such as a null body, are printed, and
                    // the view gets no call.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // onFailure covers transport errors where no HTTP reply arrived. It logs the
                // throwable's message and always reports no internet.
                AppLogger logger = new AppLogger();
                logger.log("onFailure", t.getMessage());
                presenter.showMessage(ErrorMessages.errorNoInternet);
            }
        });
    }

    public void requestStructureForUser(String data, String userInfo) {

        // Success here goes to onStructureListLoaded and failure to onFailureResponse. Both report
        // through showMessage, which also dismisses progress.
        Call<ApiResponse> callFetchStructure = ApiService.apiRetrofit.create(ApiService.class).getDmrCommissionReport(data, userInfo);
        callFetchStructure.enqueue(new Callback<ApiResponse>() {


            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    AppLogger logger = new AppLogger();
                    if (response.code() != 200) {
                        presenter.showMessage(ErrorMessages.errorNoServerData);
                        return;
                    }
                    // The dispatch matches requestMembers: the same status and non-empty body
                    // checks, with the status text shown for anything else.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        presenter.onStructureListLoaded(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        presenter.onFailureResponse(response.body().getBody());
                    } else {
                        presenter.showMessage(response.body().getStatus());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onFailure", t.getMessage());
                presenter.showMessage(ErrorMessages.errorNoInternet);
            }
        });

    }
}
