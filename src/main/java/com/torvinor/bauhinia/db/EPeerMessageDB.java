package com.torvinor.bauhinia.db;

/**
 * Store for encrypted one-to-one messages, kept in the "epeer_message" table.
 */
public class EPeerMessageDB extends PeerMessageDB {
    private static final EPeerMessageDB instance = new EPeerMessageDB();

    public static EPeerMessageDB getInstance() {
        return instance;
    }

    public EPeerMessageDB() {
        super();
        secret = 1;
    }

    @Override
    public String getTableName() {
        return "epeer_message";
    }
}
