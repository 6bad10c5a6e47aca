package com.lanbefen.api;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import e.a0;

import h.b_2;
import h.s;
import h.y.d_2;
import h.y.p;

import java.util.concurrent.TimeUnit;

public interface ApiService {
    /**
     * Must stay declared first. Interface fields initialize in textual order, and both factory
     * methods below read httpClient, which would still be null if this line moved after them.
     */
    public static final a0 httpClient = createHttpClient();
    public static final s apiRetrofit = createApiRetrofit();
    public static final s reportRetrofit = createReportRetrofit();

    /**
     * getDownlineMembers declares this same path and parameters, so the two methods send identical
     * requests.
     */
    @d_2("DownlineReport.asmx/DownlineMember")
    b_2<ApiResponse> getDownlineMemberReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Balancetransferreport.asmx/WalletReceiver")
    b_2<ApiResponse> getWalletReceiverReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Runs once, when the interface initializes. Both instances below reuse the single client it
     * returns.
     */
    static a0 createHttpClient() {
        a0.a_2 builder = new a0.a_2();
        // Three separate settings on one builder, each 300 seconds, which is five minutes. Change
        // them together if they should stay equal.
        builder.a(300L, TimeUnit.SECONDS);
        builder.c(300L, TimeUnit.SECONDS);
        builder.b(300L, TimeUnit.SECONDS);
        return builder.a();
    }

    static s createApiRetrofit() {
        s.b_2 builder = new s.b_2();
        // Both instances pass the same httpClient, so they share its 300-second settings.
        builder.a(ApiUrls.baseUrl);
        builder.a(h.x.a.a_2.a());
        builder.a(httpClient);
        return builder.a();
    }

    static s createReportRetrofit() {
        // this builder is configured and built, but its result is discarded
        s.b_2 billingBuilder = new s.b_2();
        billingBuilder.a(ApiUrls.billingUrl);
        billingBuilder.a(h.x.a.a_2.a());
        billingBuilder.a(httpClient);
        billingBuilder.a();
        // Only this builder's result is returned, so reportRetrofit is built on
        // ApiUrls.webServicesUrl and not on billingUrl.
        s.b_2 builder = new s.b_2();
        builder.a(ApiUrls.webServicesUrl);
        builder.a(h.x.a.a_2.a());
        builder.a(httpClient);
        return builder.a();
    }

