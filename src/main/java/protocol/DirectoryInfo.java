/*
 * Describes a directory by path, name and a list of FileInfo2 entries, mapped to tags 0, 1 and 2
 * of the Struct stream format for writing, reading and two text displays. writeTo and readFrom
 * must keep the same tag for each field, and readFrom replaces every field from the stream.
 */
package protocol;

import java.util.ArrayList;

import serial.StructDisplayer;
import serial.StructInputStream;
import serial.StructOutputStream;
import serial.Struct;
import serial.StructUtil;

public final class DirectoryInfo extends Struct implements Cloneable {

    public DirectoryInfo() {
    }

    public String path = "";

    public String getPath() {
        return this.path;
    }

    public String name = "";

    /**
     * Null until set or read; a null list is left out of the written stream.
     */
    public ArrayList<FileInfo2> subFiles = null;

    @Override
    public void writeTo(StructOutputStream _os) {
        // Null fields are skipped rather than written, so a reader sees those tags as absent.
        if (null != this.path) {
            _os.writeString(this.path, 0);
        }
        if (null != this.name) {
            _os.writeString(this.name, 1);
        }
        if (null != this.subFiles) {
            _os.writeList(this.subFiles, 2);
        }
    }

    /**
     * A shared static list holding one default FileInfo2, handed to readObject for tag 2.
     */
    public static ArrayList<FileInfo2> defaultFiles = new ArrayList<FileInfo2>();


    static {
        defaultFiles.add(new FileInfo2());
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // All three tags are read as optional, with the false flag.
        this.path = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.subFiles = (ArrayList<FileInfo2>) _is.readObject(defaultFiles, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displayString(this.path, "path");
        _ds.displayString(this.name, "name");
        _ds.displayList(this.subFiles, "sub_files");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DirectoryInfo t = (DirectoryInfo) o;
        return (StructUtil.equalsObject(this.path, t.path) && StructUtil.equalsObject(this.name, t.name) && StructUtil.equalsObject(this.subFiles, t.subFiles));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, after printing the stack trace of an exception thrown and
        // caught here.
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
        // Returns null if super.clone() throws CloneNotSupportedException.
        return o;
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        StructDisplayer _ds = new StructDisplayer(_os, _level);
        _ds.displaySimpleString(this.path, true);
        _ds.displaySimpleString(this.name, true);
        _ds.displaySimpleList(this.subFiles, false);
    }

    @Override
    public String className() {
        return "tx_opensdk_protocol.DirectoryInfo";
    }
}
