/*
 * A request record for the Struct stream format: an id, URL, body bytes, method code, header map,
 * timeout, file name and size, and a second id, at tags 0 through 8. writeTo emits the tags in
 * order and skips a null url, data, headers or file. readFrom reads them back in the same order,
 * treating only reqId as required. Both display methods render the same fields in the same order,
 * and the reported struct name is "tx_opensdk_protocol.RequestBody".
 */
package protocol;

import java.util.HashMap;
import java.util.Map;

import serial.StructDisplayer;
import serial.StructInputStream;
import serial.StructOutputStream;
import serial.Struct;
import serial.StructUtil;

public final class RequestPayload extends Struct implements Cloneable {

    public RequestPayload() {
    }

    /**
     * Tag 0, the one field that readFrom reads with the required flag set.
     */
    public int reqId = 0;

    public String url = "";

    /**
     * Null by default, so unless it is set the body is left out of the written stream.
     */
    public byte[] data = null;

    public int method = 0;

    /**
     * Null by default, like data; writeMap is called only when it is set.
     */
    public Map<String, String> headers = null;

    public int timeout = 0;

    public String file = "";

    /**
     * An int, so values beyond Integer.MAX_VALUE (2147483647) cannot be held.
     */
    public int fileSize = 0;

    public int bizReqId = 0;

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.writeInt(this.reqId, 0);
        if (null != this.url) {
            _os.writeString(this.url, 1);
        }
        if (null != this.data) {
            _os.writeBytes(this.data, 2);
        }
        _os.writeInt(this.method, 3);
        if (null != this.headers) {
            _os.writeMap(this.headers, 4);
        }
        _os.writeInt(this.timeout, 5);
        if (null != this.file) {
            _os.writeString(this.file, 6);
        }
        _os.writeInt(this.fileSize, 7);
        _os.writeInt(this.bizReqId, 8);
    }

    /**
     * A one-byte array holding 0, handed to readBytes for tag 2. It is a public static array, so
     * every instance shares it.
     */
    public static byte[] EMPTY_BYTES;

    static {
        EMPTY_BYTES = new byte[1];
        EMPTY_BYTES[0] = 0;
    }

    /**
     * A map with one entry from "" to "", handed to readObject for tag 4 and shared by all
     * instances.
     */
    public static Map<String, String> EMPTY_MAP;

    static {
        EMPTY_MAP = new HashMap<String, String>();
        EMPTY_MAP.put("", "");
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // The true flag marks tag 0 as required; tags 1 to 8 pass false.
        this.reqId = _is.readInt(this.reqId, 0, true);
        this.url = _is.readString(1, false);
        this.data = _is.readBytes(EMPTY_BYTES, 2, false);
        this.method = _is.readInt(this.method, 3, false);
        // The result of readObject is cast to Map<String, String> without a runtime check of its
        // entries.
        this.headers = (Map<String,String>) _is.readObject(EMPTY_MAP, 4, false);
        this.timeout = _is.readInt(this.timeout, 5, false);
        this.file = _is.readString(6, false);
        this.fileSize = _is.readInt(this.fileSize, 7, false);
        this.bizReqId = _is.readInt(this.bizReqId, 8, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displayInt(this.reqId, "reqid");
        _ds.displayString(this.url, "url");
        _ds.displayBytes(this.data, "data");
        _ds.displayInt(this.method, "method");
        _ds.displayMap(this.headers, "headers");
        _ds.displayInt(this.timeout, "timeout");
        _ds.displayString(this.file, "file");
        _ds.displayInt(this.fileSize, "file_size");
        _ds.displayInt(this.bizReqId, "biz_reqid");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RequestPayload t = (RequestPayload) o;
        // Two payloads are equal only when all nine fields match, each compared through
        // StructUtil.
        return (StructUtil.equalsInt(this.reqId, t.reqId) && StructUtil.equalsObject(this.url, t.url)
                && StructUtil.equalsObject(this.data, t.data)
                && StructUtil.equalsInt(this.method, t.method)
                && StructUtil.equalsObject(this.headers, t.headers)
                && StructUtil.equalsInt(this.timeout, t.timeout)
                && StructUtil.equalsObject(this.file, t.file)
                && StructUtil.equalsInt(this.fileSize, t.fileSize)
                && StructUtil.equalsInt(this.bizReqId, t.bizReqId));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, after a stack trace is printed.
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
        _ds.displaySimpleString(this.url, true);
        _ds.displaySimpleBytes(this.data, true);
        _ds.displaySimpleInt(this.method, true);
        _ds.displaySimpleMap(this.headers, true);
        _ds.displaySimpleInt(this.timeout, true);
        _ds.displaySimpleString(this.file, true);
        _ds.displaySimpleInt(this.fileSize, true);
        _ds.displaySimpleInt(this.bizReqId, false);
    }

    @Override
    public String className() {
        return "tx_opensdk_protocol.RequestBody";
    }
}
