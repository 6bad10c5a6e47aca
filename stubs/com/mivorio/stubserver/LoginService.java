/*
 * Finds the user by mobile, checks the password, stores a new random token, then returns the
 * user's profile and balances.
 */
package com.mivorio.stubserver;

import org.json.JSONObject;

import java.util.UUID;

/** The login service: LoginUser.asmx/SelectUser checks a stored user's password. */
class LoginService {

    static void register(StubServer server) {
        server.on("LoginUser.asmx/SelectUser", call -> {
            JSONObject request = call.request();
            Store.User user = server.store.byMobile(request.optString("UserName"));
            if (user == null || !user.password.equals(request.optString("Password"))) {
                return StubServer.reply(false, "Invalid username or password");
            }
            user.token = UUID.randomUUID().toString();
            JSONObject body = new JSONObject();
            body.put("UserID", user.id);
            body.put("Token", user.token);
            body.put("IpAddress", "127.0.0.1");
            body.put("UserName", user.name);
            body.put("UserType", user.type);
            body.put("UserRole", user.role);
            body.put("Mobile", user.mobile);
            body.put("AEPSBalance", user.aepsBalance);
            body.put("DMTBalance", user.dmtBalance);
            body.put("OutstandingAmount", user.outstandingAmount);
            body.put("MaxTransferAmount", user.maxTransferAmount);
            return StubServer.reply(true, body.toString());
        });
    }
}
