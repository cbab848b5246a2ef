package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_LOCATION.
 */
public class Location extends MessageContent {
    public float latitude;
    public float longitude;
    public String address;

    public static Location newLocation(float latitude, float longitude, String address) {
        Location l = new Location();
        l.latitude = latitude;
        l.longitude = longitude;
        l.address = address;
        l.raw = wrap("location", l, null);
        return l;
    }

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_LOCATION;
    }
}
