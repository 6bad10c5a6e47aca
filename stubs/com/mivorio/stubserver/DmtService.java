package com.mivorio.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The money-transfer (DMT) service, MMoneyTransferAndroid.asmx: senders and their beneficiaries,
 * the OTPs sent to a sender's mobile (kept in Store.otpCodes as the SMS carries them), the bank
 * list and the bank side's account check, and transfers paid from the user's DMT wallet within
 * the sender's monthly limit. Their report, receipt and status are the reports' (ReportService).
 */
class DmtService {
    private static final String PATH = "MMoneyTransferAndroid.asmx/";
    private static final SecureRandom random = new SecureRandom();

    static void register(StubServer server) {
        final Store store = server.store;

        server.on(PATH + "SelectBeneficairy", call -> {
            call.user();
            String mobile = call.request().optString("MobileNo");
            Store.Sender sender = store.senders.get(mobile);
            if (sender == null) {
                return StubServer.reply(false, "Sender not found");
            }
            if (!sender.verified) {
                if (!store.otpCodes.containsKey(mobile)) {
                    sendOtp(store, mobile);
                }
                return StubServer.reply(false, "Sender verification pending. Enter the OTP sent to " + mobile);
            }
            JSONArray beneficiaries = new JSONArray();
            for (Store.Beneficiary beneficiary : sender.beneficiaries) {
                beneficiaries.put(new JSONObject().put("BeneID", beneficiary.id).put("BeneName", beneficiary.name)
                        .put("BeneNumber", beneficiary.mobile).put("BeneAccNo", beneficiary.accountNo)
                        .put("BeneBankName", beneficiary.bankName).put("BeneIFSC", beneficiary.ifsc));
            }
            return StubServer.reply(true, new JSONObject().put("SenderID", sender.id).put("SenderName", name(sender))
                    .put("PIN", sender.pin).put("RemainingLimit", money(sender.remainingLimit))
                    .put("ConsumedLimit", money(Store.SENDER_LIMIT - sender.remainingLimit))
                    .put("benDetails", beneficiaries).toString());
        });

        server.on(PATH + "SenderRegistration", call -> {
            call.user();
            JSONObject request = call.request();
            String mobile = request.optString("MobileNo");
            if (!mobile.matches("\\d{10}") || !request.optString("PIN").matches("\\d{6}")) {
                return StubServer.reply(false, "Please enter a valid mobile number and PIN");
            }
            Store.Sender sender = store.senders.get(mobile);
            if (sender != null && sender.verified) {
                return StubServer.reply(false, "Sender already registered");
            }
            if (sender == null) {
                store.addSender(mobile, request.optString("FirstName"), request.optString("LastName"),
                        request.optString("PIN"));
            }
            sendOtp(store, mobile);
            return status("PENDING", "Sender registered, verify using otp");
        });

        server.on(PATH + "PassOTP", call -> {
            call.user();
            JSONObject request = call.request();
            String mobile = request.optString("MobileNo");
            Store.Sender sender = store.senders.get(mobile);
            if (sender == null) {
                return StubServer.reply(false, statusJson("FAILURE", "Sender not found"));
            }
            String code = store.otpCodes.get(mobile);
            if (code == null || !code.equals(request.optString("OTP"))) {
                return StubServer.reply(false, "Please enter correct OTP");
            }
            store.otpCodes.remove(mobile);
            sender.verified = true;
            sender.reverify = false;
            return status("SUCCESS", "Sender verified successfully");
        });

        server.on(PATH + "ResendOTP", call -> {
            call.user();
            String mobile = call.request().optString("SenderMobileNumber");
            if (!store.senders.containsKey(mobile)) {
                return StubServer.reply(false, statusJson("FAILURE", "Sender not found"));
            }
            sendOtp(store, mobile);
            return status("SUCCESS", "OTP sent to " + mobile);
        });

        server.on(PATH + "GetBankDetails", call -> {
            call.user();
            JSONArray banks = new JSONArray();
            for (Store.Bank bank : store.banks) {
                banks.put(new JSONObject().put("MinkID", bank.id).put("BankName", bank.name)
                        .put("ifsc_required", String.valueOf(bank.ifsc == null)));
            }
            return StubServer.reply(true, banks.toString());
        });

        server.on(PATH + "AddBeneficiary", call -> {
            call.user();
            JSONObject request = call.request();
            Store.Sender sender = store.senders.get(request.optString("SenderMobileNo"));
            if (sender == null || !sender.verified) {
                return StubServer.reply(false, "Sender not found");
            }
            Store.Bank bank = null;
            for (Store.Bank each : store.banks) {
                if (String.valueOf(each.id).equals(request.optString("BankID"))) {
                    bank = each;
                }
            }
            if (bank == null) {
                return StubServer.reply(false, "Please select a bank from the list");
            }
            String ifsc = bank.ifsc != null ? bank.ifsc : request.optString("IFSC").toUpperCase(Locale.ROOT);
            String account = request.optString("AccountNo");
            if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || !account.matches("\\d{9,18}")) {
                return StubServer.reply(false, "Please enter a valid account number and IFSC");
            }
            if (beneficiary(sender, null, account) != null) {
                return StubServer.reply(false, "Beneficiary already added");
            }
            store.addBeneficiary(sender, request.optString("BeneficiaryName"),
                    request.optString("BeneficiaryMobileNo"), account, ifsc, bank.name);
            return status("SUCCESS", "Beneficiary added successfully");
        });