    @d_2("selectNotification.asmx/selectNotification")
    b_2<ApiResponse> selectNotifications(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("androidrecharge.asmx/AllOperator")
    b_2<ApiResponse> selectAllOperators(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LoginUser.asmx/SelectBalance")
    b_2<ApiResponse> selectBalance(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("DateWiseReport.asmx/RechargeReport")
    b_2<ApiResponse> getRechargeReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/BalRequest")
    b_2<ApiResponse> requestBalance(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path as requestBalance, so the two methods send identical requests.
     */
    @d_2("BalanceRequest.asmx/BalRequest")
    b_2<ApiResponse> getBalanceRequest(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceReverse.asmx/BalReverse")
    b_2<ApiResponse> reverseBalance(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransferReport.asmx/BalanceTransfer")
    b_2<ApiResponse> getBalanceTransferReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransferReport.asmx/BalanceReceive")
    b_2<ApiResponse> getBalanceReceiveReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceReverse.asmx/ReverseRequestReport")
    b_2<ApiResponse> getReverseRequestReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Spelled AndroidRecharge.ASMX here but androidrecharge.asmx in selectAllOperators. Each
     * string is used exactly as written.
     */
    @d_2("AndroidRecharge.ASMX/Recharge")
    b_2<ApiResponse> recharge(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CommisionStructure.asmx/SelectDMRCommissionReport")
    b_2<ApiResponse> getDmrCommissionReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransfer.asmx/WalletReceiver")
    b_2<ApiResponse> receiveWalletTransfer(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ChangeMobileNo.asmx/UpdateMobileNo")
    b_2<ApiResponse> updateMobileNo(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/RequestAccept")
    b_2<ApiResponse> acceptBalanceRequest(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/RequestReject")
    b_2<ApiResponse> rejectBalanceRequest(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/RequestReport")
    b_2<ApiResponse> getBalanceRequestReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SimplePlans.asmx/SelectDTHUser")
    b_2<ApiResponse> selectDthUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransfer.asmx/BalTransfer")
    b_2<ApiResponse> transferBalance(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path as getBalanceTransferReport.
     */
    @d_2("BalanceTransferReport.asmx/BalanceTransfer")
    b_2<ApiResponse> getBalanceTransferHistory(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("/WebServices/WalletTransfer.asmx/Insert")
    b_2<ApiResponse> insertWalletTransfer(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Services.asmx/EnableDisable")
    b_2<ApiResponse> enableDisableService(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Complaint.asmx/ComplaintReport")
    b_2<ApiResponse> reportComplaint(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CommisionStructure.asmx/SelectCommissionReport")
    b_2<ApiResponse> selectCommissionReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ChangePassword.asmx/UpdatePassword")
    b_2<ApiResponse> updatePassword(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceStatementReport.asmx/SelectAccountStatement")
    b_2<ApiResponse> getAccountStatement(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("update.asmx/UpdatePin")
    b_2<ApiResponse> updatePin(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LoginUser.asmx/SelectUser")
    b_2<ApiResponse> selectUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AEPSTransactionInit.asmx/InitiateTransaction")
    b_2<ApiResponse> initiateAepsTransaction(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AEPSTransactionInit.asmx/AEPSTransferReport")
    b_2<ApiResponse> reportAepsTransfer(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ForgotPassword.asmx/ResetPassword")
    b_2<ApiResponse> resetPassword(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path as getBalanceReceiveReport, so the two are interchangeable callers of one
     * endpoint.
     */
    @d_2("BalanceTransferReport.asmx/BalanceReceive")
    b_2<ApiResponse> receiveBalance(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ElectricityViewPay.asmx/PayBill")
    b_2<ApiResponse> payElectricityBill(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ElectricityViewPay.asmx/ViewBill")
    b_2<ApiResponse> viewElectricityBill(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SimplePlans.asmx/SelectDTHPlans")
    b_2<ApiResponse> selectDthPlans(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Complaint.asmx/ComplaintInsert")
    b_2<ApiResponse> insertComplaint(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("UserActivation.asmx/UserRegistration")
    b_2<ApiResponse> registerUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("FreeUserRegistration.asmx/UserRegistration")
    b_2<ApiResponse> registerFreeUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CashCollection.asmx/selectCashCollectionReport")
    b_2<ApiResponse> selectCashCollectionReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CashCollection.asmx/Insert")
    b_2<ApiResponse> insertCashCollection(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Payout.asmx/AgentBank")
    b_2<ApiResponse> selectAgentBank(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SalesSummaryReport.asmx/salesSummaryReport")
    b_2<ApiResponse> getSalesSummary(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    b_2<ApiResponse> getLastTenRecharges(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CommissionReport.asmx/SelectCommission")
    b_2<ApiResponse> selectCommission(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("QuickSearch.asmx/SelectRechargeReport")
    b_2<ApiResponse> selectRechargeReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * The only endpoint typed to return SalesSummaryResponse instead of ApiResponse. Callers must
     * read that type.
     */
    @d_2("GetSalesSummery.asmx/SalesSummaryReport")
    b_2<SalesSummaryResponse> getSalesSummaryDetails(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path as getDownlineMemberReport.
     */
    @d_2("DownlineReport.asmx/DownlineMember")
    b_2<ApiResponse> getDownlineMembers(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LoginUser.asmx/SelectUserWithOTP")
    b_2<ApiResponse> selectUserWithOtp(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("/WebServices/Payout.asmx/Insert")
    b_2<ApiResponse> insertPayout(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("/WebServices/Payout.asmx/Report")
    b_2<ApiResponse> getPayoutReport(@p("Request") String request, @p("Keydata") String keyData);
}
