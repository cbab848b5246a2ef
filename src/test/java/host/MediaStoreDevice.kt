package host

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileNotFoundException
import java.nio.ByteBuffer

/**
 * Device stand-in: the phone's media store (authority "media"), which the host lacks, over its mounted shared storage,
 * holding a few pictures and a video the camera took ([installMediaStore]). It keeps one table of files as the system's
 * media provider does (content://media/<volume>/file, images/media, video/media, each with /<id>): a query runs the
 * caller's columns, selection, sort and limit over it (its values as parameters); an insert makes a row whose _data
 * names a new file in the pictures (or movies) folder; a row opens as its file. Its thumbnails table (images/thumbnails)
 * holds none, as a phone's that has made none: Glide, asking it for a cell's thumbnail, reads the picture itself.
 */
class MediaStoreStandIn : ContentProvider() {
    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT, " +
                "media_type INTEGER, _size INTEGER DEFAULT 0, width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER DEFAULT 0, " +
                "bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER)")
            execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)")
        }
    }

    override fun onCreate() = true

    /** The rows [uri] names: a media type's (images 1, audio 2, video 3) or all files', one row where it ends in an id. */
    private fun where(uri: Uri, selection: String?): Pair<String, Array<String>> {
        val parts = mutableListOf<String>()
        val args = mutableListOf<String>()
        mediaTypeOf(uri)?.let { parts += "media_type=?"; args += it.toString() }
        uri.lastPathSegment?.toLongOrNull()?.let { parts += "_id=?"; args += it.toString() }
        if (!selection.isNullOrBlank()) parts += "($selection)"
        return parts.joinToString(" AND ").ifEmpty { "1" } to args.toTypedArray()
    }

    private fun tableOf(uri: Uri) = if (uri.pathSegments.getOrNull(2) == "thumbnails") "thumbnails" else "files"

    private fun mediaTypeOf(uri: Uri): Int? = if (tableOf(uri) != "files") null else when (uri.pathSegments.getOrNull(1)) {
        "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
        "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        else -> null
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        val limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
            ?: args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let { "$it offset ${args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        select(uri, projection, selection, selectionArgs, sortOrder, null)

    // A sort order may end in "limit <n> [offset <m>]", as callers before Android 11 write it.
    private fun select(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        val (filter, filterArgs) = where(uri, selection)
        val paging = Regex("(?i)\\s*(?:limit\\s+)?(\\d+)(?:\\s+offset\\s+(\\d+))?\\s*")
        val sortAndLimit = sortOrder?.let { Regex("(?i)\\s+limit\\s+.*").find(it) }
        val order = sortAndLimit?.let { sortOrder.substring(0, it.range.first) } ?: sortOrder
        val page = (limit ?: sortAndLimit?.value)?.let { paging.matchEntire(it) }
        val sql = "SELECT ${projection?.joinToString() ?: "*"} FROM ${tableOf(uri)} WHERE $filter" +
            (if (order.isNullOrBlank()) "" else " ORDER BY $order") +
            (if (page != null) " LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)" else "")
        val pageArgs = page?.let { listOf(it.groupValues[1], it.groupValues[2].ifEmpty { "0" }) }.orEmpty()
        return db.rawQuery(sql, filterArgs + selectionArgs.orEmpty() + pageArgs)
    }

    override fun getType(uri: Uri): String? =
        query(uri, arrayOf(MediaStore.MediaColumns.MIME_TYPE), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val type = mediaTypeOf(uri) ?: MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        val row = ContentValues(values ?: ContentValues())
        val now = System.currentTimeMillis()
        val video = type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: ((if (video) "VID_" else "IMG_") + now + if (video) ".mp4" else ".jpg")
        val folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: ((if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/")
        val file = row.getAsString(MediaStore.MediaColumns.DATA)?.let(::File) ?: File(File(Environment.getExternalStorageDirectory(), folder), name)
        file.parentFile!!.mkdirs()
        file.createNewFile()
        row.put(MediaStore.MediaColumns.DATA, file.path)
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        row.put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
        if (!row.containsKey(MediaStore.MediaColumns.MIME_TYPE)) row.put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type)
        row.put(MediaStore.MediaColumns.SIZE, file.length())
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.parentFile!!.path.lowercase().hashCode())
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000)
        if (!row.containsKey(MediaStore.MediaColumns.DATE_TAKEN)) row.put(MediaStore.MediaColumns.DATE_TAKEN, now)
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (filter, args) = where(uri, selection)
        return db.update("files", values, filter, args + selectionArgs.orEmpty())
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (filter, args) = where(uri, selection)
        return db.delete("files", filter, args + selectionArgs.orEmpty())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }
}

/** The album screen the app started (PictureSelector's), set up; [beforeItShows] runs once it is started (the caller's screen pausing). */
fun startedAlbum(beforeItShows: () -> Unit = {}): PictureSelectorWeChatStyleActivity {
    val started = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == PictureSelectorWeChatStyleActivity::class.java.name } }
    beforeItShows()
    return Robolectric.buildActivity(PictureSelectorWeChatStyleActivity::class.java, started).setup().get()
}

/**
 * The phone's shared storage, mounted, and its media store ([MediaStoreStandIn]) with what the camera left there:
 * three pictures of the camera folder (plain colours, JPEG) and a three-second video written by the host's muxer.
 */
fun installMediaStore(): MediaStoreStandIn {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
    val taken = System.currentTimeMillis() - 86_400_000L
    for ((i, picture) in listOf(Triple(640, 480, Color.rgb(0x42, 0x85, 0xF4)), Triple(480, 640, Color.rgb(0x34, 0xA8, 0x53)),
            Triple(800, 600, Color.rgb(0xFB, 0xBC, 0x05))).withIndex()) {
        val (width, height, colour) = picture
        val file = File(camera, "IMG_2026120${i + 1}_090000.jpg")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path); put(MediaStore.MediaColumns.WIDTH, width); put(MediaStore.MediaColumns.HEIGHT, height)
            put(MediaStore.MediaColumns.DATE_TAKEN, taken + i * 60_000L)
        })
    }
    val video = File(camera, "VID_20261204_090000.mp4")
    MediaMuxer(video.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).apply {
        val track = addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480))
        start()
        for (frame in 0 until 90) { // 3 s at 30 frames a second
            writeSampleData(track, ByteBuffer.wrap(ByteArray(1024) { (it + frame).toByte() }),
                MediaCodec.BufferInfo().apply { set(0, 1024, frame * 33_333L, if (frame % 30 == 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0) })
        }
        stop()
        release()
    }
    store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DATA, video.path); put(MediaStore.MediaColumns.WIDTH, 640); put(MediaStore.MediaColumns.HEIGHT, 480)
        put(MediaStore.MediaColumns.DURATION, 3000); put(MediaStore.MediaColumns.DATE_TAKEN, taken + 240_000L)
    })
    return store
}
