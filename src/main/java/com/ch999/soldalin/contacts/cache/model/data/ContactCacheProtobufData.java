package com.ch999.soldalin.contacts.cache.model.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contact cache message of /small-oa/api/app/protobuf/listUpdate, read and written in the
 * protobuf wire format. Fields (number: name):
 * Response 1 lv, 2 full, 3 users, 4 departs, 5 deleted_user_ids, 6 deleted_depart_ids;
 * User 1 id, 2 name, 3 avatar, 4 mobile, 5 work_duty, 6 work_level, 7 work_position, 8 depart_id, 9 job_level;
 * Depart 1 id, 2 name, 3 depart_code, 4 depart_type, 5 parent_id, 6 depart_rank, 7 first_admin, 8 second_admin, 9 depart_tel.
 * Fields of other numbers are kept as unknown fields.
 */
public final class ContactCacheProtobufData {

    private ContactCacheProtobufData() {
    }

    private static byte[] toBytes(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.writeTo(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    private static void writeString(CodedOutputStream out, int number, String value) throws IOException {
        if (!value.isEmpty()) out.writeString(number, value);
    }

    private static void writeInt(CodedOutputStream out, int number, int value) throws IOException {
        if (value != 0) out.writeInt32(number, value);
    }

    private static void readInts(CodedInputStream in, int tag, List<Integer> into) throws IOException {
        if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
            int limit = in.pushLimit(in.readRawVarint32());
            while (in.getBytesUntilLimit() > 0) into.add(in.readInt32());
            in.popLimit(limit);
        } else {
            into.add(in.readInt32());
        }
    }

    public static final class Response {
        private String lv = "";
        private boolean full;
        private List<User> users = Collections.emptyList();
        private List<Depart> departs = Collections.emptyList();
        private List<Integer> deletedUserIds = Collections.emptyList();
        private List<Integer> deletedDepartIds = Collections.emptyList();
        private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();

        private Response() {
        }

        public String getLv() { return lv; }
        public boolean getFull() { return full; }
        public List<User> getUsersList() { return users; }
        public List<Depart> getDepartsList() { return departs; }
        public List<Integer> getDeletedUserIdsList() { return deletedUserIds; }
        public List<Integer> getDeletedDepartIdsList() { return deletedDepartIds; }
        public UnknownFieldSet getUnknownFields() { return unknownFields; }

        public static Builder newBuilder() { return new Builder(); }

        public Builder newBuilderForType() { return new Builder(); }

        public static Response parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Builder b = new Builder();
            List<Integer> deletedUsers = new ArrayList<>();
            List<Integer> deletedDeparts = new ArrayList<>();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: b.lv = in.readString(); break;
                    case 2: b.full = in.readBool(); break;
                    case 3: b.users.add(User.parseFrom(in.readByteArray())); break;
                    case 4: b.departs.add(Depart.parseFrom(in.readByteArray())); break;
                    case 5: readInts(in, tag, deletedUsers); break;
                    case 6: readInts(in, tag, deletedDeparts); break;
                    default: unknown.mergeFieldFrom(tag, in);
                }
            }
            Response r = b.build();
            r.deletedUserIds = Collections.unmodifiableList(deletedUsers);
            r.deletedDepartIds = Collections.unmodifiableList(deletedDeparts);
            r.unknownFields = unknown.build();
            return r;
        }

        public byte[] toByteArray() {
            return toBytes(out -> {
                writeString(out, 1, lv);
                if (full) out.writeBool(2, true);
                for (User u : users) out.writeByteArray(3, u.toByteArray());
                for (Depart d : departs) out.writeByteArray(4, d.toByteArray());
                for (int id : deletedUserIds) out.writeInt32(5, id);
                for (int id : deletedDepartIds) out.writeInt32(6, id);
                unknownFields.writeTo(out);
            });
        }

        @Override
        public String toString() {
            return "lv: " + lv + "\nfull: " + full + "\nusers: " + users + "\ndeparts: " + departs
                    + "\ndeleted_user_ids: " + deletedUserIds + "\ndeleted_depart_ids: " + deletedDepartIds + "\n";
        }

        public static final class Builder {
            private String lv = "";
            private boolean full;
            private final List<User> users = new ArrayList<>();
            private final List<Depart> departs = new ArrayList<>();

            private Builder() {
            }

            public String getLv() { return lv; }
            public void setLv(String value) { lv = value; }
            public boolean getFull() { return full; }
            public void setFull(boolean value) { full = value; }
            public void clearUsers() { users.clear(); }
            public void addAllUsers(Iterable<? extends User> values) { for (User u : values) users.add(u); }
            public void clearDeparts() { departs.clear(); }
            public void addAllDeparts(Iterable<? extends Depart> values) { for (Depart d : values) departs.add(d); }

            public Response build() {
                Response r = new Response();
                r.lv = lv;
                r.full = full;
                r.users = Collections.unmodifiableList(new ArrayList<>(users));
                r.departs = Collections.unmodifiableList(new ArrayList<>(departs));
                return r;
            }
        }
    }

    public static final class User {
        private int id;
        private String name = "";
        private String avatar = "";
        private String mobile = "";
        private String workDuty = "";
        private String workLevel = "";
        private String workPosition = "";
        private int departId;
        private int jobLevel;
        private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();

        private User() {
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getMobile() { return mobile; }
        public String getWorkDuty() { return workDuty; }
        public String getWorkLevel() { return workLevel; }
        public String getWorkPosition() { return workPosition; }
        public int getDepartId() { return departId; }
        public int getJobLevel() { return jobLevel; }
        public UnknownFieldSet getUnknownFields() { return unknownFields; }

        static User parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            User u = new User();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: u.id = in.readInt32(); break;
                    case 2: u.name = in.readString(); break;
                    case 3: u.avatar = in.readString(); break;
                    case 4: u.mobile = in.readString(); break;
                    case 5: u.workDuty = in.readString(); break;
                    case 6: u.workLevel = in.readString(); break;
                    case 7: u.workPosition = in.readString(); break;
                    case 8: u.departId = in.readInt32(); break;
                    case 9: u.jobLevel = in.readInt32(); break;
                    default: unknown.mergeFieldFrom(tag, in);
                }
            }
            u.unknownFields = unknown.build();
            return u;
        }

        byte[] toByteArray() {
            return toBytes(out -> {
                writeInt(out, 1, id);
                writeString(out, 2, name);
                writeString(out, 3, avatar);
                writeString(out, 4, mobile);
                writeString(out, 5, workDuty);
                writeString(out, 6, workLevel);
                writeString(out, 7, workPosition);
                writeInt(out, 8, departId);
                writeInt(out, 9, jobLevel);
                unknownFields.writeTo(out);
            });
        }

        @Override
        public String toString() {
            return "{id: " + id + ", name: " + name + ", depart_id: " + departId + ", work_duty: " + workDuty + "}";
        }
    }

    public static final class Depart {
        private int id;
        private String name = "";
        private String departCode = "";
        private int departType;
        private int parentId;
        private int departRank;
        private int firstAdmin;
        private int secondAdmin;
        private String departTel = "";
        private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();

        private Depart() {
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public String getDepartCode() { return departCode; }
        public int getDepartType() { return departType; }
        public int getParentId() { return parentId; }
        public int getDepartRank() { return departRank; }
        public int getFirstAdmin() { return firstAdmin; }
        public int getSecondAdmin() { return secondAdmin; }
        public String getDepartTel() { return departTel; }
        public UnknownFieldSet getUnknownFields() { return unknownFields; }

        static Depart parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Depart d = new Depart();
            UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1: d.id = in.readInt32(); break;
                    case 2: d.name = in.readString(); break;
                    case 3: d.departCode = in.readString(); break;
                    case 4: d.departType = in.readInt32(); break;
                    case 5: d.parentId = in.readInt32(); break;
                    case 6: d.departRank = in.readInt32(); break;
                    case 7: d.firstAdmin = in.readInt32(); break;
                    case 8: d.secondAdmin = in.readInt32(); break;
                    case 9: d.departTel = in.readString(); break;
                    default: unknown.mergeFieldFrom(tag, in);
                }
            }
            d.unknownFields = unknown.build();
            return d;
        }

        byte[] toByteArray() {
            return toBytes(out -> {
                writeInt(out, 1, id);
                writeString(out, 2, name);
                writeString(out, 3, departCode);
                writeInt(out, 4, departType);
                writeInt(out, 5, parentId);
                writeInt(out, 6, departRank);
                writeInt(out, 7, firstAdmin);
                writeInt(out, 8, secondAdmin);
                writeString(out, 9, departTel);
                unknownFields.writeTo(out);
            });
        }

        @Override
        public String toString() {
            return "{id: " + id + ", name: " + name + ", parent_id: " + parentId + ", depart_type: " + departType + "}";
        }
    }
}
