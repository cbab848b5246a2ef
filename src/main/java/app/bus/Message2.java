/*
 * Carries an int code, a String tag and an Object payload as public mutable fields with getters
 * and setters; the second accessor pair uses the same fields, so a value set by setContent comes
 * back from getTag.
 */
package app.bus;

public class Message2 {

    /**
     * Leaves code 0 and tag and payload null.
     */
    public Message2()
    {
        super();
    }

    public int code;
    public String tag;
    public Object payload;

    public Message2(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public String getTag() {
        return this.tag;
    }

    public Object getPayload() {
        return this.payload;
    }

    public void setCode(int c) {
        this.code = c;
    }

    public void setTag(String t) {
        this.tag = t;
    }

    public void setPayload(Object o) {
        this.payload = o;
    }

    // The scan screens call the tag "content" and the payload "object": the same two fields.
    public String getContent() {
        return this.tag;
    }

    public void setContent(String c) {
        this.tag = c;
    }

    public Object getObject() {
        return this.payload;
    }

    public void setObject(Object o) {
        this.payload = o;
    }
}
