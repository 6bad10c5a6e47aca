package com.mivorio.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The balance services: the downline, balance transfers and reverses, balance and reverse
 * requests, user registration, cash collection and the search by mobile number. Balances move
 * between the users' main wallets (User.aepsBalance), and each move is kept as a BalanceTransfer.
 */
class BalanceService {

    static void register(StubServer server) {
        Store store = server.store;
        server.on("DownlineReport.asmx/DownlineMember", call -> {
            List<Store.User> members = store.downline(call.user().id);
            if (members.isEmpty()) {
                return StubServer.reply(false, "No downline members found");
            }
            JSONArray rows = new JSONArray();
            for (Store.User member : members) {
                rows.put(new JSONObject().put("MemberID", member.id).put("Name", member.name)
                        .put("Mobile", member.mobile).put("UserType", member.type)
                        .put("Balance", member.aepsBalance).put("Outstanding", member.outstandingAmount));
            }
            return StubServer.reply(true, rows.toString());
        });
        server.on("BalanceTransfer.asmx/BalTransfer", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            Store.User member = member(store, user, request);
            double amount = amount(request);
            if (member == null || amount <= 0) {
                return StubServer.reply(false, member == null ? "Please select a member of your downline" : "Please enter valid amount");
            }
            if (amount > user.aepsBalance) {
                return StubServer.reply(false, String.format("Insufficient balance: available ₹%.2f", user.aepsBalance));
            }
            move(store, user, member, amount, "Transfer", request.optString("Remark"));
            return result(String.format("₹%.2f transferred to %s", amount, member.name), user);
        });
        server.on("BalanceReverse.asmx/BalReverse", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            Store.User member = member(store, user, request);
            double amount = amount(request);
            if (member == null || amount <= 0) {
                return StubServer.reply(false, member == null ? "Please select a member of your downline" : "Please enter valid amount");
            }
            if ("R".equals(request.optString("Type"))) {
                Store.BalanceRequest reverse = request(store, "R", user, user.parentId, amount, request);
                reverse.memberId = member.id;
                return result(String.format("Reverse request of ₹%.2f from %s sent", amount, member.name), user);
            }
            if (amount > member.aepsBalance) {
                return StubServer.reply(false, String.format("%s has only ₹%.2f", member.name, member.aepsBalance));
            }
            move(store, member, user, amount, "Reverse", request.optString("Remark"));
            return result(String.format("₹%.2f taken back from %s", amount, member.name), user);
        });
        server.on("BalanceRequest.asmx/BalRequest", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            String parentId = request.optString("ParentID");
            // "1" is the admin; the app sends the user's own id when the request goes to the upline.
            String to = parentId.equals(user.id) ? user.parentId : parentId;
            double amount = amount(request);
            if (!to.equals("1") && !store.users.containsKey(to)) {
                return StubServer.reply(false, "Please select whom to request");
            }
            if (amount <= 0) {
                return StubServer.reply(false, "Please enter valid amount");
            }
            Store.BalanceRequest balanceRequest = request(store, "T", user, to, amount, request);
            balanceRequest.payMode = request.optString("PayMode");
            balanceRequest.balanceType = request.optString("BalanceType");
            balanceRequest.bankName = request.optString("BankName");
            balanceRequest.utrNo = request.optString("UTRNo");
            return StubServer.reply(true, String.format("Balance request of ₹%.2f sent to %s", amount, name(store, to)));
        });
        server.on("BalanceRequest.asmx/RequestReport", call -> {
            Store.User user = call.user();
            JSONArray rows = new JSONArray();
            for (Store.BalanceRequest request : store.balanceRequests) {
                if (request.type.equals("T") && (request.toUserId.equals(user.id) || request.fromUserId.equals(user.id))) {
                    rows.put(new JSONObject().put("RequestID", request.id).put("From", name(store, request.fromUserId))
                            .put("To", name(store, request.toUserId)).put("Amount", request.amount)
                            .put("PayMode", request.payMode).put("BalanceType", request.balanceType)
                            .put("Status", request.status).put("Date", ReportService.date(request.time))
                            .put("Incoming", request.toUserId.equals(user.id)));
                }
            }
            return rows.length() == 0 ? StubServer.reply(false, "No balance requests found") : StubServer.reply(true, rows.toString());
        });
        server.on("BalanceRequest.asmx/RequestAccept", call -> {
            Store.User user = call.user();
            Store.BalanceRequest request = pending(store, user, call.request());
            if (request == null) {
                return StubServer.reply(false, "Request not found or already processed");
            }
            if (request.amount > user.aepsBalance) {
                return StubServer.reply(false, String.format("Insufficient balance: available ₹%.2f", user.aepsBalance));
            }
            Store.User requester = store.users.get(request.fromUserId);
            user.aepsBalance -= request.amount;
            if ("DMT".equalsIgnoreCase(request.balanceType)) {
                requester.dmtBalance += request.amount;
            } else {
                requester.aepsBalance += request.amount;
            }
            if ("Credit".equalsIgnoreCase(request.payMode)) {
                requester.outstandingAmount += request.amount;
            }
            store.addBalanceTransfer(user.id, requester.id, request.amount, "Request", request.remark, System.currentTimeMillis());
            request.status = "Accepted";
            return result(String.format("₹%.2f sent to %s", request.amount, requester.name), user);
        });
        server.on("BalanceRequest.asmx/RequestReject", call -> {
            Store.User user = call.user();
            Store.BalanceRequest request = pending(store, user, call.request());
            if (request == null) {
                return StubServer.reply(false, "Request not found or already processed");
            }
            request.status = "Rejected";
            return result("Request of " + name(store, request.fromUserId) + " rejected", user);
        });
        server.on("BalanceReverse.asmx/ReverseRequestReport", call -> {
            Store.User user = call.user();
            JSONArray rows = new JSONArray();
            for (Store.BalanceRequest request : store.balanceRequests) {
                if (request.type.equals("R") && (request.toUserId.equals(user.id) || request.fromUserId.equals(user.id))) {
                    rows.put(new JSONObject().put("RequestID", request.id).put("Member", name(store, request.memberId))
                            .put("RequestedBy", name(store, request.fromUserId)).put("Amount", request.amount)
                            .put("Remark", request.remark).put("Status", request.status).put("Date", ReportService.date(request.time)));
                }
            }
            return rows.length() == 0 ? StubServer.reply(false, "No reverse requests found") : StubServer.reply(true, rows.toString());
        });
        server.on("UserActivation.asmx/UserRegistration", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            String name = request.optString("Name").trim();
            String mobile = request.optString("Mobile").trim();
            String password = request.optString("Password");
            if (name.isEmpty() || !mobile.matches("\\d{10}") || password.isEmpty()) {
                return StubServer.reply(false, "Please enter name, a 10 digit mobile number and password");
            }
            if (store.byMobile(mobile) != null) {
                return StubServer.reply(false, "Mobile number " + mobile + " is already registered");
            }
            String type = user.type.equals("MasterDistributor") ? "Distributor" : "Retailer";
            Store.User added = store.add(password, name, type, type, mobile, user.id, 0, 0);
            return StubServer.reply(true, new JSONObject().put("Message", name + " registered with ID " + added.id).toString());
        });
        server.on("CashCollection.asmx/Insert", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            Store.User member = member(store, user, request);
            double amount = amount(request);
            if (member == null || amount <= 0) {
                return StubServer.reply(false, member == null ? "Please select a member of your downline" : "Please enter valid amount");
            }
            if (amount > member.outstandingAmount) {
                return StubServer.reply(false, String.format("Amount is more than the outstanding ₹%.2f of %s", member.outstandingAmount, member.name));
            }
            member.outstandingAmount -= amount;
            Store.CashCollection collection = new Store.CashCollection();
            collection.id = store.nextId();
            collection.userId = user.id;
            collection.memberId = member.id;
            collection.amount = amount;
            collection.remark = request.optString("Remark");
            collection.time = System.currentTimeMillis();
            store.cashCollections.add(collection);
            return StubServer.reply(true, new JSONObject().put("Message", String.format("₹%.2f collected from %s, outstanding ₹%.2f",
                    amount, member.name, member.outstandingAmount)).toString());
        });
        server.on("CashCollection.asmx/selectCashCollectionReport", call -> {
            Store.User user = call.user();
            JSONArray rows = new JSONArray();
            for (Store.CashCollection collection : store.cashCollections) {
                if (collection.userId.equals(user.id) || collection.memberId.equals(user.id)) {
                    rows.put(new JSONObject().put("CollectionID", collection.id).put("CollectedBy", name(store, collection.userId))
                            .put("Member", name(store, collection.memberId)).put("Amount", collection.amount)
                            .put("Remark", collection.remark).put("Date", ReportService.date(collection.time)));
                }
            }
            return rows.length() == 0 ? StubServer.reply(false, "No cash collections found") : StubServer.reply(true, rows.toString());
        });
        server.on("QuickSearch.asmx/SelectRechargeReport", call -> {
            Store.User user = call.user();
            String mobile = call.request().optString("Mobile");
            JSONArray rows = new JSONArray();
            for (Store.BalanceTransfer transfer : store.balanceTransfers) {
                boolean sent = transfer.fromUserId.equals(user.id);
                Store.User other = store.users.get(sent ? transfer.toUserId : transfer.fromUserId);
                if ((sent || transfer.toUserId.equals(user.id)) && other != null && other.mobile.equals(mobile)) {
                    rows.put(new JSONObject().put("Type", transfer.type + (sent ? " to " : " from ") + other.name)
                            .put("Amount", transfer.amount).put("Status", "Success").put("Date", ReportService.date(transfer.time)));
                }
            }
            for (Store.MoneyTransfer transfer : store.moneyTransfers) {
                if (transfer.userId.equals(user.id) && mobile.equals(transfer.senderMobile)) {
                    rows.put(new JSONObject().put("Type", "Money transfer to " + transfer.beneficiaryName)
                            .put("Amount", transfer.amount).put("Status", transfer.status).put("Date", ReportService.date(transfer.time)));
                }
            }
            return rows.length() == 0 ? StubServer.reply(false, "No transactions found for " + mobile) : StubServer.reply(true, rows.toString());
        });
    }

    /** The member of the user's downline that the request names, or null. */
    private static Store.User member(Store store, Store.User user, JSONObject request) {
        Store.User member = store.users.get(request.optString("MemberID"));
        return member != null && member.parentId.equals(user.id) ? member : null;
    }

    static double amount(JSONObject request) {
        try {
            return Double.parseDouble(request.optString("Amount").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Store.BalanceRequest request(Store store, String type, Store.User user, String to, double amount, JSONObject request) {
        Store.BalanceRequest balanceRequest = new Store.BalanceRequest();
        balanceRequest.id = store.nextId();
        balanceRequest.type = type;
        balanceRequest.fromUserId = user.id;
        balanceRequest.toUserId = to;
        balanceRequest.amount = amount;
        balanceRequest.remark = request.optString("Remark");
        balanceRequest.time = System.currentTimeMillis();
        store.balanceRequests.add(balanceRequest);
        return balanceRequest;
    }

    /** The user's pending balance request that the request's RequestID names, or null. */
    private static Store.BalanceRequest pending(Store store, Store.User user, JSONObject request) {
        for (Store.BalanceRequest balanceRequest : store.balanceRequests) {
            if (balanceRequest.id.equals(request.optString("RequestID")) && balanceRequest.type.equals("T")
                    && balanceRequest.toUserId.equals(user.id) && balanceRequest.status.equals("Pending")) {
                return balanceRequest;
            }
        }
        return null;
    }

    private static void move(Store store, Store.User from, Store.User to, double amount, String type, String remark) {
        from.aepsBalance -= amount;
        to.aepsBalance += amount;
        store.addBalanceTransfer(from.id, to.id, amount, type, remark, System.currentTimeMillis());
    }

    /** A success with its message and the user's main balance after it. */
    private static String result(String message, Store.User user) throws Exception {
        return StubServer.reply(true, new JSONObject().put("Message", message).put("Balance", user.aepsBalance).toString());
    }

    private static String name(Store store, String userId) {
        Store.User user = store.users.get(userId);
        return user != null ? user.name : "1".equals(userId) ? "Admin" : String.valueOf(userId);
    }
}