        // The bank side's account check. The add-beneficiary screen sends BeneficiaryAccountNo and
        // Bank, a listed beneficiary's check sends AccountNo and BankName.
        server.on(PATH + "VerifyBeneficiary", call -> {
            call.user();
            JSONObject request = call.request();
            String account = request.has("AccountNo") ? request.optString("AccountNo")
                    : request.optString("BeneficiaryAccountNo");
            String bankName = request.has("BankName") ? request.optString("BankName")
                    : request.optString("Bank");
            Store.BankAccount found = store.bankAccount(account, bankName);
            JSONObject body = new JSONObject();
            if (found == null) {
                body.put("Status", "FAIL").put("Message", "Account " + account + " not found at " + bankName)
                        .put("VerificationStatus", "NOT VERIFIED");
            } else {
                body.put("Status", "SUCCESS").put("BeneficiaryName", found.holderName)
                        .put("Message", "Account verified").put("VerificationStatus", "VERIFIED");
            }
            return StubServer.reply(true, body.toString());
        });

        server.on(PATH + "DeleteBeneficiary", call -> {
            call.user();
            JSONObject request = call.request();
            Store.Sender sender = store.senders.get(request.optString("SenderMobile"));
            Store.Beneficiary beneficiary = sender == null ? null
                    : beneficiary(sender, null, request.optString("AccountNo"));
            if (beneficiary == null) {
                return StubServer.reply(false, "Beneficiary not found");
            }
            sender.beneficiaries.remove(beneficiary);
            return status("SUCCESS", "Beneficiary deleted successfully");
        });

        server.on(PATH + "Transfer", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            Store.Sender sender = store.senders.get(request.optString("Mobile"));
            if (sender == null || !sender.verified) {
                return StubServer.reply(false, "Sender not found");
            }
            if (sender.reverify) {
                sendOtp(store, sender.mobile);
                return StubServer.reply(false, "Please reverify the sender with the OTP sent to " + sender.mobile);
            }
            Store.Beneficiary beneficiary = beneficiary(sender, request.optString("BeneficiaryID"), null);
            if (beneficiary == null) {
                return StubServer.reply(false, "Beneficiary not found");
            }
            double amount = BalanceService.amount(request);
            if (amount <= 0) {
                return StubServer.reply(false, "Invalid Amount");
            }
            if (amount > sender.remainingLimit) {
                return StubServer.reply(false, "The sender's remaining limit is \u20B9 "
                        + money(sender.remainingLimit));
            }
            if (amount > user.dmtBalance) {
                return StubServer.reply(false, "Insufficient DMT balance");
            }
            String requestId = request.optString("UserRequestId");
            for (Store.MoneyTransfer done : store.moneyTransfers) {
                if (requestId.equals(done.requestId)) {
                    return StubServer.reply(false, "Duplicate request");
                }
            }
            user.dmtBalance -= amount;
            sender.remainingLimit -= amount;
            Store.MoneyTransfer transfer = new Store.MoneyTransfer();
            transfer.id = store.nextId();
            transfer.userId = user.id;
            transfer.senderMobile = sender.mobile;
            transfer.beneficiaryName = beneficiary.name;
            transfer.accountNumber = beneficiary.accountNo;
            transfer.ifsc = beneficiary.ifsc;
            transfer.bankName = beneficiary.bankName;
            transfer.amount = amount;
            transfer.mode = request.optString("Type");
            transfer.status = "SUCCESS";
            transfer.bankRrn = String.valueOf(100000000000L + (long) (random.nextDouble() * 9e11));
            transfer.time = System.currentTimeMillis();
            transfer.requestId = requestId;
            store.moneyTransfers.add(transfer);
            return StubServer.reply(true, new JSONObject().put("Status", "SUCCESS")
                    .put("BeneficiaryName", beneficiary.name)
                    .put("Message", "\u20B9 " + money(amount) + " sent to " + beneficiary.name + " by "
                            + transfer.mode + ". Bank reference " + transfer.bankRrn).toString());
        });
    }

    /** Makes a new six-digit code for the number: the SMS that the sender reads. */
    private static void sendOtp(Store store, String mobile) {
        store.otpCodes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
    }

    /** The sender's beneficiary with this id, or else with this account number. */
    private static Store.Beneficiary beneficiary(Store.Sender sender, String id, String account) {
        for (Store.Beneficiary beneficiary : sender.beneficiaries) {
            if (beneficiary.id.equals(id) || beneficiary.accountNo.equals(account)) {
                return beneficiary;
            }
        }
        return null;
    }

    static String name(Store.Sender sender) {
        return sender.firstName + " " + sender.lastName;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String statusJson(String status, String message) throws Exception {
        return new JSONObject().put("Status", status).put("Message", message).toString();
    }

    private static String status(String status, String message) throws Exception {
        return StubServer.reply(true, statusJson(status, message));
    }
}
