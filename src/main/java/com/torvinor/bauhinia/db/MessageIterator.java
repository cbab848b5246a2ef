package com.torvinor.bauhinia.db;

/**
 * Walks stored messages one at a time; next() gives null after the last one.
 */
public interface MessageIterator {
    IMessage next();
}
