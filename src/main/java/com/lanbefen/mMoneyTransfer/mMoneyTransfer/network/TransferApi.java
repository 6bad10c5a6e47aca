/*
 * Declares the HTTP endpoints of a money-transfer web service for Retrofit, along with the OkHttp
 * client and Retrofit instance that serve them. Every endpoint is a POST to an .asmx path that
 * carries the same two string query parameters, Request and Keydata. Gson turns each reply into an
 * ApiResponse. Callers get an implementation with retrofit.create(TransferApi.class) and then
 * enqueue or execute the returned Call; nothing is sent before that.
 */
package com.lanbefen.mMoneyTransfer.mMoneyTransfer.network;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

/**
 * Fields in an interface are implicitly public static final, so the client and retrofit below are
 * built once, when the interface is first initialised, and every proxy created from it shares
 * them.
 */
public interface TransferApi {

    // Shared HTTP client with 80 second timeouts
    static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(80, TimeUnit.SECONDS)
            .writeTimeout(80, TimeUnit.SECONDS)
            .readTimeout(80, TimeUnit.SECONDS)
            .build();

    /**
     * ApiUrls.baseUrl is read once, at initialisation; changing it later does not affect this
     * instance.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();


    /**
     * Both strings travel in the URL query string, URL-encoded by Retrofit, and not in the request
     * body; every endpoint below follows the same pattern.
     */
    @POST("MMoneyTransferAndroid.asmx/SenderRegistration")
    Call<ApiResponse> senderRegistration(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/SelectBeneficairy")
    Call<ApiResponse> selectBeneficiary(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/VerifyBeneficiary")
    Call<ApiResponse> verifyBeneficiary(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/PassOTP")
    Call<ApiResponse> passOtp(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/TransactionReceipt")
    Call<ApiResponse> transactionReceipt(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/MoneyTransferReport")
    Call<ApiResponse> moneyTransferReport(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/ResendOTP")
    Call<ApiResponse> resendOtp(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/GetBankDetails")
    Call<ApiResponse> getBankDetails(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/Transfer")
    Call<ApiResponse> transfer(@Query("Request") String Request, @Query("Keydata") String Keydata);

    @POST("MMoneyTransferAndroid.asmx/CheckTransactionStatus")
    Call<ApiResponse> checkTransactionStatus(@Query("Request") String Request, @Query("Keydata") String Keydata);
}
