package com.torvinor.bauhinia.db.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Base of every message body. The raw string is what the message table stores and what goes over
 * the wire; IMessage.fromRaw turns it back into the concrete class by its top-level key.
 */
public abstract class MessageContent implements Cloneable {

    public enum MessageType {
        MESSAGE_UNKNOWN,
        MESSAGE_TEXT,
        MESSAGE_IMAGE,
        MESSAGE_AUDIO,
        MESSAGE_LOCATION,
        MESSAGE_GROUP_NOTIFICATION,
        MESSAGE_NOTIFICATION,
        MESSAGE_LINK,
        MESSAGE_HEADLINE,
        MESSAGE_VOIP,
        MESSAGE_GROUP_VOIP,
        MESSAGE_P2P_SESSION,
        MESSAGE_SECRET,
        MESSAGE_TIME_BASE,
        MESSAGE_ATTACHMENT,
        MESSAGE_FILE,
        MESSAGE_VIDEO,
        MESSAGE_REVOKE,
        MESSAGE_STUDIO
    }

    /** Read back from the "msg_uuid" key of the raw json. */
    public String msg_uuid;

    /** The stored form; not part of the json itself. */
    protected transient String raw;

    public abstract MessageType getType();

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public String getUUID() {
        return msg_uuid;
    }

    public void setUUID(String uuid) {
        this.msg_uuid = uuid;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Builds the raw json {key: body, "msg_uuid": uuid} that IMessage.fromRaw reads back by key.
     */
    protected static String wrap(String key, Object body, String uuid) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.add(key, gson.toJsonTree(body));
        if (uuid != null) {
            json.addProperty("msg_uuid", uuid);
        }
        return json.toString();
    }
}
