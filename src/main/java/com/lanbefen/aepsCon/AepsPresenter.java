/*
 * Reaches the server by two paths. startAeps and loadAgentBank call ServiceCall's API and handle
 * replies through Reply, while the money actions go through ServiceCaller, whose replies arrive in
 * handleSuccess and handleFailure. Request bodies are JSON encrypted by ServiceCall, and reply
 * bodies are decrypted with AesCipher. The activity is never stored; it is read from the view each
 * time, whether that view is a Fragment or an Activity.
 */
package com.lanbefen.aepsCon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.lanbefen.aepsCon.account.BankAccount;
import com.lanbefen.aepsCon.model.RequestInfo;
import com.lanbefen.aepsCon.request.ServiceCaller;
import com.lanbefen.api.ServiceCall;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.currentLocationService.LocationData;
import com.lanbefen.currentLocationService.LocationListener;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.solnonia.minkspayaepslibrary.AepsDeviceActivity;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The AEPS screen's work. startAeps first gets the device's location (handed to the screen, a
 * LocationListener, which calls startAeps again), then has the server open the transaction and
 * starts the AEPS device and bank side for a result under request code 4. The AEPS wallet's money
 * actions go through ServiceCaller, which reports back here. Every reply hides the progress first.
 */
public class AepsPresenter implements AepsInteractor {
    static final int REQUEST_CODE = 4;
    private final AepsView view;
    private final ServiceCaller serviceCaller = new ServiceCaller();
    /**
     * Set once the missing-bank reason has been shown. It lives as long as this presenter, so a
     * recreated page tells it again.
     */
    private boolean noBankTold;

    public AepsPresenter(AepsView view) {
        this.view = view;
        // ServiceCaller reports the money actions' replies to this presenter through this field.
        serviceCaller.listener = this;
    }

