package com.mivorio.stubserver;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Stand-in for the SMS-OTP sign-in service that the OTP library calls (AuthConfig.serviceUrl):
 * it makes a code per request for the number, keeps it as the SMS would carry it, and checks the
 * code that the user enters.
 */
class OtpService {
    private static final SecureRandom random = new SecureRandom();

    static void register(StubServer server) {
        final Map<String, String> codes = server.store.otpCodes;
        server.on("sendotp/request", call -> {
            String mobile = call.params.get("mobile");
            int length = Integer.parseInt(call.params.getOrDefault("otp_length", "4"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                code.append(random.nextInt(10));
            }
            codes.put(mobile, code.toString());
            return answer("success", "OTP sent to " + mobile);
        });
        server.on("sendotp/resend", call -> codes.containsKey(call.params.get("mobile"))
                ? answer("success", "OTP sent again by " + call.params.get("channel"))
                : answer("error", "Request an OTP first"));
        server.on("sendotp/verify", call -> {
            String mobile = call.params.get("mobile");
            String code = codes.get(mobile);
            if (code == null || !code.equals(call.params.get("otp"))) {
                return answer("error", "OTP not match");
            }
            codes.remove(mobile);
            return answer("success", "Number verified");
        });
    }

    private static String answer(String type, String message) throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("message", message);
        return json.toString();
    }
}
