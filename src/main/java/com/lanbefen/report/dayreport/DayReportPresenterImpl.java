/*
 * Validates the two dates from a DayReportView, sends them as an encrypted JSON request through
 * ApiRequestTask, and turns the encrypted reply into ReportItem objects for the view.
 * requestReport registers this presenter as the task's dayReportListener. onReportReceived and
 * onError take the reply or failure text and pass it through AesCipher.decrypt. Both only print
 * any exception, so such a failure reaches the view as nothing.
 */
package com.lanbefen.report.dayreport;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.model.ReportItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenterImpl implements DayReportPresenter {
    DayReportView view;
    /**
     * Used only by requestReport, to log the request JSON and then its encrypted form.
     */
    AppLogger logger = new AppLogger();

    public DayReportPresenterImpl(DayReportView view) {
        this.view = view;
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    public void showLoading() {
        view.showLoading();
    }

    /**
     * Parses the decrypted text with Gson and shows the list. An empty or JSON null body gives a
     * null list, so nothing is shown.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onReportReceived(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String s = cipher.decrypt(response);
            s.toString();
            // The anonymous TypeToken subclass captures ArrayList<ReportItem>, so Gson builds
            // ReportItem elements instead of generic maps.
            ArrayList<ReportItem> reportItems = gson.fromJson(s, new TypeToken<ArrayList<ReportItem>>() {
            }.getType());
            if (reportItems != null) {
                view.showReport(reportItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The from date is checked first, and the first empty field gets its error, so a call shows at
     * most one error and sends nothing. Otherwise the body is {"Date": from, "ToDate": to}.
     */
    public void requestReport() {
        if (view.getFromDate().equals("")) {
            view.showFromDateError();
        } else if (view.getFromDate().isEmpty()) {
            view.showFromDateError();
        } else if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
        } else {

            String encryptedUserInfo = new UserInfoEncryptor().getEncryptedUserInfo();
            JSONObject jsonObject = new JSONObject();
            AesCipher cipher = new AesCipher();
            try {
                jsonObject.put("Date", view.getFromDate());
                jsonObject.put("ToDate", view.getToDate());
                String requestStr = jsonObject.toString();
                logger.log("Report Request", requestStr);
                String encryptedString = cipher.encrypt(requestStr);
                logger.log("encrypted String", encryptedString);
                // An empty encrypted string silently skips both the request and the loading
                // indicator.
                if (!encryptedString.equals("")) {
                    ApiRequestTask request = new ApiRequestTask();
                    request.dayReportListener = this;
                    request.execute(encryptedString, encryptedUserInfo, "DayReport");
                    showLoading();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        AesCipher cipher = new AesCipher();
        try {
            String s = cipher.decrypt(errorMessage);
            s.toString();
            showError(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
