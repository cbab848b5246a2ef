// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): call invitations between the
// clients logged in to this process; a callee that is not logged in here is offline.
package io.agora.rtm;

public class RtmCallManager {
    private final RtmClient client;
    volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) { this.client = client; }

    public void setEventListener(RtmCallEventListener listener) { this.listener = listener; }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client.userId, calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.getCalleeId() == null) { RtmClient.fail(callback, 1, "invalid argument"); return; }
        if (invitation.state != 0) { RtmClient.fail(callback, 5, "already sent"); return; }
        if (client.userId == null) { RtmClient.fail(callback, 2, "not logged in"); return; }
        invitation.state = 1;
        RtmClient.succeed(callback);
        RtmClient peer = RtmClient.online(invitation.getCalleeId());
        RtmClient.post(() -> {
            RtmCallEventListener mine = listener;
            if (peer == null) {
                invitation.state = 6;
                if (mine != null) mine.onLocalInvitationFailure(invitation, 1); // PEER_OFFLINE
                return;
            }
            RemoteInvitation remote = new RemoteInvitation(invitation);
            remote.state = 1;
            invitation.remote = remote;
            invitation.state = 2;
            if (mine != null) mine.onLocalInvitationReceivedByPeer(invitation);
            RtmCallEventListener theirs = peer.callManager.listener;
            if (theirs != null) theirs.onRemoteInvitationReceived(remote);
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null) { RtmClient.fail(callback, 1, "invalid argument"); return; }
        if (invitation.state == 0) { RtmClient.fail(callback, 2, "not started"); return; }
        if (invitation.state >= 3) { RtmClient.fail(callback, 3, "already ended"); return; }
        invitation.state = 5;
        RtmClient.succeed(callback);
        RemoteInvitation remote = invitation.remote;
        RtmClient peer = RtmClient.online(invitation.getCalleeId());
        RtmClient.post(() -> {
            RtmCallEventListener mine = listener;
            if (mine != null) mine.onLocalInvitationCanceled(invitation);
            if (remote != null && peer != null) {
                remote.state = 5;
                RtmCallEventListener theirs = peer.callManager.listener;
                if (theirs != null) theirs.onRemoteInvitationCanceled(remote);
            }
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    private void answer(RemoteInvitation invitation, ResultCallback<Void> callback, boolean accept) {
        if (invitation == null) { RtmClient.fail(callback, 1, "invalid argument"); return; }
        if (invitation.state != 1) { RtmClient.fail(callback, invitation.state == 4 ? 4 : 3, "already ended"); return; }
        invitation.state = accept ? 4 : 3;
        RtmClient.succeed(callback);
        LocalInvitation local = invitation.local;
        RtmClient caller = RtmClient.online(local.callerId);
        RtmClient.post(() -> {
            RtmCallEventListener mine = listener;
            if (mine != null) {
                if (accept) mine.onRemoteInvitationAccepted(invitation); else mine.onRemoteInvitationRefused(invitation);
            }
            local.state = accept ? 3 : 4;
            local.setResponse(invitation.getResponse());
            RtmCallEventListener theirs = caller == null ? null : caller.callManager.listener;
            if (theirs == null) return;
            if (accept) theirs.onLocalInvitationAccepted(local, invitation.getResponse());
            else theirs.onLocalInvitationRefused(local, invitation.getResponse());
        });
    }
}
