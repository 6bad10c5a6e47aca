/*
 * Registers the report, receipt, complaint and commission endpoints on the server, and seeds the
 * store with two commission slabs, balance transfers, money transfers, AEPS rows, payouts and one
 * complaint when registered. Date-range reports go through report, which parses Date and ToDate as
 * strict dd/MM/yyyy and stretches ToDate to its last millisecond. It then hands that range to a
 * Rows callback that filters store rows sorted newest first. Downline reports keep rows whose
 * owner reaches the caller within ten parent steps. Commissions come from the first slab whose
 * range holds the amount, as fix plus flexi percent, rounded to two decimals. Statements rebuild
 * opening and closing balances by walking entries newest first back from the wallet's current
 * balance. Entries whose status starts with F or R leave the balance unchanged.
 * CheckTransactionStatus turns a pending or WAITING transfer into Success and gives it a bank
 * reference.
 */
package com.mivorio.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's report web services. Each report lists what the store holds for the
 * calling user, and for the users under that user where the report names them, over the requested
 * dd/MM/yyyy range, newest first; an empty report is the failure "Data not available". The
 * money-transfer status check and the complaints change the store, and the commission structure
 * is the store's slab table, which also gives the commissions the reports show.
 */
class ReportService {
    private static final String NO_DATA = "Data not available";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** What a report computes for the caller over a range of times. */
    private interface Rows {
        JSONArray rows(Store.User user, long from, long to) throws Exception;
    }

    /** One of a user's own transactions, as the summary reports and the statement show it. */
    private static class Entry {
        String id;
        long time;
        String service;
        String number;
        double amount;
        String status;
        boolean credit;
        /** What it did to the main wallet (User.aepsBalance); money transfers use the DMT wallet. */
        double delta;
        double opening;
        double closing;

        Entry(String id, long time, String service, String number, double amount, String status, boolean credit) {
            this.id = id;
            this.time = time;
            this.service = service;
            this.number = number;
            this.amount = amount;
            this.status = status;
            this.credit = credit;
            this.delta = failed(status) ? 0 : credit ? amount : -amount;
        }
    }

