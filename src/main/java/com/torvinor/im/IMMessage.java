package com.torvinor.im;

/**
 * A message as it travels between the client and the IM server: content is the raw json of the
 * body, plainContent the same text before any encryption.
 */
public class IMMessage {
    public long sender;
    public long receiver;
    public long timestamp;
    public long msgLocalID;
    public String content;
    public String plainContent;
    public boolean secret;
    public boolean isSelf;
}
