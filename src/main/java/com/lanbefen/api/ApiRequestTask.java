/*
 * Maps a request type to one ApiService endpoint, sends the encrypted Request and Keydata with
 * Retrofit, and routes the reply to the receiver that the caller stored in the public fields
 * before calling execute. The receiver fields are checked by runtime type in a fixed order, and
 * only the first match is notified: callback outranks listener, which outranks the day report and
 * last transaction presenters. Some receivers are told that loading has started before the call is
 * enqueued. Afterwards, deliver handles a 200 reply that has a body and passes that body on
 * unchanged, while fail handles transport errors and empty replies.
 */
package com.lanbefen.api;

import com.lanbefen.addComplaint.ComplaintContract;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestPresenter;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.notification.NotificationService;
import com.lanbefen.purchaseReport.PurchaseReportContract;
import com.lanbefen.report.balanceReport.BalanceReportController;
import com.lanbefen.report.dayreport.DayReportPresenter;
import com.lanbefen.report.lasttransaction.LastTransactionPresenter;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one web service request in the background: the encrypted Request and Keydata to the
 * service that the type names. The reply's body, still encrypted, goes to the listener that the
 * caller set: on SUCCESS to its body handler, otherwise to its message handler.
 */
public class ApiRequestTask {
    /** A NotificationService or a BalanceReportController. */
    public Object callback;
    /** A ComplaintContract, a PurchaseReportContract or a BalanceRequestPresenter. */
    public Object listener;
    /**
     * Used only when neither callback nor listener matches a known type in deliver or fail; this
     * class hides its loading but never shows it.
     */
    public DayReportPresenter dayReportListener;
    public LastTransactionPresenter lastTransactionListener;

    /**
     * type must be one of the nine names below; any other value throws IllegalArgumentException
     * before a call is built or any loading is shown.
     */
    public void execute(String request, String keydata, final String type) {
        // A fresh service proxy is created from the shared Retrofit instance on every execute.
        ApiService service = ApiService.apiRetrofit.create(ApiService.class);
        Call<ApiResponse> call;
        switch (type) {
            case "GetNotification":
                call = service.selectNotifications(request, keydata);
                break;
            case "LastTransaction":
                call = service.getLastTenRecharges(request, keydata);
                break;
            case "DayReport":
                call = service.getRechargeReport(request, keydata);
                break;
            case "BalanceTransReport":
                call = service.getBalanceTransferReport(request, keydata);
                break;
            case "BalanceReceiveReport":
                call = service.getBalanceReceiveReport(request, keydata);
                break;
            case "PurchaseReport":
                call = service.getBalanceTransferHistory(request, keydata);
                break;
            case "PurchaseReportCredit":
                call = service.receiveBalance(request, keydata);
                break;
            case "AddComplaint":
                call = service.insertComplaint(request, keydata);
                break;
            case "BalanceRequest":
                call = service.requestBalance(request, keydata);
                break;
            default:
                throw new IllegalArgumentException("Unknown request type " + type);
        }
        // Only these three receiver kinds get a start-of-loading call, and here listener is
        // checked before callback, unlike in deliver and fail.
        if (listener instanceof ComplaintContract) {
            ((ComplaintContract) listener).onLoadStarted();
        } else if (listener instanceof PurchaseReportContract) {
            ((PurchaseReportContract) listener).showProgress();
        } else if (callback instanceof BalanceReportController) {
            ((BalanceReportController) callback).showLoading();
        }
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse reply = response.body();
                // A non-200 code such as 500, a missing reply, or a reply without a body all count
                // as no server data, and the status is not read in those cases.
                if (response.code() != 200 || reply == null || reply.getBody() == null) {
                    fail(ErrorMessages.errorNoServerData);
                } else {
                    // The status is compared case-insensitively, so "success" also counts; any
                    // other status sends the body to the receiver's failure handler.
                    deliver("SUCCESS".equalsIgnoreCase(reply.getStatus()), reply.getBody());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                fail(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * The body is passed on exactly as the reply held it and is not decrypted here. A
     * NotificationService is only told of success, so a non-SUCCESS reply results in no call to
     * it.
     */
    private void deliver(boolean success, String body) {
        if (callback instanceof NotificationService) {
            if (success) {
                ((NotificationService) callback).handleResponse(body);
            }
        } else if (callback instanceof BalanceReportController) {
            if (success) {
                ((BalanceReportController) callback).onReportBodyResponse(body);
            } else {
                ((BalanceReportController) callback).onReportFailure(body);
            }
        } else if (listener instanceof ComplaintContract) {
            if (success) {
                ((ComplaintContract) listener).handleSubmitSuccess(body);
            } else {
                ((ComplaintContract) listener).handleSubmitError(body);
            }
        } else if (listener instanceof PurchaseReportContract) {
            if (success) {
                ((PurchaseReportContract) listener).handleReportBody(body);
            } else {
                ((PurchaseReportContract) listener).handleReportFailure(body);
            }
        } else if (listener instanceof BalanceRequestPresenter) {
            // This presenter has its progress hidden before either outcome; a non-SUCCESS body
            // goes to onStatusResponse, not to onRequestError.
            BalanceRequestPresenter presenter = (BalanceRequestPresenter) listener;
            presenter.hideProgress();
            if (success) {
                presenter.onSubmitResponse(body);
            } else {
                presenter.onStatusResponse(body);
            }
        } else if (dayReportListener != null) {
            dayReportListener.hideLoading();
            if (success) {
                dayReportListener.onReportReceived(body);
            } else {
                dayReportListener.onError(body);
            }
        } else if (lastTransactionListener != null) {
            lastTransactionListener.hideLoading();
            if (success) {
                lastTransactionListener.onTransactionsReceived(body);
            } else {
                lastTransactionListener.onError(body);
            }
        }
    }

    /**
     * Reports a failed or empty exchange with a single message, checking receivers in deliver's
     * order; a NotificationService is not among them and gets no call.
     */
    private void fail(String message) {
        if (callback instanceof BalanceReportController) {
            ((BalanceReportController) callback).showError(message);
        } else if (listener instanceof ComplaintContract) {
            ((ComplaintContract) listener).onLoadFailed(message);
        } else if (listener instanceof PurchaseReportContract) {
            ((PurchaseReportContract) listener).showMessage(message);
        } else if (listener instanceof BalanceRequestPresenter) {
            ((BalanceRequestPresenter) listener).hideProgress();
            ((BalanceRequestPresenter) listener).onRequestError(message);
        } else if (dayReportListener != null) {
            dayReportListener.hideLoading();
            dayReportListener.showError(message);
        } else if (lastTransactionListener != null) {
            lastTransactionListener.hideLoading();
            lastTransactionListener.showError(message);
        }
    }
}
