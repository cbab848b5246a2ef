/*
 * Callbacks for when a URI's upload starts and when a named file finishes.
 */
package app.upload4

import android.net.Uri

interface UriProgressListener {
    fun onFileStart(uri: Uri, index: Int)

    fun onFileDone(name: String, progress: Int)
}
