package com.mivorio.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's in-memory state, seeded with one user of each user type. The services read
 * and change it, so what one call does shows in the next.
 */
public class Store {

    public static class User {
        public final String id;
        public String password;
        public final String name;
        public final String type;
        public final String role;
        public String mobile;
        public final String parentId;
        public double aepsBalance;
        public double dmtBalance;
        public double outstandingAmount;
        public double maxTransferAmount = 25000;
        public String token;

        public User(String id, String password, String name, String type, String role, String mobile,
                    String parentId, double aepsBalance, double dmtBalance) {
            this.id = id;
            this.password = password;
            this.name = name;
            this.type = type;
            this.role = role;
            this.mobile = mobile;
            this.parentId = parentId;
            this.aepsBalance = aepsBalance;
            this.dmtBalance = dmtBalance;
        }
    }

    /**
     * A move of main-wallet balance (User.aepsBalance) between two users: a transfer, a reverse or
     * an accepted balance request. The balance report lists these.
     */
    public static class BalanceTransfer {
        public String id;
        public String fromUserId;
        public String toUserId;
        public double amount;
        public String type;
        public String remark;
        public long time;
    }

    /** A money transfer (DMT) to a beneficiary, paid from User.dmtBalance. */
    public static class MoneyTransfer {
        public String id;
        public String userId;
        public String senderMobile;
        public String beneficiaryName;
        public String accountNumber;
        public String ifsc;
        public String bankName;
        public double amount;
        public String mode;
        public String status;
        public String bankRrn;
        public long time;
    }

    /** An AEPS transaction made through the AEPS device and bank side. */
    public static class AepsTransaction {
        public String id;
        public String userId;
        public String type;
        public double amount;
        public String status;
        public String bankName;
        public String aadhaarNumber;
        public long time;
    }

    /** A payout of AEPS balance to the agent's bank account. */
    public static class Payout {
        public String id;
        public String userId;
        public double amount;
        public String status;
        public String remark;
        public String bankRrn;
        public long time;
    }

    /** A complaint raised by a user, about one of their transactions or in general. */
    public static class Complaint {
        public String id;
        public String userId;
        public String subject;
        public String customerNumber;
        public String operator;
        public String transactionNumber;
        public String type;
        public String description;
        public String status;
        public long time;
    }

    /**
     * A commission slab: for a transaction amount from..to, each role's fixed rupees and flexi
     * percent of the amount.
     */
    public static class Slab {
        public double from, to;
        public double retailerFix, retailerFlexi, retailerCashbackFix, retailerCashbackFlexi;
        public double distributorFix, distributorFlexi, superDistributorFix, superDistributorFlexi;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<BalanceTransfer> balanceTransfers = new ArrayList<>();
    public final List<MoneyTransfer> moneyTransfers = new ArrayList<>();
    public final List<AepsTransaction> aepsTransactions = new ArrayList<>();
    public final List<Payout> payouts = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<Slab> slabs = new ArrayList<>();
    private int nextUserId = 1;
    private int nextId = 1000;

    public Store() {
        add("master123", "Meera Master", "MasterDistributor", "MasterDistributor", "9000000001", "1", 90000, 0);
        add("dist123", "Dev Distributor", "Distributor", "Distributor", "9000000002", "100", 50000, 0);
        add("retail123", "Ravi Retailer", "Retailer", "Retailer", "9000000003", "101", 5000, 3000);
        add("agent123", "Asha Agent", "Agent", "Agent", "9000000004", "101", 4000, 2000);
        add("merchant123", "Mohan Merchant", "Merchant", "Retailer", "9000000005", "101", 3000, 1000);
        add("dmt123", "Dina Dmt", "DMT", "Retailer", "9000000006", "101", 2500, 7500);
        add("aeps123", "Arun Aeps", "AEPS", "Retailer", "9000000007", "101", 6000, 0);
        add("balance123", "Bela Balance", "Balance", "Distributor", "9000000008", "100", 8000, 0);
    }

    /** Adds a user with the next id (the first is 100) and returns it. */
    public User add(String password, String name, String type, String role, String mobile, String parentId,
                    double aepsBalance, double dmtBalance) {
        User user = new User(String.valueOf(99 + nextUserId++), password, name, type, role, mobile, parentId,
                aepsBalance, dmtBalance);
        users.put(user.id, user);
        return user;
    }

    /** A new id for a stored record. */
    public String nextId() {
        return String.valueOf(nextId++);
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }
}