    static void register(StubServer server) {
        final Store store = server.store;
        seed(store);

        report(server, "AEPSTransactionInit.asmx/AEPSTransferReport", false, (user, from, to) -> {
            JSONArray rows = new JSONArray();
            for (Store.AepsTransaction t : newest(store.aepsTransactions, a -> a.time)) {
                Store.User owner = store.users.get(t.userId);
                if (t.time >= from && t.time <= to && under(store, owner, user.id)) {
                    boolean paid = success(t.status);
                    Store.Slab slab = slab(store, t.amount);
                    rows.put(new JSONObject().put("TransactionID", t.id).put("UpdatedDOC", date(t.time))
                            .put("RetailerName", owner.name).put("Amount", t.amount).put("Status", t.status)
                            .put("RetailerCommission", paid ? commission(slab.retailerFix, slab.retailerFlexi, t.amount) : 0)
                            .put("DistribiterCommission", paid ? commission(slab.distributorFix, slab.distributorFlexi, t.amount) : 0)
                            .put("SuperDistribiterCommission", paid ? commission(slab.superDistributorFix, slab.superDistributorFlexi, t.amount) : 0));
                }
            }
            return rows;
        });

        report(server, "Payout.asmx/Report", false, (user, from, to) -> {
            JSONArray rows = new JSONArray();
            for (Store.Payout p : newest(store.payouts, p -> p.time)) {
                if (p.time >= from && p.time <= to && under(store, store.users.get(p.userId), user.id)) {
                    rows.put(new JSONObject().put("PayoutID", p.id).put("DOC", date(p.time)).put("BankRRN", p.bankRrn)
                            .put("Amount", p.amount).put("Status", p.status).put("Remark", p.remark));
                }
            }
            return rows;
        });

        report(server, "BalanceTransferReport.asmx/BalanceTransfer", false, (user, from, to) -> transfers(store, user, from, to, true));
        report(server, "BalanceTransferReport.asmx/BalanceReceive", false, (user, from, to) -> transfers(store, user, from, to, false));

        report(server, "CommissionReport.asmx/SelectCommission", true, (user, from, to) -> {
            JSONArray rows = new JSONArray();
            List<Object[]> paid = new ArrayList<>();
            for (Store.MoneyTransfer m : store.moneyTransfers) {
                paid.add(new Object[]{m.time, m.userId, m.amount, m.status});
            }
            for (Store.AepsTransaction a : store.aepsTransactions) {
                paid.add(new Object[]{a.time, a.userId, a.amount, a.status});
            }
            for (Object[] t : newest(paid, t -> (Long) t[0])) {
                Store.User owner = store.users.get((String) t[1]);
                long time = (Long) t[0];
                double amount = (Double) t[2];
                if (time >= from && time <= to && success((String) t[3]) && under(store, owner, user.id)) {
                    Store.User parent = store.users.get(owner.parentId);
                    Store.Slab slab = slab(store, amount);
                    rows.put(new JSONObject().put("Date", date(time)).put("UserName", owner.name)
                            .put("ParentName", parent == null ? "Admin" : parent.name).put("Amount", amount)
                            .put("RetailerCommission", commission(slab.retailerFix, slab.retailerFlexi, amount))
                            .put("DistributorCommission", commission(slab.distributorFix, slab.distributorFlexi, amount)));
                }
            }
            return rows;
        });

        report(server, "DateWiseReport.asmx/RechargeReport", false, (user, from, to) -> {
            Map<String, double[]> days = new LinkedHashMap<>();
            for (Entry e : newest(entries(store, user), e -> e.time)) {
                if (e.time >= from && e.time <= to) {
                    double[] sum = days.get(day(e.time) + "|" + e.service);
                    if (sum == null) {
                        days.put(day(e.time) + "|" + e.service, sum = new double[2]);
                    }
                    sum[0]++;
                    sum[1] += e.amount;
                }
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, double[]> d : days.entrySet()) {
                String[] key = d.getKey().split("\\|");
                rows.put(new JSONObject().put("Date", key[0]).put("Service", key[1])
                        .put("Count", (int) d.getValue()[0]).put("Amount", d.getValue()[1]));
            }
            return rows;
        });

        report(server, "BalanceStatementReport.asmx/SelectAccountStatement", false, (user, from, to) -> {
            List<Entry> wallet = new ArrayList<>();
            for (Entry e : entries(store, user)) {
                if (!e.service.equals("Money Transfer")) {
                    wallet.add(e);
                }
            }
            ledger(wallet, user.aepsBalance);
            JSONArray rows = new JSONArray();
            for (Entry e : newest(wallet, e -> e.time)) {
                if (e.time >= from && e.time <= to) {
                    rows.put(new JSONObject().put("ModifiedID", e.id).put("DOC", date(e.time)).put("DOCType", e.service)
                            .put("TransactionDescription", e.service + " " + e.status).put("ConsumerNumber", e.number)
                            .put("TransactionAmount", e.amount).put("AmountCreditDebit", e.credit ? "Credit" : "Debit")
                            .put("OpeningBalance", e.opening).put("ClosingBalance", e.closing)
                            .put("DiscountAmount", 0).put("CommissionCreditDebit", "").put("GST", 0).put("TDS", 0));
                }
            }
            return rows;
        });

        report(server, "MMoneyTransferAndroid.asmx/MoneyTransferReport", false, (user, from, to) -> {
            List<Entry> transfers = new ArrayList<>();
            Map<Entry, Store.MoneyTransfer> records = new LinkedHashMap<>();
            for (Store.MoneyTransfer m : store.moneyTransfers) {
                if (user.id.equals(m.userId)) {
                    Entry e = new Entry(m.id, m.time, "Money Transfer", m.accountNumber, m.amount, m.status, false);
                    transfers.add(e);
                    records.put(e, m);
                }
            }
            ledger(transfers, user.dmtBalance);
            JSONArray rows = new JSONArray();
            for (Entry e : newest(transfers, e -> e.time)) {
                Store.MoneyTransfer m = records.get(e);
                if (e.time >= from && e.time <= to) {
                    rows.put(new JSONObject().put("MoneyTransferID", Integer.parseInt(m.id)).put("BillNumber", m.id)
                            .put("Date", date(m.time)).put("Status", m.status).put("ProviderRefNo", m.bankRrn == null ? m.id : m.bankRrn)
                            .put("Amount", m.amount).put("Charge", 0).put("SenderMobileNumber", m.senderMobile)
                            .put("BeneficiaryName", m.beneficiaryName).put("BeneficiaryAccountNo", m.accountNumber)
                            .put("Bank", m.bankName).put("OperatorID", 0)
                            .put("UserOpeningBalance", e.opening).put("UserClosingBalance", e.closing));
                }
            }
            return rows;
        });

        server.on("MMoneyTransferAndroid.asmx/CheckTransactionStatus", call -> {
            Store.MoneyTransfer m = transfer(store, call.user(), call.request().optString("MoneyTransferID"));
            if (m == null) {
                return StubServer.reply(false, "Transaction not found");
            }
            // The bank side settles a pending transfer when asked; a settled one keeps its state.
            if (m.status.toUpperCase().startsWith("P") || m.status.equals("WAITING")) {
                m.status = "Success";
                m.bankRrn = "RRN" + m.id;
            }
            return StubServer.reply(true, "Transaction " + m.status);
        });

        server.on("MMoneyTransferAndroid.asmx/TransactionReceipt", call -> {
            Store.User user = call.user();
            Store.MoneyTransfer m = transfer(store, user, call.request().optString("BillNumber"));
            if (m == null) {
                return StubServer.reply(false, "Receipt not found");
            }
            Store.Sender sender = store.senders.get(m.senderMobile);
            JSONArray rows = new JSONArray();
            rows.put(new JSONObject().put("Status", m.status).put("ProviderOperatorTransactionID", m.bankRrn)
                    .put("SenderMobileNumber", m.senderMobile).put("NetAmount", m.amount).put("PaymentType", m.mode)
                    .put("BeneficiaryName", m.beneficiaryName).put("BeneficiaryAccountNo", m.accountNumber)
                    .put("Date", date(m.time)).put("Bank", m.bankName).put("ShopeName", user.name)
                    .put("MobileNumber", user.mobile).put("SenderName", sender == null ? "" : DmtService.name(sender))
                    .put("AmountList", String.format("%.2f", m.amount)));
            return StubServer.reply(true, rows.toString());
        });

        server.on("Complaint.asmx/ComplaintInsert", call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            if (request.optString("Description").trim().isEmpty()) {
                return StubServer.reply(false, "Please enter description");
            }
            String transaction = request.optString("RechargeID", request.optString("TransactionNumber"));
            if ("Auto".equals(request.optString("ComplaintType"))) {
                if (transfer(store, user, transaction) == null) {
                    return StubServer.reply(false, "Transaction not found");
                }
                for (Store.Complaint c : store.complaints) {
                    if (c.userId.equals(user.id) && transaction.equals(c.transactionNumber) && !"Closed".equals(c.status)) {
                        return StubServer.reply(false, "Complaint already registered for this transaction");
                    }
                }
            }
            Store.Complaint c = new Store.Complaint();
            c.id = store.nextId();
            c.userId = user.id;
            c.subject = request.optString("Subject");
            c.customerNumber = request.optString("CustomerNumber");
            c.operator = request.optString("Operator", request.optString("OperatorID"));
            c.transactionNumber = transaction;
            c.type = request.optString("ComplaintType", "Manual");
            c.description = request.optString("Description");
            c.status = "Pending";
            c.time = System.currentTimeMillis();
            store.complaints.add(c);
            return StubServer.reply(true, "Complaint registered successfully. Complaint ID : " + c.id);
        });

