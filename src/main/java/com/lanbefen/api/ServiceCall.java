/*
 * Shared plumbing for the screens' requests: it builds the service proxy, encrypts a JSON request
 * and the user keydata, and sends the call behind a progress dialog. Every outcome is reduced to
 * either a decrypted success text or a failure message. Screens build a Call from service(),
 * encrypt() and keydata() and pass it to send. They often turn a success reply into a toast text
 * with message(), which also stores any returned balance in the session.
 */
package com.lanbefen.api;

import android.content.Context;

import com.lanbefen.NetworkChecker;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one request of a screen, with the progress shown while it runs. The reply's
 * body is decrypted and goes to the listener: on SUCCESS to onSuccess, otherwise to onFailure,
 * which also gets the message when the device is offline or the service cannot be reached.
 */
public class ServiceCall {

    public interface Listener {
        void onSuccess(String reply);

        void onFailure(String message);
    }

    public static ApiService service() {
        return ApiService.apiRetrofit.create(ApiService.class);
    }

    /** The request encrypted for the Request field; "" when it cannot be. */
    public static String encrypt(JSONObject request) {
        try {
            return new AesCipher().encrypt(request.toString());
        } catch (Exception e) {
            return "";
        }
    }

    /** The Keydata field: the logged-in user, encrypted. */
    public static String keydata() {
        return new UserInfoEncryptor().getEncryptedUserInfo();
    }

    public static void send(Context context, Call<ApiResponse> call, final Listener listener) {
        // When offline, the listener fails at once with the no-internet message; no progress is
        // shown and the call is never enqueued.
        if (!new NetworkChecker().isConnected(context)) {
            listener.onFailure(ErrorMessages.errorNoInternet);
            return;
        }
        final ProgressHelper progress = new ProgressHelper(context);
        progress.show();
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The dialog is dismissed first on every path, so it never outlives the request.
                progress.dismiss();
                ApiResponse reply = response.body();
                if (response.code() != 200 || reply == null || reply.getBody() == null) {
                    listener.onFailure(ErrorMessages.errorNoServerData);
                    return;
                }
                String text;
                try {
                    // A decryption failure is reported as a wrong response, which is distinct from
                    // the no-data case above.
                    text = new AesCipher().decrypt(reply.getBody());
                } catch (Exception e) {
                    listener.onFailure(ErrorMessages.errorWrongResponse);
                    return;
                }
                if ("SUCCESS".equalsIgnoreCase(reply.getStatus())) {
                    listener.onSuccess(text);
                } else {
                    // On a non-SUCCESS status, the decrypted server text itself becomes the
                    // failure message.
                    listener.onFailure(text);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                progress.dismiss();
                listener.onFailure(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * The message of an action's reply ({"Message", "Balance"}). The main balance that comes with
     * it becomes the session's.
     */
    public static String message(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            // Example: {"Message":"Done","Balance":120.5} sets aepsBalance to 120.5 and returns
            // Done; a reply without Message yields an empty string from optString.
            if (json.has("Balance")) {
                UserSession2.aepsBalance = json.getDouble("Balance");
            }
            return json.optString("Message");
        } catch (JSONException e) {
            // Text that is not a JSON object, or a Balance that is not a number, is returned whole
            // and leaves the session balance unchanged.
            return reply;
        }
    }
}
