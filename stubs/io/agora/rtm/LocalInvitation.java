// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): a call invitation this client sends.
package io.agora.rtm;

public class LocalInvitation {
    final String callerId;
    private final String calleeId;
    private String content;
    private String response;
    int state; // 0 idle, 1 sent, 2 received, 3 accepted, 4 refused, 5 canceled, 6 failure
    RemoteInvitation remote;

    LocalInvitation(String callerId, String calleeId) {
        this.callerId = callerId;
        this.calleeId = calleeId;
    }

    public String getCalleeId() { return calleeId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }

    public int getState() { return state; }
}
