/*
 * Represents one chat message: its ids, sender and receiver, a flags bitfield, per-message UI
 * state and a parsed MessageContent. Most status setters report changes to registered
 * PropertyChangeListeners. fromRaw turns a raw JSON payload into a typed MessageContent by
 * checking which top-level key is present. For text payloads it also picks an extras subclass from
 * msg_body.extras.type and hands other types to ExtraRendererRegistry. changeToIMessage and
 * setContent(String) both go through fromRaw, so the parsed content also carries the raw string it
 * came from.
 */
package com.torvinor.bauhinia.db;

import com.torvinor.bauhinia.db.message.Attachment;
import com.torvinor.bauhinia.db.message.Audio;
import com.torvinor.bauhinia.db.message.EBAppraise;
import com.torvinor.bauhinia.db.message.EBArticle;
import com.torvinor.bauhinia.db.message.EBAudioChat;
import com.torvinor.bauhinia.db.message.EBBot;
import com.torvinor.bauhinia.db.message.EBBotMenu;
import com.torvinor.bauhinia.db.message.EBBusinessCard;
import com.torvinor.bauhinia.db.message.EBChatRecord;
import com.torvinor.bauhinia.db.message.EBComplaints;
import com.torvinor.bauhinia.db.message.EBEvaluate;
import com.torvinor.bauhinia.db.message.EBExpenseBills;
import com.torvinor.bauhinia.db.message.EBFastMenu;
import com.torvinor.bauhinia.db.message.EBFile;
import com.torvinor.bauhinia.db.message.EBImage;
import com.torvinor.bauhinia.db.message.EBNotice;
import com.torvinor.bauhinia.db.message.EBOffline;
import com.torvinor.bauhinia.db.message.EBOrder;
import com.torvinor.bauhinia.db.message.EBOrderReadySend;
import com.torvinor.bauhinia.db.message.EBPerfectOrder;
import com.torvinor.bauhinia.db.message.EBProduct;
import com.torvinor.bauhinia.db.message.EBProductReadySend;
import com.torvinor.bauhinia.db.message.EBRebot;
import com.torvinor.bauhinia.db.message.EBStorage;
import com.torvinor.bauhinia.db.message.EBText;
import com.torvinor.bauhinia.db.message.EBVideo;
import com.torvinor.bauhinia.db.message.EBVideoChat;
import com.torvinor.bauhinia.db.message.EBVoice;
import com.torvinor.bauhinia.db.message.File;
import com.torvinor.bauhinia.db.message.GroupNotification;
import com.torvinor.bauhinia.db.message.GroupVOIP;
import com.torvinor.bauhinia.db.message.Headline;
import com.torvinor.bauhinia.db.message.Image;
import com.torvinor.bauhinia.db.message.Link;
import com.torvinor.bauhinia.db.message.Location;
import com.torvinor.bauhinia.db.message.MessageContent;
import com.torvinor.bauhinia.db.message.P2PSession;
import com.torvinor.bauhinia.db.message.Revoke;
import com.torvinor.bauhinia.db.message.Secret;
import com.torvinor.bauhinia.db.message.Studio;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.message.Unknown;
import com.torvinor.bauhinia.db.message.VOIP;
import com.torvinor.bauhinia.db.message.Video;
import com.torvinor.bauhinia.tools.IMTimeFormat;
import com.torvinor.im.IMMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import chat.extra.ExtraRendererRegistry;

public class IMessage implements Cloneable {

    /**
     * Created per instance with this message as the event source; clone copies the reference, so a
     * clone shares this listener list and fires events whose source is the original message.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Shared by every parse in fromRaw; a Gson instance can be used from several threads at once.
     */
    static Gson gson = new GsonBuilder().create();
    
    public IMessage() {

    }
    
    /**
     * timestamp is set to the current time rather than copied from imMessage, and the content
     * string is parsed through fromRaw.
     */
    public static IMessage changeToIMessage(IMMessage imMessage) {
        IMessage msg = new IMessage();
        msg.timestamp = IMTimeFormat.now();
        msg.msgLocalID = imMessage.msgLocalID;
        msg.sender = imMessage.sender;
        msg.receiver = imMessage.receiver;
        msg.setContent(imMessage.content);
        return msg;
    }

