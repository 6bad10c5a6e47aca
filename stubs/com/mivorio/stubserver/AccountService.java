package com.mivorio.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in user's own services: balances, notifications, and changing the mobile number and
 * the password.
 */
class AccountService {

    static void register(StubServer server) {
        server.on("LoginUser.asmx/SelectBalance", call -> {
            Store.User user = call.user();
            JSONObject balance = new JSONObject();
            balance.put("AEPSBalance", user.aepsBalance);
            balance.put("DMTBalance", user.dmtBalance);
            return StubServer.reply(true, new JSONArray().put(balance).toString());
        });
        server.on("selectNotification.asmx/selectNotification", call -> {
            call.user();
            JSONArray list = new JSONArray();
            for (String message : server.store.notifications) {
                list.put(new JSONObject().put("Message", message));
            }
            return StubServer.reply(true, list.toString());
        });
        server.on("ChangePassword.asmx/UpdatePassword", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            if (!user.password.equals(request.optString("OldPassword"))) {
                return StubServer.reply(false, "Old password is wrong");
            }
            user.password = request.getString("NewPassword");
            return StubServer.reply(true, "Password changed successfully");
        });
        server.on("ChangeMobileNo.asmx/UpdateMobileNo", call -> {
            Store.User user = call.user();
            String mobile = call.request().getString("MobileNo");
            if (server.store.byMobile(mobile) != null) {
                return StubServer.reply(false, "Mobile number " + mobile + " is already registered");
            }
            user.mobile = mobile;
            return StubServer.reply(true, "Mobile number changed successfully");
        });
    }
}
