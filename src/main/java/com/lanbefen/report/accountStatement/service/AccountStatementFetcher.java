package com.lanbefen.report.accountStatement.service;

import com.lanbefen.api.ApiService;
import com.lanbefen.log.AppLogger;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import h.b_2;
import h.d_2;
import h.r;

public class AccountStatementFetcher {

    /**
     * Must be set before fetchStatement is called; both callbacks call it without a null check.
     */
    public StatementView view = null;

    public void fetchStatement(String fromDate, String toDate) {

        b_2<ApiResponse> param = ApiService.retrofit.a(ApiService.class).getAccountStatement(fromDate, toDate);

        param.a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {

                try {
                    AppLogger logger = new AppLogger();
                    // Any non-200 HTTP status is reported as a connection error
                    if (response.b() != 200) {
                        view.showError(ErrorMessages.errorNoInternet);
                        return;
                    }

                    // SUCCESS or FAILURE with a non-empty message goes to the matching view
                    // method. Any other status, or an empty message, shows the status text as an
                    // error. Status matching ignores case.
                    if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getMessage().equals("")) {
                        view.showStatement(response.a().getMessage());
                    } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getMessage().equals("")) {
                        view.showFailure(response.a().getMessage());
                    } else {
                        view.showError(response.a().getStatus());
                    }
                } catch (Exception e) {
                    // Exceptions from the branches above are only printed; in that case the view
                    // gets no callback.
                    e.printStackTrace();
                }

            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                // Handler that receives the Throwable: it logs the message and shows the generic
                // no-internet text.
                AppLogger logger = new AppLogger();
                logger.log("onFailure", t.getMessage());
                view.showError(ErrorMessages.errorNoInternet);

            }
        });
    }

}