    /**
     * The first matching key wins, so order matters: a payload with both "text" and "file" becomes
     * Text, and one with "image2" and "image" is parsed from image2. Any exception in the try
     * block yields Unknown. That covers a null raw (Gson returns null, so json.has throws), a
     * non-object msg_body, or an extras object without "type".
     */
    public static MessageContent fromRaw(String raw) {
        MessageContent content;
        try {
            JsonObject json = gson.fromJson(raw, JsonObject.class);
            if (json.has("text") || json.has("msg_body")) {
                Text text = gson.fromJson(raw, Text.class);
                // A payload without a msg_body or extras object (plain text) has no type here and
                // stays Text; it is not turned into Unknown.
                JsonObject msg_body = json.has("msg_body") ? (JsonObject) json.get("msg_body") : null;
                // The cast throws ClassCastException when msg_body or extras is not a JSON object,
                // which lands in the catch and gives Unknown.
                JsonObject extrasJson = msg_body != null && msg_body.has("extras") ? (JsonObject) msg_body.get("extras") : null;
                // get("type") is null when extras has no "type" key, so getAsString throws and the
                // whole payload becomes Unknown rather than plain Text.
                String type = extrasJson != null ? extrasJson.get("type").getAsString() : null;
                // The default is whatever Gson already read into Text, or an empty base
                // ExtrasBean; a matched type below replaces it with a typed subclass.
                Text.MsgBodyBean.ExtrasBean extras = text.msg_body != null ? text.msg_body.extras : null;
                if (extras == null) {
                    extras = new Text.MsgBodyBean.ExtrasBean();
                }
                // Example: {"msg_body":{"extras":{"type":"image"}}} matches "image", so the extras
                // object is reparsed as EBImage.
                if ("text".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBText.class);
                } else if ("image".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBImage.class);
                } else if ("voice".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBVoice.class);
                } else if ("video".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBVideo.class);
                } else if ("order".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBOrder.class);
                } else if ("file".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBFile.class);
                } else if ("article".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBArticle.class);
                } else if ("evaluate".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBEvaluate.class);
                } else if ("product".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBProduct.class);
                } else if ("bot".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBBot.class);
                } else if ("botMenu".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBBotMenu.class);
                } else if ("rebot".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBRebot.class);
                } else if ("offline".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBOffline.class);
                } else if ("fastMenu".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBFastMenu.class);
                } else if ("notice".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBNotice.class);
                } else if ("audioChat".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBAudioChat.class);
                } else if ("videoChat".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBVideoChat.class);
                } else if ("businessCard".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBBusinessCard.class);
                } else if ("chatRecord".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBChatRecord.class);
                } else if ("perfectOrder".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBPerfectOrder.class);
                } else if ("complaints".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBComplaints.class);
                } else if ("evaluateNews".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBAppraise.class);
                } else if ("caiwuApply".equals(type)) {//报销单
                    extras = gson.fromJson(extrasJson, EBExpenseBills.class);
                } else if ("productReadySend".equals(type)) {//备货发货
                    extras = gson.fromJson(extrasJson, EBProductReadySend.class);
                } else if ("orderReadySend".equals(type)) {//下单的备货发货
                    extras = gson.fromJson(extrasJson, EBOrderReadySend.class);
                } else if ("storage".equals(type)) {
                    extras = gson.fromJson(extrasJson, EBStorage.class);
                } else {
                    // Every type not matched above goes to the registry, including a null type
                    // when there is no extras object; a null result keeps the default extras.
                    Text.MsgBodyBean.ExtrasBean extra = ExtraRendererRegistry.INSTANCE.parseExtra(gson, extrasJson, type);
                    if (extra != null) {
                        extras = extra;
                    }
                }
                // Without msg_body (a payload carrying only "text"), the extras chosen above are
                // not attached anywhere.
                if (text.msg_body != null) {
                    text.msg_body.extras = extras;
                }
                content = text;
            } else if (json.has("isAnchor")) {
                content = gson.fromJson(raw, Studio.class);
            } else if (json.has("image2")) {
                // image2 holds a full JSON object, while the plain "image" key below holds only a
                // URL string.
                content = gson.fromJson(json.get("image2"), Image.class);
            } else if (json.has("image")) {
                Image image = new Image();
                image.url = json.get("image").getAsString();
                content = image;
            } else if (json.has("audio")) {
                content = gson.fromJson(json.get("audio"), Audio.class);
            } else if (json.has("notification")) {
                // The notification value is a string that GroupNotification's factory parses.
                content = GroupNotification.newGroupNotification(json.get("notification").getAsString());
            } else if (json.has("location")) {
                content = gson.fromJson(json.get("location"), Location.class);
            } else if (json.has("attachment")) {
                content = gson.fromJson(json.get("attachment"), Attachment.class);
            } else if (json.has("link")) {
                content = gson.fromJson(json.get("link"), Link.class);
            } else if (json.has("headline")) {
                content = gson.fromJson(json.get("headline"), Headline.class);
            } else if (json.has("voip")) {
                content = gson.fromJson(json.get("voip"), VOIP.class);
            } else if (json.has("group_voip")) {
                content = gson.fromJson(json.get("group_voip"), GroupVOIP.class);
            } else if (json.has("p2p_session")) {
                content = gson.fromJson(json.get("p2p_session"), P2PSession.class);
            } else if (json.has("secret")) {
                content = gson.fromJson(json.get("secret"), Secret.class);
            } else if (json.has("file")) {
                content = gson.fromJson(json.get("file"), File.class);
            } else if (json.has("video")) {
                content = gson.fromJson(json.get("video"), Video.class);
            } else if (json.has("revoke")) {
                content = gson.fromJson(json.get("revoke"), Revoke.class);
            } else {
                content = new Unknown();
            }

            // Applied to whichever content was chosen, including Unknown from the final else; a
            // msg_uuid that is not a primitive throws, and the catch replaces the content with
            // Unknown.
            if (json.has("msg_uuid")) {
                String uuid = json.get("msg_uuid").getAsString();
                content.setUUID(uuid);
            }
        } catch (Exception e) {
            content = new Unknown();
        }
        // Runs after the catch so that even Unknown keeps the original payload.
        content.setRaw(raw);
        return content;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * content must be non-null: a null content throws NullPointerException, which the catch does
     * not handle. Fields other than content are copied as they are.
     */
    @Override
    public Object clone() {
        IMessage im = null;
        try {
            im = (IMessage) super.clone();
            im.content = (MessageContent) this.content.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return im;
    }

    /**
     * Local database id; PeerMessageDB passes it as the key for status updates, removals and
     * content updates.
     */
    public long msgLocalID;
    public int fIndex;
    public long timestamp;
    public long sender;
    public long receiver;
    public long fid;

    /**
     * Bitfield: 2 is ack, 8 is failure and 0x10 is listened; other bits pass through the bit
     * setters unchanged.
     */
    public int flags;
    private boolean uploading;
    private boolean downloading;
    private boolean geocoding;
    private boolean playing;
    private String senderName;
    private String senderAvatar;
    private String fromName;
    private String fromAvatar;
    public boolean secret;//是否加密
    
    public boolean isOutgoing;

    public int msgStats;//消息发送的状态
    public int readStats;//消息读取的状态
    private boolean isSelected;
    
    private int readCount;//阅读数量
    private boolean read;//群消息是否已被全部成员阅读
    public MessageContent content;
    
    public boolean isLoadEarlier;//标记是否正在较早的消息
    public boolean isLoadLater;//是否被标记为正在最近的消息
    
    public int getMsgStats() {
        return msgStats;
    }

    public void setMsgStats(int msgStats) {
        this.msgStats = msgStats;
    }

    public int getReadStats() {
        return readStats;
    }
    public void setReadStats(int readStats) {
        this.readStats = readStats;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getReadCount() {
        return readCount;
    }
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    
    /**
     * Replaces every bit at once and fires only "flags", never "ack", "failure" or "listened".
     * PropertyChangeSupport sends nothing when old and new values are equal.
     */
    public void setFlags(int flags) {
        int oldFlags = this.flags;
        this.flags = flags;
        changeSupport.firePropertyChange("flags", oldFlags, flags);
    }

    public boolean isAck() {
        return (flags & 2) != 0;
    }

    /**
     * Only an "ack" event fires, even when the failure bit is cleared.
     */
    public void setAck(boolean ack) {
        boolean oldAck = this.isAck();
        // An ack also clears the failure bit (a resent message that got through is no longer
        // failed, as onPeerMessage's own-message update does); the other bits stay.
        if (ack) {
            // Example: flags 0x1A (ack, failure, listened) becomes 0x12: bit 8 is cleared and bit
            // 2 stays set.
            this.flags = (this.flags & ~8) | 2;
        } else {
            this.flags &= ~2;
        }
        changeSupport.firePropertyChange("ack", oldAck, ack);
    }

    public boolean isFailure() {
        return (flags & 8) != 0;
    }

    /**
     * Touches only bit 8, so marking a failure leaves an existing ack bit set.
     */
    public void setFailure(boolean failure) {
        boolean oldFailure = this.isFailure();
        if (failure) {
            this.flags |= 8;
        } else {
            this.flags &= ~8;
        }
        changeSupport.firePropertyChange("failure", oldFailure, failure);
    }

    public boolean isListened() {
        return (flags & 0x10) != 0;
    }

    public boolean getUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        boolean oldUploading = this.uploading;
        this.uploading = uploading;
        changeSupport.firePropertyChange("uploading", oldUploading, uploading);
    }

    public boolean getDownloading() {
        return downloading;
    }

    /**
     * Sets or clears bit 0x10 alone and fires "listened" with the old and new bit values.
     */
    public void setListened(boolean listened) {
        boolean oldListened = this.isListened();
        if (listened) {
            this.flags |= 0x10;
        } else {
            this.flags &= ~0x10;
        }
        changeSupport.firePropertyChange("listened", oldListened, listened);
    }

    public void setDownloading(boolean downloading) {
        boolean oldDownloading = this.downloading;
        this.downloading = downloading;
        changeSupport.firePropertyChange("downloading", oldDownloading, downloading);
    }

    public boolean getGeocoding() {
        return geocoding;
    }

    public void setGeocoding(boolean geocoding) {
        boolean oldGeocoding = this.geocoding;
        this.geocoding = geocoding;
        changeSupport.firePropertyChange("geocoding", oldGeocoding, geocoding);
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        boolean oldPlaying = this.playing;
        this.playing = playing;
        changeSupport.firePropertyChange("playing", oldPlaying, playing);
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        String oldSenderName = this.senderName;
        this.senderName = senderName;
        changeSupport.firePropertyChange("senderName", oldSenderName, senderName);
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        String oldSenderAvatar = this.senderAvatar;
        this.senderAvatar = senderAvatar;
        changeSupport.firePropertyChange("senderAvatar", oldSenderAvatar, senderAvatar);
    }

    public String getFromName() {
        return fromName;
    }

    /**
     * Unlike setSenderName, fromName and fromAvatar change without firing an event.
     */
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    /**
     * Parses through fromRaw, so a payload that cannot be parsed still leaves an Unknown content
     * holding the raw string.
     */
    public void setContent(String raw) {
        this.content = fromRaw(raw);
    }

    /**
     * Stores the object as given: no parsing, no copying and no change event.
     */
    public void setContent(MessageContent content) {
        this.content = content;
    }

    /**
     * A message with no content reports MESSAGE_UNKNOWN instead of throwing.
     */
    public MessageContent.MessageType getType() {
        return (this.content != null) ? this.content.getType() : MessageContent.MessageType.MESSAGE_UNKNOWN;
    }

    /**
     * Returns "" when there is no content or no UUID, so callers comparing UUIDs never receive
     * null.
     */
    public String getUUID() {
        return (content != null && content.getUUID() != null) ? this.content.getUUID() : "";
    }
}
