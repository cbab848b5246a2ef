// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): a call invitation this client receives.
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    private String response;
    int state; // 0 idle, 1 received, 2 accept sent, 3 refused, 4 accepted, 5 canceled, 6 failure

    RemoteInvitation(LocalInvitation local) { this.local = local; }

    public String getCallerId() { return local.callerId; }

    public String getContent() { return local.getContent(); }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }

    public int getState() { return state; }
}
