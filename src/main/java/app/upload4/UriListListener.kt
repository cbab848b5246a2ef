/*
 * Callbacks for the selected URIs and for each indexed URI's upload outcome.
 */
package app.upload4

import android.net.Uri

interface UriListListener {
    fun onUrisSelected(uris: List<Uri>)
    fun onUploadSuccess(index: Int, uri: Uri)
    fun onUploadFailed(index: Int, message: String)
}
