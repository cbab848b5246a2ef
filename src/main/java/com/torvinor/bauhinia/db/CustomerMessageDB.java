package com.torvinor.bauhinia.db;

/**
 * Store for customer-service messages, kept in the "customer_message" table under the peer.
 */
public class CustomerMessageDB extends PeerMessageDB {
    private static final CustomerMessageDB instance = new CustomerMessageDB();

    public static CustomerMessageDB getInstance() {
        return instance;
    }

    @Override
    public String getTableName() {
        return "customer_message";
    }
}
