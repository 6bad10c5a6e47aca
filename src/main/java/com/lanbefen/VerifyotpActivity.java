/*
 * Runs the phone-number verification screen. On creation it asks the OTP controller to send a code
 * to the session's mobile number and starts a two-minute countdown. The user can then type the
 * code or ask for it again by SMS or voice call. The activity is itself the VerificationListener,
 * so every outcome from the controller returns through the four callbacks, which swap the spinner
 * and the form and show errors. A successful verification stores a verified flag and the number in
 * shared preferences, then moves on to MainActivity.
 */
package com.lanbefen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanvemex.sendotpandroid.library.OtpBuilder;
import com.lanvemex.sendotpandroid.library.OtpController;
import com.lanvemex.sendotpandroid.library.SendOtp;
import com.lanvemex.sendotpandroid.library.VerificationListener;
import com.lanbefen.userContent.UserSession2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyotpActivity extends Activity implements VerificationListener {

    TextView titleText;
    TextView errorText;
    TextView timerText;
    LinearLayout formLayout;
    ProgressBar progressBar;
    EditText otpInput;
    Button verifyButton;
    Button smsButton;
    Button callButton;
    OtpController otpVerifier;
    CountDownTimer countDownTimer;

    @Override
    public void onVerifyFailed(Exception exception) {
        exception.printStackTrace();
        try {
            JSONObject jsonObject = new JSONObject(exception.getMessage());
            String message = jsonObject.getString("message");
            String type = jsonObject.getString("type");
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            formLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
            errorText.setText(exception.getMessage());
            errorText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            formLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVerified(String message) {
        // Stopping the timer first keeps its ticks from writing to the view after this activity
        // finishes.
        countDownTimer.cancel();

        // commit writes synchronously, so both values are persisted before the next activity is
        // started and this one finishes.
        SharedPreferences.Editor editor = getSharedPreferences("mivorio_verified", MODE_PRIVATE).edit();
        editor.putBoolean("isVerified", true);
        editor.putString("mobile_number_verified", UserSession2.mobile);
        editor.commit();

        Intent intent = new Intent(VerifyotpActivity.this, MainActivity.class);
        // The bundle is empty, so MainActivity receives no extras.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSendFailed(Exception exception) {
        exception.printStackTrace();
        String message;
        try {
            JSONObject jsonObject = new JSONObject(exception.getMessage());
            message = jsonObject.getString("message");
            String type = jsonObject.getString("type");

        } catch (JSONException e) {
            e.printStackTrace();
            message = exception.getMessage();

        }
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCodeSent(String message) {
        progressBar.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_verifyotp);
        final String mobileNumber = UserSession2.mobile;
        titleText = (TextView) findViewById( R.id.txt_title);
        titleText.setText("Enter the 5-digit Code we sent to +91-" + mobileNumber);
        errorText = (TextView) findViewById(R.id.txt_error);
        timerText = (TextView) findViewById(R.id.txt_timer);
        otpInput = (EditText) findViewById(R.id.edt_otp);
        formLayout = (LinearLayout) findViewById(R.id.linear_vertical);
        progressBar = (ProgressBar) findViewById(R.id.progress_circular);
        verifyButton = (Button) findViewById(R.id.btn_verify);
        smsButton = (Button) findViewById(R.id.btn_sms);
        callButton = (Button) findViewById(R.id.btn_call);
        progressBar.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        // Counts down 120000 ms with a tick every 1000 ms, i.e. two minutes. The timer only
        // updates its label and does not enable or disable any button.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Minutes and seconds are each taken modulo 60 and zero-padded. For example,
                    // 95000 ms left gives 1 minute and 95 % 60 = 35 seconds, shown as "01 : 35".
                    String countdown = String.format(Locale.getDefault(), "%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timerText.setText(countdown);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                timerText.setText("00 : 00");
            }
        };

        // The controller gets the number prefixed with "91", a 5-digit code length, a fixed sender
        // id and message template, and invisible verification turned off. start() then sends the
        // first code, and replies arrive later on the callbacks above.
        OtpBuilder otpBuilder = SendOtp.newBuilder("91" + mobileNumber);
        otpBuilder.setListener(this);
        otpBuilder.setCountry("1");
        otpBuilder.setAllowInvisible(false);
        otpBuilder.setSenderId("SMPPAY");
        otpBuilder.setMessage("##OTP## is your verification code to login in Sample Pay app.");
        otpBuilder.setDebugMode(false);
        otpBuilder.setOtpLength("5");
        otpVerifier = SendOtp.create(otpBuilder.build(),this);
        otpVerifier.start();
        countDownTimer.start();
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the form before submitting stops a second tap while the request is
                // pending. An empty field brings the form back at once and flags the input instead
                // of calling the controller.
                progressBar.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.GONE);
                String otpText = otpInput.getText().toString();

                if(!otpText.isEmpty()){
                    otpVerifier.submitCode(otpText);
                }else {
                    progressBar.setVisibility(View.GONE);
                    formLayout.setVisibility(View.VISIBLE);
                    otpInput.setError("Enter Valid OTP");
                }
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.GONE);
                // "text" and "voice" are the channel names passed to resend. The spinner stays
                // until onCodeSent or onSendFailed brings the form back.
                otpVerifier.resend("text");
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.GONE);
                otpVerifier.resend("voice");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer field is set in onCreate, so it is non-null here. Cancelling it stops ticks
        // from touching views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
