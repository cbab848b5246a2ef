// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): a signalling client. Clients
// that log in within this process reach each other; any other peer is unreachable.
package io.agora.rtm;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    private static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-events");
        t.setDaemon(true);
        return t;
    });

    private final String appId;
    private final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    volatile String userId;
    private volatile String token;
    private int logFilter;

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtmClient(appId, listener);
    }

    public void setLogFilter(int filter) { logFilter = filter; }

    public RtmCallManager getRtmCallManager() { return callManager; }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) { fail(callback, 3, "invalid userId"); return; }
        if (this.userId != null) { fail(callback, 8, "already logged in"); return; }
        this.token = token;
        this.userId = userId;
        RtmClient previous = ONLINE.put(userId, this);
        post(() -> {
            if (previous != null && previous != this) {
                previous.userId = null;
                previous.connection(5, 8); // ABORTED, REMOTE_LOGIN
            }
            connection(2, 1); // CONNECTING, LOGIN
            connection(3, 2); // CONNECTED, LOGIN_SUCCESS
        });
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        String id = userId;
        if (id == null) { fail(callback, 101, "not logged in"); return; }
        userId = null;
        ONLINE.remove(id, this);
        post(() -> connection(1, 6)); // DISCONNECTED, LOGOUT
        succeed(callback);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        if (token == null || token.isEmpty()) { fail(callback, 2, "invalid token"); return; }
        this.token = token;
        succeed(callback);
    }

    public void release() {
        String id = userId;
        userId = null;
        if (id != null) ONLINE.remove(id, this);
    }

    public RtmMessage createMessage() { return new RtmMessage(null); }

    public RtmMessage createMessage(String text) { return new RtmMessage(text); }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        String from = userId;
        if (from == null) { fail(callback, 102, "user not logged in"); return; }
        if (peerId == null || peerId.isEmpty()) { fail(callback, 6, "invalid userId"); return; }
        if (message == null) { fail(callback, 7, "invalid message"); return; }
        RtmClient peer = ONLINE.get(peerId);
        if (peer == null) { fail(callback, 3, "peer unreachable"); return; }
        RtmMessage copy = new RtmMessage(message.getText());
        post(() -> { if (peer.listener != null) peer.listener.onMessageReceived(copy, from); });
        succeed(callback);
    }

    private void connection(int state, int reason) {
        if (listener != null) listener.onConnectionStateChanged(state, reason);
    }

    static RtmClient online(String userId) { return userId == null ? null : ONLINE.get(userId); }

    static void post(Runnable event) { EVENTS.execute(event); }

    static void succeed(ResultCallback<Void> callback) {
        if (callback != null) post(() -> callback.onSuccess(null));
    }

    static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }
}
