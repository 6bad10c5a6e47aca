/*
 * Sends transfer, report, receipt and status requests through TransferApi and turns each
 * asynchronous reply into a call on one of three listener objects held in public fields. Every
 * method builds a fresh proxy, enqueues the call, and sorts the outcome the same way in its
 * callback: HTTP 200 with status SUCCESS or FAILURE and a non-empty body hands on the body, and
 * everything else becomes an error string. transfer reports to listener, getReport and checkStatus
 * report to reportListener, and getReceipt reports to receiptListener.
 */
package com.lanbefen.mMoneyTransfer.mMoneyTransfer.network;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.report.moneyTransferReport.MoneyTransferPresenter;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.ReceiptPresenterImpl;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRepository {

    /**
     * Must be assigned before a transfer reply arrives, because it is read inside the callback
     * rather than captured when transfer is called.
     */
    public TransferCallback listener = null;
    /**
     * Receives the outcomes of both getReport and checkStatus; errors from either arrive through
     * onReportError, so the callback does not show which request produced them.
     */
    public MoneyTransferPresenter reportListener = null;
    /**
     * Receives getReceipt outcomes only.
     */
    public ReceiptPresenterImpl receiptListener = null;

    // A SUCCESS or FAILURE status with a non-empty body carries the payload; anything else is reported as an error
    public void transfer(String requestEncrypted, String keyData) {

        // A new proxy is created on each call, and both arguments are passed on unchanged as the
        // Request and Keydata query values.
        Call<ApiResponse> call = TransferApi.retrofit.create(TransferApi.class)
                .transfer(requestEncrypted, keyData);

        // enqueue returns at once and runs the request on OkHttp threads; on Android, Retrofit
        // delivers onResponse and onFailure on the main thread, so listener methods may update
        // views directly.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // The catch also covers exceptions thrown inside a listener method, so a listener
                // that throws from onTransferResponse then receives onTransferError as well.
                try {
                    AppLogger logger = new AppLogger();
                    // Only HTTP 200 is parsed; any other code is passed on as errorWrongResponse,
                    // as is a reply whose body or its status or body fields are null.
                    if (response.code() == 200) {
                        // equalsIgnoreCase means a status of "success" or "Success" also takes
                        // this branch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getBody().equals("")) {
                                listener.onTransferResponse(response.body().getBody());
                            } else {
                                // An empty body under SUCCESS is reported with the status word
                                // itself as the message, so the listener receives the text
                                // "SUCCESS" as an error.
                                listener.onTransferError(response.body().getStatus());
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                            if (!response.body().getBody().equals("")) {
                                listener.onTransferFailure(response.body().getBody());
                            } else {
                                listener.onTransferError(response.body().getStatus());
                            }
                        } else {
                            // Any other status, for example "PENDING", is forwarded word for word
                            // as the error text rather than mapped to a fixed message.
                            listener.onTransferError(response.body().getStatus());
                        }
                    } else {
                        // Codes such as 201 or 204 also land here, even though they are successful
                        // HTTP responses.
                        listener.onTransferError(ErrorMessages.errorWrongResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onTransferError(ErrorMessages.errorWrongResponse);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached when no HTTP reply is obtained or it cannot be converted into an
                // ApiResponse, which includes the 80-second timeouts on the shared client; only
                // the exception message is logged, and the listener sees the same
                // errorWrongResponse text as for a bad HTTP code.
                AppLogger logger = new AppLogger();
                logger.log("onFailure", t.getMessage());
                listener.onTransferError(ErrorMessages.errorWrongResponse);
            }
        });
    }

    /**
     * Follows the same outcome rules as transfer, but each 200 branch also logs the body under a
     * tag whose last letter names the branch: S for success, F for failure, E for the error cases.
     */
    public void getReport(String requestEncrypted, String keyData) {
        Call<ApiResponse> call = TransferApi.retrofit.create(TransferApi.class)
                .moneyTransferReport(requestEncrypted, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    AppLogger logger = new AppLogger();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReportBodyS", response.body().getBody());
                                reportListener.onReportResponse(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReportBodyE", response.body().getBody());
                                reportListener.onReportError(response.body().getStatus());
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReportBodyF", response.body().getBody());
                                reportListener.onReportFailure(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReportBodyE", response.body().getBody());
                                reportListener.onReportError(response.body().getStatus());
                            }
                        } else {
                            logger.log("onResponseTxReportBodyE", response.body().getBody());
                            reportListener.onReportError(response.body().getStatus());
                        }
                    } else {
                        // Non-200 replies are not logged here, unlike the branches above.
                        reportListener.onReportError(ErrorMessages.errorWrongResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    reportListener.onReportError(ErrorMessages.errorWrongResponse);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onTxReportFailure", t.getMessage());
                reportListener.onReportError(ErrorMessages.errorWrongResponse);
            }
        });
    }

    /**
     * Mirrors getReport for the receipt endpoint, with its own log tags; every outcome goes to
     * receiptListener, which must be set before the reply arrives.
     */
    public void getReceipt(String requestEncrypted, String keyData) {
        Call<ApiResponse> call = TransferApi.retrofit.create(TransferApi.class)
                .transactionReceipt(requestEncrypted, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    AppLogger logger = new AppLogger();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReceiptBodyS", response.body().getBody());
                                // Only this branch and the FAILURE branch with a non-empty body
                                // hand the server payload on; every other path sends a status word
                                // or errorWrongResponse.
                                receiptListener.onReceiptResponse(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReceiptBodyE", response.body().getBody());
                                receiptListener.onReceiptError(response.body().getStatus());
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReceiptBodyF", response.body().getBody());
                                receiptListener.onReceiptFailure(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReceiptBodyE", response.body().getBody());
                                receiptListener.onReceiptError(response.body().getStatus());
                            }
                        } else {
                            logger.log("onResponseTxReceiptBodyE", response.body().getBody());
                            receiptListener.onReceiptError(response.body().getStatus());
                        }
                    } else {
                        receiptListener.onReceiptError(ErrorMessages.errorWrongResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    receiptListener.onReceiptError(ErrorMessages.errorWrongResponse);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                logger.log("onResponseTxReceiptFailure", t.getMessage());
                receiptListener.onReceiptError(ErrorMessages.errorWrongResponse);
            }
        });
    }

    /**
     * Queries a transaction's status but reuses reportListener and the report log tags, so its log
     * entries look like those of getReport; only the success and failure payloads use
     * status-specific callbacks.
     */
    public void checkStatus(String requestEncrypted, String keyData) {
        Call<ApiResponse> call = TransferApi.retrofit.create(TransferApi.class)
                .checkTransactionStatus(requestEncrypted, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    AppLogger logger = new AppLogger();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReportBodyS", response.body().getBody());
                                // onStatusResponse, rather than onReportResponse, lets the
                                // presenter tell a status payload apart from a report payload.
                                reportListener.onStatusResponse(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReportBodyE", response.body().getBody());
                                // Errors share onReportError with getReport, so an empty body here
                                // looks the same to the presenter as one on the report request.
                                reportListener.onReportError(response.body().getStatus());
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                            if (!response.body().getBody().equals("")) {
                                logger.log("onResponseTxReportBodyF", response.body().getBody());
                                reportListener.onStatusFailure(response.body().getBody());
                            } else {
                                logger.log("onResponseTxReportBodyE", response.body().getBody());
                                reportListener.onReportError(response.body().getStatus());
                            }
                        } else {
                            logger.log("onResponseTxReportBodyE", response.body().getBody());
                            reportListener.onReportError(response.body().getStatus());
                        }
                    } else {
                        reportListener.onReportError(ErrorMessages.errorWrongResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    reportListener.onReportError(ErrorMessages.errorWrongResponse);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                AppLogger logger = new AppLogger();
                // Logs under the same onTxReportFailure tag as getReport, so the log alone does
                // not show which of the two requests failed.
                logger.log("onTxReportFailure", t.getMessage());
                reportListener.onReportError(ErrorMessages.errorWrongResponse);
            }
        });
    }
}
