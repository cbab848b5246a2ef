/*
 * An IOException reporting a mismatch between a client-side and a server-side checksum, together
 * with the request id it belongs to.
 */
package error;

import java.io.IOException;

public class InconsistentException extends IOException {

    public Long clientChecksum;
    public Long serverChecksum;
    public String requestId;

    public InconsistentException(Long clientChecksum, Long serverChecksum, String requestId) {
        super();
        this.clientChecksum = clientChecksum;
        this.serverChecksum = serverChecksum;
        this.requestId = requestId;
    }

    @Override
    public String getMessage() {
        // The message is built on each call. A null field prints as "null", and the message has
        // four lines, the last without a trailing newline.
        StringBuilder sb = new StringBuilder();
        sb.append("InconsistentException: inconsistent object\n");
        sb.append("[RequestId]: ").append(requestId).append("\n");
        sb.append("[ClientChecksum]: ").append(clientChecksum).append("\n");
        sb.append("[ServerChecksum]: ").append(serverChecksum);
        return sb.toString();
    }
}
