/*
 * Describes one file entry by path, name, directory and hidden flags and a length, mapped to
 * Struct stream tags 0 through 4 for writing, reading, and full and compact display. The tags in
 * writeTo and readFrom must match, and the display methods follow the same field order.
 */
package protocol;

import serial.StructDisplayer;
import serial.StructInputStream;
import serial.StructOutputStream;
import serial.Struct;
import serial.StructUtil;

public final class FileInfo2 extends Struct implements Cloneable {

    public FileInfo2() {
    }

    public String path = "";

    public String name = "";

    /**
     * Tag 2. Like isHidden and length, it is always written, since primitives cannot be null.
     */
    public boolean isDir = false;

    public boolean isHidden = false;

    /**
     * A long, written at tag 4.
     */
    public long length = 0;

    @Override
    public void writeTo(StructOutputStream _os) {
        // Only the two strings can be null, and a null one is skipped on write.
        if (null != this.path) {
            _os.writeString(this.path, 0);
        }
        if (null != this.name) {
            _os.writeString(this.name, 1);
        }
        _os.writeBoolean(this.isDir, 2);
        _os.writeBoolean(this.isHidden, 3);
        _os.writeLong(this.length, 4);
    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.path = _is.readString(0, false);
        this.name = _is.readString(1, false);
        // Each scalar read passes the current field value in with its tag, so a new instance
        // passes false or 0. All five tags are read as optional.
        this.isDir = _is.readBoolean(this.isDir, 2, false);
        this.isHidden = _is.readBoolean(this.isHidden, 3, false);
        this.length = _is.readLong(this.length, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displayString(this.path, "path");
        _ds.displayString(this.name, "name");
        _ds.displayBoolean(this.isDir, "is_dir");
        _ds.displayBoolean(this.isHidden, "is_hidden");
        _ds.displayLong(this.length, "length");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FileInfo2 t = (FileInfo2) o;
        // Two entries are equal only when all five fields match.
        return (StructUtil.equalsObject(this.path, t.path) && StructUtil.equalsObject(this.name, t.name)
                && StructUtil.equalsBoolean(this.isDir, t.isDir) && StructUtil.equalsBoolean(this.isHidden, t.isHidden)
                && StructUtil.equalsLong(this.length, t.length));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, after printing the stack trace of an exception it throws and
        // catches itself.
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
        return o;
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displaySimpleString(this.path, true);
        _ds.displaySimpleString(this.name, true);
        _ds.displaySimpleBoolean(this.isDir, true);
        _ds.displaySimpleBoolean(this.isHidden, true);
        _ds.displaySimpleLong(this.length, false);
    }

    @Override
    public String className() {
        // The reported struct name ends in FileInfo, not FileInfo2.
        return "tx_opensdk_protocol.FileInfo";
    }
}
