/*
 * A response record for the Struct stream format: an id, status and reason codes, a message, body
 * bytes, a header map, a start/size/totalSize triple and a second id, at tags 0 through 9. writeTo
 * emits them in tag order, skipping a null message, data or headers. readFrom reads them back in
 * the same order, with only reqId required. Both display methods follow the same order, and the
 * reported struct name is "tx_opensdk_protocol.ResponseBody".
 */
package protocol;

import java.util.HashMap;
import java.util.Map;

import serial.StructDisplayer;
import serial.StructInputStream;
import serial.StructOutputStream;
import serial.Struct;
import serial.StructUtil;

public final class ResponsePayload extends Struct implements Cloneable {

    public ResponsePayload() {
    }

    /**
     * Tag 0, read with the required flag; all later tags are optional.
     */
    public int reqId = 0;

    public int status = 0;

    public int reason = 0;

    public String message = "";

    /**
     * Null until set, so the body is omitted from the stream when absent.
     */
    public byte[] data = null;

    public Map<String, String> headers = null;

    /**
     * start, size and totalSize are ints at tags 6, 7 and 8, so values above Integer.MAX_VALUE
     * (2147483647) cannot be held.
     */
    public int start = 0;

    public int size = 0;

    public int totalSize = 0;

    public int bizReqId = 0;

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.writeInt(this.reqId, 0);
        _os.writeInt(this.status, 1);
        _os.writeInt(this.reason, 2);
        if (null != this.message) {
            _os.writeString(this.message, 3);
        }
        // Only the three reference fields can be null, and each is skipped when it is; the seven
        // ints are always written.
        if (null != this.data) {
            _os.writeBytes(this.data, 4);
        }
        if (null != this.headers) {
            _os.writeMap(this.headers, 5);
        }
        _os.writeInt(this.start, 6);
        _os.writeInt(this.size, 7);
        _os.writeInt(this.totalSize, 8);
        _os.writeInt(this.bizReqId, 9);
    }

    /**
     * A one-byte zero array passed to readBytes for tag 4. It is public and static, so all
     * instances share it.
     */
    public static byte[] EMPTY_BYTES;

    static {
        EMPTY_BYTES = new byte[1];
        EMPTY_BYTES[0] = 0;
    }

    /**
     * A single "" to "" entry, passed to readObject for tag 5 and shared by all instances.
     */
    public static Map<String, String> EMPTY_MAP;

    static {
        EMPTY_MAP = new HashMap<String,String>();
        EMPTY_MAP.put("", "");
    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.reqId = _is.readInt(this.reqId, 0, true);
        this.status = _is.readInt(this.status, 1, false);
        this.reason = _is.readInt(this.reason, 2, false);
        this.message = _is.readString(3, false);
        this.data = _is.readBytes(EMPTY_BYTES, 4, false);
        // The cast to Map<String, String> is unchecked, so the entry types are not verified at
        // runtime.
        this.headers = (Map<String,String>) _is.readObject(EMPTY_MAP, 5, false);
        this.start = _is.readInt(this.start, 6, false);
        this.size = _is.readInt(this.size, 7, false);
        this.totalSize = _is.readInt(this.totalSize, 8, false);
        this.bizReqId = _is.readInt(this.bizReqId, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displayInt(this.reqId, "reqid");
        _ds.displayInt(this.status, "status");
        _ds.displayInt(this.reason, "reason");
        _ds.displayString(this.message, "message");
        _ds.displayBytes(this.data, "data");
        _ds.displayMap(this.headers, "headers");
        _ds.displayInt(this.start, "start");
        _ds.displayInt(this.size, "size");
        _ds.displayInt(this.totalSize, "total_size");
        _ds.displayInt(this.bizReqId, "biz_reqid");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ResponsePayload t = (ResponsePayload) o;
        // Two payloads are equal only when all ten fields match under StructUtil comparisons.
        return (StructUtil.equalsInt(this.reqId, t.reqId)
                && StructUtil.equalsInt(this.status, t.status)
                && StructUtil.equalsInt(this.reason, t.reason)
                && StructUtil.equalsObject(this.message, t.message)
                && StructUtil.equalsObject(this.data, t.data)
                && StructUtil.equalsObject(this.headers, t.headers)
                && StructUtil.equalsInt(this.start, t.start)
                && StructUtil.equalsInt(this.size, t.size)
                && StructUtil.equalsInt(this.totalSize, t.totalSize)
                && StructUtil.equalsInt(this.bizReqId, t.bizReqId));
    }

    @Override
    public int hashCode() {
        // hashCode is 0 for every instance, after a stack trace is printed.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        // Returns null when super.clone() throws CloneNotSupportedException.
        return o;
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displaySimpleInt(this.reqId, true);
        _ds.displaySimpleInt(this.status, true);
        _ds.displaySimpleInt(this.reason, true);
        _ds.displaySimpleString(this.message, true);
        _ds.displaySimpleBytes(this.data, true);
        _ds.displaySimpleMap(this.headers, true);
        _ds.displaySimpleInt(this.start, true);
        _ds.displaySimpleInt(this.size, true);
        _ds.displaySimpleInt(this.totalSize, true);
        _ds.displaySimpleInt(this.bizReqId, false);
    }

    @Override
    public String className() {
        return "tx_opensdk_protocol.ResponseBody";
    }
}