        server.on("Complaint.asmx/ComplaintReport", call -> {
            Store.User user = call.user();
            JSONArray rows = new JSONArray();
            for (Store.Complaint c : newest(store.complaints, c -> c.time)) {
                if (c.userId.equals(user.id)) {
                    rows.put(new JSONObject().put("ComplaintID", c.id).put("Date", date(c.time)).put("Subject", c.subject)
                            .put("Description", c.description).put("Status", c.status));
                }
            }
            return StubServer.reply(rows.length() > 0, rows.length() > 0 ? rows.toString() : NO_DATA);
        });

        server.on("LastTenRechargeDetails.asmx/LastTenRechargeReport", call -> {
            JSONArray rows = new JSONArray();
            for (Entry e : newest(entries(store, call.user()), e -> e.time)) {
                if (rows.length() < 10) {
                    rows.put(new JSONObject().put("Date", date(e.time)).put("Service", e.service).put("Number", e.number)
                            .put("Amount", e.amount).put("Status", e.status));
                }
            }
            return StubServer.reply(rows.length() > 0, rows.length() > 0 ? rows.toString() : NO_DATA);
        });

        server.on("CommisionStructure.asmx/SelectDMRCommissionReport", call -> {
            Store.User member = store.users.get(call.request().optString("UserID"));
            if (!under(store, member, call.user().id)) {
                return StubServer.reply(false, "Member not found in your downline");
            }
            JSONArray rows = new JSONArray();
            for (Store.Slab s : store.slabs) {
                rows.put(new JSONObject().put("FromAmount", s.from).put("ToAmount", s.to)
                        .put("RetailerFixRs", s.retailerFix).put("RetailerFlexi", s.retailerFlexi)
                        .put("RetailerCashbackFixRs", s.retailerCashbackFix).put("RetailerCashbackFlexi", s.retailerCashbackFlexi)
                        .put("DistributorFixRs", s.distributorFix).put("DistributorFlexi", s.distributorFlexi)
                        .put("SuperDistributorFixRs", s.superDistributorFix).put("SuperDistributorFlexi", s.superDistributorFlexi));
            }
            return StubServer.reply(true, rows.toString());
        });
    }

    /** A date-range report; with emptyList an empty report is an empty list, not a failure. */
    private static void report(StubServer server, String path, boolean emptyList, Rows rows) {
        server.on(path, call -> {
            Store.User user = call.user();
            JSONObject request = call.request();
            SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
            day.setLenient(false);
            long from;
            long to;
            try {
                from = day.parse(request.optString("Date")).getTime();
                to = day.parse(request.optString("ToDate")).getTime() + DAY - 1;
            } catch (java.text.ParseException e) {
                return StubServer.reply(false, "Please select valid dates");
            }
            JSONArray list = rows.rows(user, from, to);
            return list.length() > 0 || emptyList ? StubServer.reply(true, list.toString()) : StubServer.reply(false, NO_DATA);
        });
    }

    /** The balance transfers the user sent (or received), with the other party. */
    private static JSONArray transfers(Store store, Store.User user, long from, long to, boolean sent) throws Exception {
        JSONArray rows = new JSONArray();
        for (Store.BalanceTransfer t : newest(store.balanceTransfers, t -> t.time)) {
            if (t.time >= from && t.time <= to && user.id.equals(sent ? t.fromUserId : t.toUserId)) {
                Store.User other = store.users.get(sent ? t.toUserId : t.fromUserId);
                rows.put(new JSONObject().put("Date", date(t.time)).put("Name", other == null ? "Admin" : other.name)
                        .put("Mobile", other == null ? "" : other.mobile).put("Amount", t.amount)
                        .put("Remark", t.remark == null ? t.type : t.remark));
            }
        }
        return rows;
    }

    /** The user's own transactions of every kind. */
    private static List<Entry> entries(Store store, Store.User user) {
        List<Entry> list = new ArrayList<>();
        for (Store.BalanceTransfer t : store.balanceTransfers) {
            if (user.id.equals(t.fromUserId)) {
                list.add(new Entry(t.id, t.time, "Balance Transfer", mobile(store, t.toUserId), t.amount, "Success", false));
            }
            if (user.id.equals(t.toUserId)) {
                list.add(new Entry(t.id, t.time, "Balance Receive", mobile(store, t.fromUserId), t.amount, "Success", true));
            }
        }
        for (Store.MoneyTransfer m : store.moneyTransfers) {
            if (user.id.equals(m.userId)) {
                list.add(new Entry(m.id, m.time, "Money Transfer", m.accountNumber, m.amount, m.status, false));
            }
        }
        for (Store.AepsTransaction a : store.aepsTransactions) {
            if (user.id.equals(a.userId)) {
                list.add(new Entry(a.id, a.time, "AEPS", a.aadhaarNumber, a.amount, a.status, true));
            }
        }
        for (Store.Payout p : store.payouts) {
            if (user.id.equals(p.userId)) {
                list.add(new Entry(p.id, p.time, "Payout", p.bankRrn, p.amount, p.status, false));
            }
        }
        return list;
    }

    /** Works the balances before and after each entry back from the wallet's balance now. */
    private static void ledger(List<Entry> entries, double balance) {
        List<Entry> sorted = newest(entries, e -> e.time);
        for (Entry e : sorted) {
            e.closing = balance;
            e.opening = balance - e.delta;
            balance = e.opening;
        }
    }

    private interface Time<T> {
        long of(T t);
    }

    private static <T> List<T> newest(List<T> list, Time<T> time) {
        List<T> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Long.compare(time.of(b), time.of(a));
            }
        });
        return sorted;
    }

    /** Whether the user is the ancestor or stands under it in the parent chain. */
    private static boolean under(Store store, Store.User user, String ancestorId) {
        for (int depth = 0; user != null && depth < 10; depth++, user = store.users.get(user.parentId)) {
            if (user.id.equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    private static Store.MoneyTransfer transfer(Store store, Store.User user, String id) {
        for (Store.MoneyTransfer m : store.moneyTransfers) {
            if (m.id.equals(id) && m.userId.equals(user.id)) {
                return m;
            }
        }
        return null;
    }

    private static Store.Slab slab(Store store, double amount) {
        for (Store.Slab s : store.slabs) {
            if (amount >= s.from && amount <= s.to) {
                return s;
            }
        }
        return new Store.Slab();
    }

    private static double commission(double fix, double flexi, double amount) {
        return Math.round((fix + amount * flexi / 100) * 100) / 100.0;
    }

    private static boolean success(String status) {
        return status != null && status.toUpperCase().startsWith("S");
    }

    private static boolean failed(String status) {
        return status != null && (status.toUpperCase().startsWith("F") || status.toUpperCase().startsWith("R"));
    }

    private static String mobile(Store store, String userId) {
        Store.User user = store.users.get(userId);
        return user == null ? "" : user.mobile;
    }

    static String date(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(time));
    }

    private static String day(long time) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
    }

    /** A few rows of each kind for the seeded users, today and on the days before. */
    private static void seed(Store store) {
        store.slabs.add(slab(100, 1000, 0, 0.5, 1, 0, 0, 0.2, 0, 0.1));
        store.slabs.add(slab(1001, 25000, 5, 0.4, 2, 0, 2, 0.1, 1, 0.05));
        long now = System.currentTimeMillis();
        Store.User master = store.byMobile("9000000001");
        Store.User distributor = store.byMobile("9000000002");
        Store.User retailer = store.byMobile("9000000003");
        Store.User agent = store.byMobile("9000000004");
        Store.User aeps = store.byMobile("9000000007");

        store.addBalanceTransfer(master.id, distributor.id, 5000, "Transfer", "Balance transfer", now - 3 * DAY);
        store.addBalanceTransfer(distributor.id, agent.id, 500, "Transfer", "Balance transfer", now - DAY);
        store.addBalanceTransfer(distributor.id, retailer.id, 1000, "Transfer", "Balance transfer", now);

        store.addSender("9812345670", "Kiran", "Patel", "1234").verified = true;
        moneyTransfer(store, retailer, "Suresh Kumar", "50100012345678", "State Bank", 800, "Failed", now - 2 * DAY);
        moneyTransfer(store, retailer, "Lata Devi", "20001234567", "Punjab Bank", 2500, "Success", now);
        moneyTransfer(store, retailer, "Mohan Lal", "30009876543", "Canara Bank", 1200, "Pending", now);

        aepsTransaction(store, aeps, 3000, "SUCCESS", now - DAY);
        aepsTransaction(store, retailer, 1500, "FAILURE", now);
        aepsTransaction(store, retailer, 2000, "SUCCESS", now);

        payout(store, aeps, 2000, "PROCESS", now - DAY);
        payout(store, retailer, 1000, "SUCCESS", now);

        Store.Complaint c = new Store.Complaint();
        c.id = store.nextId();
        c.userId = retailer.id;
        c.subject = "DMT Complaint";
        c.transactionNumber = store.moneyTransfers.get(0).id;
        c.type = "Manual";
        c.description = "Amount debited but not credited";
        c.status = "Pending";
        c.time = now - DAY;
        store.complaints.add(c);
    }

    private static Store.Slab slab(double from, double to, double retailerFix, double retailerFlexi, double cashbackFix,
                                   double cashbackFlexi, double distributorFix, double distributorFlexi, double superFix, double superFlexi) {
        Store.Slab s = new Store.Slab();
        s.from = from;
        s.to = to;
        s.retailerFix = retailerFix;
        s.retailerFlexi = retailerFlexi;
        s.retailerCashbackFix = cashbackFix;
        s.retailerCashbackFlexi = cashbackFlexi;
        s.distributorFix = distributorFix;
        s.distributorFlexi = distributorFlexi;
        s.superDistributorFix = superFix;
        s.superDistributorFlexi = superFlexi;
        return s;
    }

    private static void moneyTransfer(Store store, Store.User user, String beneficiary, String account, String bank,
                                      double amount, String status, long time) {
        Store.MoneyTransfer m = new Store.MoneyTransfer();
        m.id = store.nextId();
        m.userId = user.id;
        m.senderMobile = "9812345670";
        m.beneficiaryName = beneficiary;
        m.accountNumber = account;
        m.ifsc = "SBIN0000001";
        m.bankName = bank;
        m.amount = amount;
        m.mode = "IMPS";
        m.status = status;
        m.bankRrn = status.equals("Success") ? "RRN" + m.id : null;
        m.time = time;
        store.moneyTransfers.add(m);
    }

    private static void aepsTransaction(Store store, Store.User user, double amount, String status, long time) {
        Store.AepsTransaction a = new Store.AepsTransaction();
        a.id = store.nextId();
        a.userId = user.id;
        a.type = "Cash Withdrawal";
        a.amount = amount;
        a.status = status;
        a.bankName = "State Bank";
        a.aadhaarNumber = "XXXXXXXX1234";
        a.time = time;
        store.aepsTransactions.add(a);
    }

    private static void payout(Store store, Store.User user, double amount, String status, long time) {
        Store.Payout p = new Store.Payout();
        p.id = store.nextId();
        p.userId = user.id;
        p.amount = amount;
        p.status = status;
        p.remark = "Payout to bank account";
        p.bankRrn = "RRN" + p.id;
        p.time = time;
        store.payouts.add(p);
    }
}
