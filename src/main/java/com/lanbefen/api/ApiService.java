/*
 * Declares Retrofit endpoints for the server's web services, along with one shared OkHttp client
 * and two Retrofit instances built once when the interface is first initialized. Every endpoint is
 * a POST whose two strings, Request and Keydata, travel as URL query parameters instead of a
 * request body. Gson turns each reply into ApiResponse, or into SalesSummaryResponse for one
 * endpoint. The static fields are initialized top to bottom, so the client exists before either
 * Retrofit instance reads it. An implementation of the endpoints comes from Retrofit's create on
 * one of those instances.
 */
package com.lanbefen.api;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

public interface ApiService {
    /**
     * One client shared by both Retrofit instances, so they share its timeouts and connection
     * pool. It must stay declared above the two Retrofit fields: interface constants are
     * initialized in textual order, and both factory methods read this field, which would still be
     * null if it were declared after them.
     */
    public static final OkHttpClient httpClient = createHttpClient();
    /**
     * Retrofit instance rooted at ApiUrls.baseUrl.
     */
    public static final Retrofit apiRetrofit = createApiRetrofit();
    /**
     * Retrofit instance rooted at ApiUrls.webServicesUrl, not at ApiUrls.billingUrl.
     */
    public static final Retrofit reportRetrofit = createReportRetrofit();

    /**
     * Relative path, so Retrofit appends it to the path of whichever base URL is used.
     * getDownlineMembers maps to this same path with the same parameters.
     */
    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> getDownlineMemberReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> getWalletReceiverReport(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Connect, write and read timeouts are each 300 seconds, five minutes per phase. A stalled
     * server therefore holds a call up to that long in each phase before it fails with a timeout.
     */
    static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(300L, TimeUnit.SECONDS);
        builder.writeTimeout(300L, TimeUnit.SECONDS);
        builder.readTimeout(300L, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * The Gson converter parses each reply body into the method's declared return type. Retrofit
     * rejects a base URL whose path does not end in a slash, so ApiUrls.baseUrl must end in one or
     * initialization of this interface fails.
     */
    static Retrofit createApiRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiUrls.baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(httpClient);
        return builder.build();
    }

    static Retrofit createReportRetrofit() {
        // this builder is configured and built, but its result is discarded
        Retrofit.Builder billingBuilder = new Retrofit.Builder();
        // baseUrl parses and checks the URL immediately. An invalid billingUrl therefore throws
        // here and aborts initialization of the whole interface, although no field keeps this
        // builder's result.
        billingBuilder.baseUrl(ApiUrls.billingUrl);
        billingBuilder.addConverterFactory(GsonConverterFactory.create());
        billingBuilder.client(httpClient);
        billingBuilder.build();
        // Apart from the base URL, this builder is configured the same way as createApiRetrofit,
        // and its instance becomes reportRetrofit.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiUrls.webServicesUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(httpClient);
        return builder.build();
    }

    @POST("selectNotification.asmx/selectNotification")
    Call<ApiResponse> selectNotifications(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> selectAllOperators(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> selectBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> getRechargeReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Same path and parameters as requestBalance, so the two methods produce identical HTTP
     * requests.
     */
    @POST("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> getBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> reverseBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalanceTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> getBalanceReceiveReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceReverse.asmx/ReverseRequestReport")
    Call<ApiResponse> getReverseRequestReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AndroidRecharge.ASMX/Recharge")
    Call<ApiResponse> recharge(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CommisionStructure.asmx/SelectDMRCommissionReport")
    Call<ApiResponse> getDmrCommissionReport(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Unlike getWalletReceiverReport, this WalletReceiver method sits under BalanceTransfer.asmx,
     * so the two calls reach different services.
     */
    @POST("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> receiveWalletTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNo(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/RequestAccept")
    Call<ApiResponse> acceptBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectBalanceRequest(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> getBalanceRequestReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SimplePlans.asmx/SelectDTHUser")
    Call<ApiResponse> selectDthUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> transferBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Same path and parameters as getBalanceTransferReport.
     */
    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalanceTransferHistory(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. For example, a base URL whose path is /a/b/ still yields
     * /WebServices/WalletTransfer.asmx/Insert on the same host.
     */
    @POST("/WebServices/WalletTransfer.asmx/Insert")
    Call<ApiResponse> insertWalletTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Services.asmx/EnableDisable")
    Call<ApiResponse> enableDisableService(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> reportComplaint(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> selectCommissionReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> updatePassword(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceStatementReport.asmx/SelectAccountStatement")
    Call<ApiResponse> getAccountStatement(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LoginUser.asmx/SelectUser")
    Call<ApiResponse> selectUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AEPSTransactionInit.asmx/InitiateTransaction")
    Call<ApiResponse> initiateAepsTransaction(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AEPSTransactionInit.asmx/AEPSTransferReport")
    Call<ApiResponse> reportAepsTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> resetPassword(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Same path and parameters as getBalanceReceiveReport.
     */
    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> receiveBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SimplePlans.asmx/SelectDTHPlans")
    Call<ApiResponse> selectDthPlans(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> insertComplaint(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> registerUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("FreeUserRegistration.asmx/UserRegistration")
    Call<ApiResponse> registerFreeUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CashCollection.asmx/selectCashCollectionReport")
    Call<ApiResponse> selectCashCollectionReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CashCollection.asmx/Insert")
    Call<ApiResponse> insertCashCollection(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Payout.asmx/AgentBank")
    Call<ApiResponse> selectAgentBank(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SalesSummaryReport.asmx/salesSummaryReport")
    Call<ApiResponse> getSalesSummary(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> getLastTenRecharges(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CommissionReport.asmx/SelectCommission")
    Call<ApiResponse> selectCommission(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> selectRechargeReport(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * This is the only endpoint parsed into SalesSummaryResponse instead of ApiResponse. Gson maps
     * JSON fields onto that class by name, so its fields must match this service's reply.
     */
    @POST("GetSalesSummery.asmx/SalesSummaryReport")
    Call<SalesSummaryResponse> getSalesSummaryDetails(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Same request as getDownlineMemberReport.
     */
    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> getDownlineMembers(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> selectUserWithOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Host-rooted like insertWalletTransfer, so only the scheme and host of the base URL are used.
     */
    @POST("/WebServices/Payout.asmx/Insert")
    Call<ApiResponse> insertPayout(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Resolved from the host root, the same way as insertPayout.
     */
    @POST("/WebServices/Payout.asmx/Report")
    Call<ApiResponse> getPayoutReport(@Query("Request") String request, @Query("Keydata") String keyData);
}