    @Override
    public void startAeps() {
        // The location is kept in UserSession2, so once one is stored, later transactions reuse it
        // without asking again.
        if (UserSession2.location == null) {
            requestLocation();
            return;
        }
        JSONObject request = new JSONObject();
        // A failure while building the JSON is printed, and the request goes on with whatever keys
        // were already set.
        try {
            request.put("Latitude", UserSession2.location.getLatitude());
            request.put("Longitude", UserSession2.location.getLongitude());
            request.put("Address", UserSession2.location.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decrypted SUCCESS body is parsed as RequestInfo, and its unique reference number is
        // handed to the device screen.
        ServiceCall.service().initiateAepsTransaction(ServiceCall.encrypt(request), key()).enqueue(new Reply() {
            @Override
            void onSuccess(String body) {
                launch(new Gson().fromJson(body, RequestInfo.class));
            }
        });
    }

    /** Moves the amount from the AEPS wallet to the DMT wallet. */
    public void transferToWallet(String amount) {
        // The amount string goes into an encrypted body: "250" becomes {"Amount":"250"} before
        // encryption.
        serviceCaller.transferToWallet(amountRequest(amount), key());
    }

    /** Pays the amount out to the agent's bank account. */
    public void payout(String amount) {
        serviceCaller.payout(amountRequest(amount), key());
    }

    /** The agent's bank account, where payouts go. That there is none is told once, not at each reload. */
    public void loadAgentBank() {
        ServiceCall.service().selectAgentBank("", key()).enqueue(new Reply() {
            @Override
            void onSuccess(String body) {
                view.onBankAccountReceived(new Gson().fromJson(body, BankAccount.class));
            }

            @Override
            void onRefused(String message) {
                // Only the refused case is limited. A bad HTTP reply or a network failure still
                // goes to onError every time.
                if (!noBankTold) {
                    noBankTold = true;
                    onError(message);
                }
            }
        });
    }

    public void onError(String message) {
        view.hideProgress();
        view.onError(message);
    }

    /** ServiceCaller's SUCCESS reply: the server's message. */
    public void handleSuccess(String body) {
        view.hideProgress();
        // The body is decrypted before display, and one that fails to decrypt shows the
        // no-server-data message instead of throwing.
        view.showSuccess(decrypt(body));
    }

    /** ServiceCaller's FAILURE reply: the server's reason. */
    public void handleFailure(String body) {
        view.hideProgress();
        view.onFailure(decrypt(body));
    }

    private void requestLocation() {
        final Activity activity = activity();
        // Without the permission no location is read. The progress is hidden, and the permission
        // request uses code 4, the same number as the device screen's request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The user grants it in the system's dialog and proceeds again.
            view.hideProgress();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With enabledOnly set to true, getBestProvider returns null when every provider is off,
        // and that case is reported as a request to turn on the location.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            onError("Please turn on the location");
            return;
        }
        // Only a single update is requested, delivered on the main looper so the view's callback
        // runs on the UI thread. The address is looked up inside the callback.
        manager.requestSingleUpdate(provider, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                ((LocationListener) view).onLocationReceived(new LocationData(location.getLatitude(),
                        location.getLongitude(), address(activity, location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * Takes the first address line of at most one result. No result, a null list or any geocoder
     * error gives "", so a location is always delivered.
     */
    private static String address(Context context, Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? "" : found.get(0).getAddressLine(0);
        } catch (Exception e) {
            return "";
        }
    }

    private void launch(RequestInfo info) {
        Activity activity = activity();
        Intent intent = new Intent(activity, AepsDeviceActivity.class);
        intent.putExtra("developer_key", activity.getString(R.string.aeps_developer_key));
        intent.putExtra("developer_pass", activity.getString(R.string.aeps_developer_pass));
        intent.putExtra("agent_id", UserSession2.userId);
        intent.putExtra("unique_ref_no", info.getUniqueRefNo());
        // The device screen is started from the fragment when the view is one, so the result goes
        // to the fragment's onActivityResult.
        if (view instanceof Fragment) {
            ((Fragment) view).startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private Activity activity() {
        // The view must be a Fragment or an Activity; anything else fails the cast.
        return view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }

    private static String key() {
        return ServiceCall.keydata().trim();
    }

    private static String amountRequest(String amount) {
        JSONObject request = new JSONObject();
        try {
            request.put("Amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ServiceCall.encrypt(request);
    }

    /**
     * Any decryption failure becomes the fixed no-server-data message, so callers always get text
     * to show.
     */
    private static String decrypt(String body) {
        try {
            return new AesCipher().decrypt(body);
        } catch (Exception e) {
            return ErrorMessages.errorNoServerData;
        }
    }

    /** A reply in the {"status","body"} envelope: SUCCESS gives the decrypted body, the rest an error. */
    private abstract class Reply implements Callback<ApiResponse> {
        abstract void onSuccess(String body);

        /** A reply other than SUCCESS: the server's reason. */
        void onRefused(String message) {
            onError(message);
        }

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            ApiResponse reply = response.body();
            // A non-200 code or an empty body counts as a wrong response before the status is
            // read.
            if (response.code() != 200 || reply == null) {
                onError(ErrorMessages.errorWrongResponse);
            } else if ("SUCCESS".equalsIgnoreCase(reply.getStatus())) {
                // The progress is hidden before onSuccess, which may start the device screen. If
                // decryption fails, onError hides it again.
                view.hideProgress();
                try {
                    onSuccess(new AesCipher().decrypt(reply.getBody()));
                } catch (Exception e) {
                    onError(ErrorMessages.errorNoServerData);
                }
            } else {
                // The reason goes through the decrypt helper, so an undecryptable reason still
                // arrives as the no-server-data text.
                onRefused(decrypt(reply.getBody()));
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            // Any transport failure, not only a missing connection, is shown as the no-internet
            // message.
            onError(ErrorMessages.errorNoInternet);
        }
    }
}
