package com.torvinor.bauhinia.db;

/**
 * Saves customer-service messages: each is stored under the other side's uid.
 */
public class CustomerMessageHandler extends StoringMessageHandler implements com.torvinor.im.CustomerMessageHandler {
    private static final CustomerMessageHandler instance = new CustomerMessageHandler();

    public static CustomerMessageHandler getInstance() {
        return instance;
    }

    @Override
    protected PeerMessageDB db() {
        return CustomerMessageDB.getInstance();
    }
}
