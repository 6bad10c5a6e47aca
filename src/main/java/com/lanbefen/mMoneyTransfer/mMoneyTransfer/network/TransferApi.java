package com.lanbefen.mMoneyTransfer.mMoneyTransfer.network;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.AppConfig;

import e.OkHttpClient;

import h.Call;
import h.Retrofit;
import h.x.a.GsonConverterFactory;
import h.y.d_2;
import h.y.p;

import java.util.concurrent.TimeUnit;

/**
 * Every endpoint takes the encrypted request and key data as the named parameters "Request" and
 * "Keydata", and returns an ApiResponse carrying a status and a body. The client and Retrofit are
 * static interface fields: they are built once, when the interface is first initialised, and
 * shared by every call.
 */
public interface TransferApi {

    // Shared HTTP client with 80 second timeouts
    static OkHttpClient client = new OkHttpClient.Builder()
            .a(80, TimeUnit.SECONDS)
            .c(80, TimeUnit.SECONDS)
            .b(80, TimeUnit.SECONDS)
            .build();

    /**
     * AppConfig.baseUrl is read once, at initialisation; changing it later does not affect this
     * instance.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();


    @d_2("MMoneyTransferAndroid.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(@p("Request") String Request, @p("Keydata") String Keydata);

    /**
     * The path is sent exactly as written here, even though its spelling differs from the method
     * name.
     */
    @d_2("MMoneyTransferAndroid.asmx/SelectBeneficairy")
    Call<ApiResponse> selectBeneficiary(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/VerifyBeneficiary")
    Call<ApiResponse> verifyBeneficiary(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/PassOTP")
    Call<ApiResponse> passOtp(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/TransactionReceipt")
    Call<ApiResponse> transactionReceipt(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/MoneyTransferReport")
    Call<ApiResponse> moneyTransferReport(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/ResendOTP")
    Call<ApiResponse> resendOtp(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/GetBankDetails")
    Call<ApiResponse> getBankDetails(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/Transfer")
    Call<ApiResponse> transfer(@p("Request") String Request, @p("Keydata") String Keydata);

    @d_2("MMoneyTransferAndroid.asmx/CheckTransactionStatus")
    Call<ApiResponse> checkTransactionStatus(@p("Request") String Request, @p("Keydata") String Keydata);
}
