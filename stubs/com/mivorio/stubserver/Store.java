package com.mivorio.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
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
        public String requestId;
    }

    /** A money-transfer customer, who registers by mobile number and confirms it by OTP. */
    public static class Sender {
        public String id;
        public String mobile;
        public String firstName;
        public String lastName;
        public String pin;
        public boolean verified;
        /** Set when the bank wants the sender confirmed by OTP again before the next transfer. */
        public boolean reverify;
        /** What the sender may still send this month; each transfer lowers it. */
        public double remainingLimit = SENDER_LIMIT;
        public final List<Beneficiary> beneficiaries = new ArrayList<>();
    }

    /** An account that a sender sends money to. */
    public static class Beneficiary {
        public String id;
        public String name;
        public String mobile;
        public String accountNo;
        public String ifsc;
        public String bankName;
    }

    /**
     * A bank offered for beneficiaries. ifsc is its one code for all branches, or null when each
     * branch has its own.
     */
    public static class Bank {
        public final int id;
        public final String name;
        public final String ifsc;

        Bank(int id, String name, String ifsc) {
            this.id = id;
            this.name = name;
            this.ifsc = ifsc;
        }
    }

    /** An account held at a bank, as the bank side names its holder when an account is checked. */
    public static class BankAccount {
        public final String accountNo;
        public final String bankName;
        public final String holderName;

        BankAccount(String accountNo, String bankName, String holderName) {
            this.accountNo = accountNo;
            this.bankName = bankName;
            this.holderName = holderName;
        }
    }

    /** The monthly limit of a sender. */
    public static final double SENDER_LIMIT = 25000;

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
        /** The reference the app's server gives when the transaction opens, and the bank's RRN. */
        public String refNo;
        public String bankRrn;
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

    /**
     * A request that waits for another user: a balance request (type "T") to the upline or the
     * admin ("1"), or a request to reverse a downline member's balance (type "R").
     */
    public static class BalanceRequest {
        public String id;
        public String type;
        public String fromUserId;
        public String toUserId;
        public String memberId;
        public double amount;
        public String payMode;
        public String balanceType;
        public String bankName;
        public String utrNo;
        public String remark;
        public String status = "Pending";
        public long time;
    }

    /** Cash that a user took from a downline member against the member's outstanding amount. */
    public static class CashCollection {
        public String id;
        public String userId;
        public String memberId;
        public double amount;
        public String remark;
        public long time;
    }

    /** An agent's bank account for payouts, added through the AEPS library's bank API. */
    public static class AgentBank {
        public String agentId;
        public String holderName;
        public String accountNo;
        public String ifsc;
        public int bankId;
        public String bankName;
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
    public final List<BalanceRequest> balanceRequests = new ArrayList<>();
    public final List<CashCollection> cashCollections = new ArrayList<>();
    /** The notices every user sees on the main screen, oldest first. */
    public final List<String> notifications = new ArrayList<>();
    /** The last OTP code sent to each mobile number, as the SMS carries it. */
    public final Map<String, String> otpCodes = new HashMap<>();
    public final List<AgentBank> agentBanks = new ArrayList<>();
    /** Money-transfer senders by mobile number. */
    public final Map<String, Sender> senders = new LinkedHashMap<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<BankAccount> bankAccounts = new ArrayList<>();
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
        notifications.add("Welcome to the retailer app.");
        notifications.add("AEPS cash withdrawal is available from 8 AM to 8 PM.");
        banks.add(new Bank(1, "State Bank of India", null));
        banks.add(new Bank(2, "HDFC Bank", null));
        banks.add(new Bank(3, "Paytm Payments Bank", "PYTM0123456"));
        bankAccounts.add(new BankAccount("30012345678", "State Bank of India", "PRIYA SHARMA"));
        bankAccounts.add(new BankAccount("30098765432", "State Bank of India", "KAMAL SINGH"));
        bankAccounts.add(new BankAccount("50100123456789", "HDFC Bank", "RAHUL VERMA"));
        bankAccounts.add(new BankAccount("919876500001", "Paytm Payments Bank", "ANITA DESAI"));
    }

    /** Adds a user with the next id (the first is 100) and returns it. */
    public synchronized User add(String password, String name, String type, String role, String mobile, String parentId,
                    double aepsBalance, double dmtBalance) {
        User user = new User(String.valueOf(99 + nextUserId++), password, name, type, role, mobile, parentId,
                aepsBalance, dmtBalance);
        users.put(user.id, user);
        return user;
    }

    /** A new id for a stored record. */
    public synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    /** The users registered under the given one. */
    public List<User> downline(String userId) {
        List<User> members = new ArrayList<>();
        for (User user : users.values()) {
            if (user.parentId.equals(userId)) {
                members.add(user);
            }
        }
        return members;
    }

    /** The account of that number at that bank, or null when the bank does not hold it. */
    public BankAccount bankAccount(String accountNo, String bankName) {
        for (BankAccount account : bankAccounts) {
            if (account.accountNo.equals(accountNo) && account.bankName.equalsIgnoreCase(bankName)) {
                return account;
            }
        }
        return null;
    }

    /** The agent's payout bank account, or null. */
    public AgentBank agentBank(String agentId) {
        for (AgentBank bank : agentBanks) {
            if (bank.agentId.equals(agentId)) {
                return bank;
            }
        }
        return null;
    }

    /** Records a movement of main-wallet balance between two users. */
    public synchronized BalanceTransfer addBalanceTransfer(String fromUserId, String toUserId, double amount, String type,
                                                           String remark, long time) {
        BalanceTransfer transfer = new BalanceTransfer();
        transfer.id = nextId();
        transfer.fromUserId = fromUserId;
        transfer.toUserId = toUserId;
        transfer.amount = amount;
        transfer.type = type;
        transfer.remark = remark;
        transfer.time = time;
        balanceTransfers.add(transfer);
        return transfer;
    }

    /** Registers a money-transfer sender, not yet verified. */
    public synchronized Sender addSender(String mobile, String firstName, String lastName, String pin) {
        Sender sender = new Sender();
        sender.id = nextId();
        sender.mobile = mobile;
        sender.firstName = firstName;
        sender.lastName = lastName;
        sender.pin = pin;
        senders.put(mobile, sender);
        return sender;
    }

    public synchronized Beneficiary addBeneficiary(Sender sender, String name, String mobile, String accountNo, String ifsc,
                                      String bankName) {
        Beneficiary beneficiary = new Beneficiary();
        beneficiary.id = nextId();
        beneficiary.name = name;
        beneficiary.mobile = mobile;
        beneficiary.accountNo = accountNo;
        beneficiary.ifsc = ifsc;
        beneficiary.bankName = bankName;
        sender.beneficiaries.add(beneficiary);
        return beneficiary;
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
