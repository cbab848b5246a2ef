package proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

/**
 * The exposure report's wire format (ProtoReporter): a ReportPayload holds the events under "val";
 * each event carries the StatisticsData report keys and its exposure items under "ex"
 * (ExposureStatisticsCacheData.toReportData). Field names are the JSON keys, so the JSON payload
 * merges into the message as it is.
 */
public final class ReportProtos {
    private ReportProtos() {
    }

    private static final String[] EVENT_KEYS = {
            "a", "f", "p", "et", "ei", "en", "u", "os", "av", "pt", "b", "c", "d", "rd", "v", "g",
            "st", "xt", "n", "pf", "si"
    };

    private static final Descriptors.FileDescriptor DESCRIPTOR = buildDescriptor();

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type,
                                              FieldDescriptorProto.Label label, String typeName) {
        FieldDescriptorProto.Builder builder = FieldDescriptorProto.newBuilder()
                .setName(name).setNumber(number).setType(type).setLabel(label);
        if (typeName != null) {
            builder.setTypeName(typeName);
        }
        return builder.build();
    }

    private static Descriptors.FileDescriptor buildDescriptor() {
        FieldDescriptorProto.Label optional = FieldDescriptorProto.Label.LABEL_OPTIONAL;
        FieldDescriptorProto.Label repeated = FieldDescriptorProto.Label.LABEL_REPEATED;
        FieldDescriptorProto.Type string = FieldDescriptorProto.Type.TYPE_STRING;
        FieldDescriptorProto.Type int32 = FieldDescriptorProto.Type.TYPE_INT32;
        DescriptorProto item = DescriptorProto.newBuilder().setName("ExposureItem")
                .addField(field("id", 1, string, optional, null))
                .addField(field("cid", 2, string, optional, null))
                .addField(field("eid", 3, string, optional, null))
                .addField(field("t", 4, int32, optional, null))
                .addField(field("ct", 5, int32, optional, null))
                .build();
        DescriptorProto.Builder event = DescriptorProto.newBuilder().setName("ReportEvent");
        for (int i = 0; i < EVENT_KEYS.length; i++) {
            event.addField(field(EVENT_KEYS[i], i + 1, string, optional, null));
        }
        event.addField(field("ex", EVENT_KEYS.length + 1, FieldDescriptorProto.Type.TYPE_MESSAGE, repeated,
                ".report.ExposureItem"));
        DescriptorProto payload = DescriptorProto.newBuilder().setName("ReportPayload")
                .addField(field("val", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, repeated, ".report.ReportEvent"))
                .build();
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("report.proto").setPackage("report").setSyntax("proto3")
                .addMessageType(item).addMessageType(event.build()).addMessageType(payload)
                .build();
        try {
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class ReportPayload {
        private ReportPayload() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return DESCRIPTOR.findMessageTypeByName("ReportPayload");
        }

        public static DynamicMessage.Builder newBuilder() {
            return DynamicMessage.newBuilder(getDescriptor());
        }
    }
}
