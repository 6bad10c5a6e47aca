package com.mivorio.stubserver;

import org.json.JSONObject;

import java.util.Locale;

/**
 * The AEPS services: opening an AEPS transaction, the AEPS wallet's money actions (to the DMT
 * wallet, payout to the agent's bank), the agent's bank account; and the bank side that the AEPS
 * device stand-in (AepsDeviceActivity) books a withdrawal with. This stub pays no commissions.
 */
class AepsService {
    static final double MAX_WITHDRAWAL = 10000;
    static final String NO_BANK = "Your Bank Details are not available in our system.";

    static void register(StubServer server) {
        final Store store = server.store;
        server.on("AEPSTransactionInit.asmx/InitiateTransaction", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            if (!request.has("Latitude") || !request.has("Longitude")) {
                return StubServer.reply(false, "The location of the transaction is required");
            }
            Store.AepsTransaction transaction = new Store.AepsTransaction();
            transaction.id = store.nextId();
            transaction.userId = user.id;
            transaction.type = "Cash Withdrawal";
            transaction.status = "Pending";
            transaction.refNo = "AEPS" + transaction.id;
            transaction.time = System.currentTimeMillis();
            store.aepsTransactions.add(transaction);
            JSONObject body = new JSONObject();
            body.put("RequestId", transaction.id);
            body.put("UserId", Integer.parseInt(user.id));
            body.put("UniqueRefNo", transaction.refNo);
            return StubServer.reply(true, body.toString());
        });
        server.on("WalletTransfer.asmx/Insert", call -> {
            Store.User user = call.user();
            double amount = call.request().optDouble("Amount");
            String refused = refused(user, amount);
            if (refused != null) {
                return StubServer.reply(false, refused);
            }
            user.aepsBalance -= amount;
            user.dmtBalance += amount;
            return StubServer.reply(true, String.format(Locale.US, "₹ %.2f moved to the DMT wallet", amount));
        });
        server.on("Payout.asmx/Insert", call -> {
            Store.User user = call.user();
            Store.AgentBank bank = store.agentBank(user.id);
            double amount = call.request().optDouble("Amount");
            String refused = bank == null ? NO_BANK : refused(user, amount);
            if (refused != null) {
                return StubServer.reply(false, refused);
            }
            user.aepsBalance -= amount;
            Store.Payout payout = new Store.Payout();
            payout.id = store.nextId();
            payout.userId = user.id;
            payout.amount = amount;
            payout.status = "SUCCESS";
            payout.remark = bank.bankName + " A/c " + bank.accountNo;
            payout.bankRrn = rrn(payout.id);
            payout.time = System.currentTimeMillis();
            store.payouts.add(payout);
            return StubServer.reply(true, String.format(Locale.US, "Payout of ₹ %.2f to %s done, RRN %s",
                    amount, payout.remark, payout.bankRrn));
        });
        server.on("Payout.asmx/AgentBank", call -> {
            Store.AgentBank bank = store.agentBank(call.user().id);
            if (bank == null) {
                return StubServer.reply(false, NO_BANK);
            }
            JSONObject body = new JSONObject();
            body.put("BankName", bank.bankName);
            body.put("AccountNo", bank.accountNo);
            body.put("AccountHolderName", bank.holderName);
            body.put("IfscCode", bank.ifsc);
            body.put("IsActive", true);
            return StubServer.reply(true, body.toString());
        });
        server.on("AepsBank/Withdraw", call -> withdraw(store, call));
    }

    /** The bank side of a cash withdrawal: books the open transaction that the reference names. */
    private static String withdraw(Store store, StubServer.Call call) throws Exception {
        if (BankApiService.denied(call)) {
            return failed("Invalid developer credentials");
        }
        Store.AepsTransaction transaction = null;
        for (Store.AepsTransaction open : store.aepsTransactions) {
            if ("Pending".equals(open.status) && open.refNo.equals(call.params.get("unique_ref_no"))
                    && open.userId.equals(call.params.get("agent_id"))) {
                transaction = open;
            }
        }
        if (transaction == null) {
            return failed("Unknown transaction reference");
        }
        String aadhaar = String.valueOf(call.params.get("aadhaar"));
        transaction.bankName = String.valueOf(call.params.get("bank")).trim();
        try {
            transaction.amount = Double.parseDouble(call.params.get("amount"));
        } catch (Exception e) {
            transaction.amount = 0;
        }
        transaction.aadhaarNumber = "XXXXXXXX" + aadhaar.substring(Math.max(0, aadhaar.length() - 4));
        transaction.time = System.currentTimeMillis();
        String refused = !aadhaar.matches("\\d{12}") ? "Invalid Aadhaar number"
                : transaction.bankName.isEmpty() ? "Please enter the customer's bank"
                : !(transaction.amount >= 1 && transaction.amount <= MAX_WITHDRAWAL) ? "Amount must be from 1 to 10000"
                : null;
        if (refused != null) {
            transaction.status = "FAILED";
            return failed(refused);
        }
        transaction.status = "SUCCESS";
        transaction.bankRrn = rrn(transaction.id);
        store.users.get(transaction.userId).aepsBalance += transaction.amount;
        JSONObject details = new JSONObject();
        details.put("transactionAmount", String.format(Locale.US, "%.2f", transaction.amount));
        details.put("transactionId", transaction.id);
        details.put("transactionNO", transaction.refNo);
        details.put("bankName", transaction.bankName);
        details.put("bankrefrenceNo", transaction.bankRrn);
        return new JSONObject().put("status", "0").put("message", "Transaction successful").put("jsondata", details).toString();
    }

    private static String failed(String message) throws Exception {
        return new JSONObject().put("status", "1").put("message", message).toString();
    }

    /** Why the AEPS wallet cannot pay the amount, or null. */
    private static String refused(Store.User user, double amount) {
        if (!(amount > 0)) {
            return "Please enter valid amount";
        }
        return amount > user.aepsBalance ? "Insufficient AEPS balance" : null;
    }

    /** A 12-digit retrieval reference number. */
    private static String rrn(String id) {
        return String.format(Locale.US, "%06d%06d", System.currentTimeMillis() / 1000 % 1000000, Long.parseLong(id) % 1000000);
    }
}
