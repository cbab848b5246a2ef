package codec.version

import proto.PackageProto
import protoruntime.ExtensionRegistry
import java.io.InputStream

// Reads the version header, then the package only when that version is compatible; the stream is closed afterwards.
fun InputStream.readMetadata(): Pair<PackageProto?, SemanticVersion> {
    use { stream ->
        val version = SemanticVersion.read(stream)
        // The header has already been read, so parsing starts at the package bytes; an
        // incompatible version leaves those unread and returns null.
        val proto = if (version.isCompatible) {
            val extensionRegistry = ExtensionRegistry.newInstance()
            // Extensions go into the registry before parsing, so parseFrom can recognise them.
            SearchRows.registerExtensions(extensionRegistry)
            PackageProto.parseFrom(stream, extensionRegistry)
        } else {
            null
        }
        return proto to version
    }
}
