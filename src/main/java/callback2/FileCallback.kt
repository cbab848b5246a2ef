/*
 * Saves an HTTP response body to a file on disk as the result of a callback whose result type is
 * File. parseNetworkResponse ignores the body text and passes the raw response to
 * writeResponseToFile. That method rejects JSON responses, creates destFileDir if it is missing,
 * and streams the body into destFileName.
 */
package callback2

import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

abstract class FileCallback
(val destFileDir: String, val destFileName: String) : Callback<File>() {

    val progressStep: Int = 500

    override fun parseNetworkResponse(
        responseString: String?,
        response: Response?,
        id: Int
    ): File {
        return writeResponseToFile(response, id)
    }

    fun writeResponseToFile(response: Response?, id: Int): File {
        if (response == null) {
            throw  IOException("response is null")
        }
        // A missing Content-Type header throws instead of counting as non-JSON. Any header value
        // containing application/json is refused rather than written to disk.
        val isJson = response.headers["Content-Type"]?.contains("application/json")
            ?: throw IOException("headers is null")
        if (isJson) {
            throw IOException("not Response is File")
        }
        // A 1 MiB buffer, so each read copies at most 1,048,576 bytes into the file.
        val buf = ByteArray(1024 * 1024)
        var len = 0
        var fos: FileOutputStream? = null
        val bis: InputStream = response.body?.byteStream() ?: throw IOException("byteStream is null")
        val total: Long = response.body?.contentLength() ?: throw IOException("contentLength is null")
        val dir = File(destFileDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, destFileName)

        // FileOutputStream truncates an existing file of the same name, so an earlier download is
        // overwritten.
        fos = FileOutputStream(file)
        try {
            do {
                len = bis.read(buf)
                if (len == -1) {
                    break
                }
                fos.write(buf, 0, len)
            } while (true)
        } catch (e: IOException) {
            // On a read or write failure, both streams are closed, any close errors are swallowed,
            // and the original exception is rethrown. The partly written file is left on disk.
            try { fos.close() } catch (ignored: IOException) { }
            try { bis.close() } catch (ignored: IOException) { }
            throw e
        }
        // The copy has already finished here, so flush or close failures are only printed and the
        // file is still returned.
        try {
            fos.flush()
            fos.close()
            bis.close()
        } catch (e: IOException) {
            e.printStackTrace() }
        return file
    }

}
