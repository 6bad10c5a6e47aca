package com.mivorio.stubserver;

import java.util.LinkedHashMap;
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

    public final Map<String, User> users = new LinkedHashMap<>();
    private int nextUserId = 1;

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

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }
}
