package com.mivorio.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The AEPS library's bank API, which the library calls over HTTPS at its provider
 * (VolleySingleton.urlRewriter sends it here): the bank list, the verification of an account that
 * the bank holds (Store.bankAccounts, which names its holder) and the agent's payout bank account.
 * Every call needs the developer key and pass headers.
 */
class BankApiService {
    /** The banks of the list; a bank's id is its place in it, from 1. */
    static final String[] BANKS = {"State Bank of India", "HDFC Bank", "ICICI Bank", "Punjab National Bank",
            "Axis Bank", "Bank of Baroda"};

    static void register(StubServer server) {
        server.on("api/v1/banks", call -> {
            if (denied(call)) {
                return answer("failure", "Invalid developer credentials", null);
            }
            JSONArray banks = new JSONArray();
            for (int i = 0; i < BANKS.length; i++) {
                banks.put(new JSONObject().put("bank_id", i + 1).put("bank_name", BANKS[i]));
            }
            return answer("success", "Bank list", banks);
        });
        server.on("api/v1/sdk/beneficiary/verify", call -> {
            String first = String.valueOf(call.params.get("beneficiary_first_name")).trim();
            String last = String.valueOf(call.params.get("beneficiary_last_name")).trim();
            String accountNo = call.params.get("beneficiary_account_no");
            String ifsc = String.valueOf(call.params.get("beneficiary_ifsc")).toUpperCase();
            int bankId = number(call.params.get("beneficiary_bank_id"));
            String refused = denied(call) ? "Invalid developer credentials"
                    : first.isEmpty() || last.isEmpty() ? "The beneficiary name is required"
                    : refused(accountNo, ifsc, bankId);
            Store.BankAccount held = refused == null ? server.store.bankAccount(accountNo, BANKS[bankId - 1]) : null;
            if (refused == null && held == null) {
                refused = "Account " + accountNo + " not found at " + BANKS[bankId - 1];
            }
            if (refused != null) {
                return answer("failure", refused, null);
            }
            String name = held.holderName;
            JSONObject account = new JSONObject().put("beneficiary_name", name).put("beneficiary_account_no", accountNo)
                    .put("bank_name", BANKS[bankId - 1]).put("beneficiary_ifsc", ifsc);
            return answer("success", "Account verified", new JSONObject().put("beneficiary_name", name)
                    .put("beneficiary_data", account));
        });
        server.on("api/v1/agent_bank", call -> {
            JSONObject request = new JSONObject(call.body);
            String agentId = request.optString("agent_id");
            String holder = request.optString("account_holder_name").trim();
            int bankId = request.optInt("bank_list_id");
            String refused = denied(call) ? "Invalid developer credentials"
                    : !server.store.users.containsKey(agentId) ? "Unknown agent"
                    : holder.isEmpty() ? "The account holder name is required"
                    : refused(request.optString("account_no"), request.optString("ifsc_code"), bankId);
            if (refused != null) {
                return answer("failure", refused, null);
            }
            Store.AgentBank bank = server.store.agentBank(agentId);
            if (bank == null) {
                bank = new Store.AgentBank();
                bank.agentId = agentId;
                server.store.agentBanks.add(bank);
            }
            bank.holderName = holder;
            bank.accountNo = request.optString("account_no");
            bank.ifsc = request.optString("ifsc_code");
            bank.bankId = bankId;
            bank.bankName = BANKS[bankId - 1];
            return answer("success", "Bank account added", null);
        });
    }

    /** Why the account cannot be verified or added, or null. */
    private static String refused(String accountNo, String ifsc, int bankId) {
        if (bankId < 1 || bankId > BANKS.length) {
            return "Please select a bank of the list";
        }
        if (accountNo == null || !accountNo.matches("\\d{9,18}")) {
            return "Invalid account number";
        }
        return ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") ? null : "Invalid IFSC code";
    }

    static boolean denied(StubServer.Call call) {
        String key = call.headers.get("developer-key");
        String pass = call.headers.get("developer-pass");
        return key == null || key.trim().isEmpty() || pass == null || pass.trim().isEmpty();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String answer(String status, String message, Object data) throws Exception {
        JSONObject answer = new JSONObject().put("status", status).put("message", message);
        return (data == null ? answer : answer.put("data", data)).toString();
    }
}
