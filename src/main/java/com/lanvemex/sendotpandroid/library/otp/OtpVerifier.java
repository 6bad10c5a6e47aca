/*
 * Implements the OTP controller: it requests a code from a verification service, can listen for
 * incoming SMS to submit the code automatically, checks submitted codes, and resends by a chosen
 * channel. Each network call runs in an AsyncTask that parses the JSON reply and treats it as
 * success only when "type" equals "success". Every listener callback is dispatched through the
 * supplied TaskRunner. The SMS receiver is registered on the application context in start() and
 * removed when a send fails or a verification succeeds or fails. Every request carries the
 * manifest key, a fresh RandomUtils.generate(10) value and the embedded public key.
 */
package com.lanvemex.sendotpandroid.library.otp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.lanvemex.sendotpandroid.library.AuthConfig;
import com.lanvemex.sendotpandroid.library.OtpController;
import com.lanvemex.sendotpandroid.library.OtpException;
import com.lanvemex.sendotpandroid.library.VerificationListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifier implements OtpController {
    /**
     * Static, so all instances share it; it is sent with every request through getPublicKey().
     */
    private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwZ1d0cBa7a7SxOotmsNF\n"+
            "z6G67qtuMROsPKg6WU89JA1tKfMj10POZYdHZm31caIlcyhnghmlXsAEPMRxeLO1\n"+
            "3OyMjyM63cTT5pGU9oOiEpRunavLer6mx2D3GdangOSiNLeuSh3QKU9kqXqNiMwT\n"+
            "MhQyiCqvII/K46qA8yp6w+7XMChMKz04xPVIPWmomNiXAaw26xfVEPAeVTavOngC\n"+
            "v7cpFEh1pQ8sIAe2dtfIYlP2sgJxSqJE99afvhhK9wH68vQOEa67NvJRXMEqkQ7r\n"+
            "Y+d87pG21+NzhO8klRDPxqBQ/yehBwneB0vYJ+olV7Bu5sxbl2RQbbASKu7LWSBe\n"+
            "9wIDAQAB";
    /**
     * Holds the most recently created receiver so unregisterSmsReceiver can remove it. It stays
     * null unless start() ran with auto-read enabled.
     */
    protected BroadcastReceiver smsReceiver;
    protected Context context;
    protected VerificationListener listener;
    protected TaskRunner executor;
    protected AuthConfig authConfig;
    /**
     * Replaced in the constructor by the "sendotp.key" manifest meta-data value.
     */
    protected String apiKey = "";
    protected ApiClient apiClient;
    protected NetworkHelper network;


    /**
     * The ApiClient and NetworkHelper are built before the listener check, so a null authConfig
     * fails with a NullPointerException first. If the application has no meta-data bundle, the
     * resulting exception becomes the IllegalArgumentException. If the bundle exists but lacks the
     * key, getString returns null and construction continues.
     */
    public OtpVerifier(AuthConfig authConfig, VerificationListener listener, TaskRunner executor) {
        this.authConfig = authConfig;
        this.listener = listener;
        this.executor = executor;
        this.context = authConfig.getContext();
        this.apiClient = new ApiClient(context, authConfig.getBaseUrl(), authConfig.getTimeout());
        this.network = new NetworkHelper(this.context);

        if (listener == null) {
            throw new IllegalArgumentException("Verification listener cannot be null.");
        }

        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            apiKey = info.metaData.getString("sendotp.key");

        } catch (Exception e) {
            throw new IllegalArgumentException("configure sendotp.key in manifest file.");
        }
    }


    /**
     * All listener callbacks go through this method, so the TaskRunner decides which thread they
     * run on.
     */
    private void runOnExecutor(Runnable runnable){
        executor.execute(runnable);
    }

    /**
     * Used for failures of start() and resend(). It turns off auto-read before reporting through
     * onSendFailed.
     */
    private void notifyError(final Exception e) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                unregisterSmsReceiver();
                listener.onSendFailed(e);
            }
        });

    }

    static String getPublicKey(){
        return publicKey;
    }

    /**
     * Unregistering a receiver that was never registered, or was already removed, throws. Ignoring
     * that lets this be called unconditionally, as start() does before it registers.
     */
    private void unregisterSmsReceiver(){
        try {
            context.getApplicationContext().unregisterReceiver(smsReceiver);
        }
        catch (Exception ex){
            /* squelch this */
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void verifyCode(final String code) {
        if (code != null && !code.isEmpty()) {
            new AsyncTask<Void, Void, Void>() {

                String message = "Request Unsuccessful Try Again";
                Boolean success = false;

                @Override
                protected Void doInBackground(Void... voids) {
                    String response = apiClient.verifyOtp(authConfig, code, apiKey, RandomUtils.generate(10),getPublicKey());
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("type") && jsonObject.get("type").toString().equals("success")) {
                                success = true;
                                message = jsonObject.get("message").toString();
                            } else {
                                message = response;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute runs on the main thread after doInBackground, so the success
                    // and message fields set in the background are visible here.
                    if (!success) {
                        notifyFailure(new OtpException(message));
                    } else {
                        notifyVerified(message);
                    }
                }
            }.execute();
        } else {
            notifyFailure(new OtpException("Verification code cannot be empty or already verified "));
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void start() {
        // The online check comes first, so no receiver is registered and no request is made
        // without a network.
        if (network.isOnline()){

            if(authConfig.isAutoReadEnabled()) {
                // Removing any earlier receiver before registering a new one keeps a repeated
                // start() from leaving two receivers that would each submit the same SMS.
                unregisterSmsReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                context.getApplicationContext().registerReceiver(createSmsReceiver(), intentFilter);
            }

            new AsyncTask<Void, Void, Void>() {

                String message = "Request Unsuccessful Try Again";
                Boolean success = false;

                boolean invisible = false;

                @Override
                protected Void doInBackground(Void... voids) {
                    String response = apiClient.requestOtp(authConfig, apiKey, RandomUtils.generate(10),getPublicKey());
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("type") && jsonObject.get("type").toString().equals("success")) {
                                success = true;
                                // An "invisible" value above 0 means the service reports the
                                // number already verified, so notifyResult calls onVerified
                                // instead of onCodeSent. For example,
                                // {"type":"success","invisible":1,"message":"ok"} counts as
                                // verified.
                                invisible = jsonObject.optInt("invisible", 0) > 0 ;
                                message = jsonObject.get("message").toString();
                            } else {
                                message = response;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (!success) {
                        notifyError(new Exception(message));
                    } else {
                        notifyResult(message,invisible);
                    }
                }
            }.execute();

        } else {
            notifyError(new Exception("No internet connection"));
        }
    }

    // Takes the first run of exactly otpLength digits from each incoming SMS and submits it as the code.
    public void handleSmsIntent(Intent intent){
        Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus != null) {
                    String s = "handleSmsCallBack: "+ pdus;
                    for (Object pdu : pdus) {
                        // The "format" extra is only passed on API 23 and above, where
                        // createFromPdu accepts it.
                        String format =  intent.getStringExtra("format");
                        SmsMessage smsMessage;
                        String message;
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            smsMessage = SmsMessage.createFromPdu((byte[]) pdu,format);
                        }else {
                            smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                        }
                        message = smsMessage.getDisplayMessageBody();

                        try
                        {
                            // The word boundaries on both sides stop a longer digit run from
                            // matching a slice of itself. With otpLength 5, "code 12345 sent"
                            // yields "12345", but "123456" yields nothing. Each PDU is searched
                            // and submitted on its own.
                            Pattern p = Pattern.compile("\\b(\\d{" + authConfig.otpLength + "})\\b");
                            Matcher m = p.matcher(message);
                            if (m.find()) {
                                String matchedContent = m.group(1).trim();
                                submitCode(matchedContent);
                            }
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the verification paths. It turns off auto-read before reporting through
     * onVerifyFailed.
     */
    protected void notifyFailure(final Exception e) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                unregisterSmsReceiver();
                listener.onVerifyFailed(e);
            }
        });
    }


    @Override
    public void submitCode(String code) {
        // Being offline is reported through onVerifyFailed, not onSendFailed, because this is the
        // verification path.
        if (network.isOnline()) {
            verifyCode(code);
        } else {
            notifyFailure(new OtpException("No internet connection"));
        }
    }

    /**
     * Unlike the other notifiers, this one leaves the SMS receiver registered, so auto-read keeps
     * listening for the code after a normal send.
     */
    protected void notifyResult(final String msg, final boolean invisible) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                if(invisible){
                    listener.onVerified(msg);
                }else {
                    listener.onCodeSent(msg);
                }
            }
        });
    }

    protected BroadcastReceiver createSmsReceiver() {
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the SMS_RECEIVED action is handled; any other action reaching the receiver
                // is ignored.
                if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
                    handleSmsIntent(intent);
                }
            }
        };

        return smsReceiver;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void resend(final String channel) {
        if (network.isOnline()){
            new AsyncTask<Void, Void, Void>() {

                String message = "Request Unsuccessful Try Again";
                Boolean success = false;

                boolean invisible = false;

                @Override
                protected Void doInBackground(Void... voids) {
                    String response = apiClient.resendOtp(authConfig, channel, apiKey, RandomUtils.generate(10),getPublicKey());
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("type") && jsonObject.get("type").toString().equals("success")) {
                                success = true;
                                invisible = jsonObject.optInt("invisible", 0) > 0 ;
                                message = jsonObject.get("message").toString();
                            } else {
                                message = response;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (!success) {
                        notifyError(new Exception(message));
                    } else {
                        notifyResult(message,invisible);
                    }
                }
            }.execute();

        } else {
            notifyError(new Exception("No internet connection"));
        }
    }

    /**
     * Removes the SMS receiver before reporting, so no later SMS triggers another submission.
     */
    protected void notifyVerified(final String msg) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                unregisterSmsReceiver();
                listener.onVerified(msg);
            }
        });
    }


}
