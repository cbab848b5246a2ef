/*
 * Holds a file attachment's metadata as a message extra and turns it into display values: a
 * readable size and a file-type icon. The size is kept as text and parsed only when read. The type
 * code comes from the constructor or, when it is 0, from the file name's extension. The icon
 * chosen on first read is cached. The cloud-drive flag is stored as the integer 1 or 0.
 */
package com.torvinor.bauhinia.db.message

import com.torvinor.imkit.R
import java.text.DecimalFormat
import com.google.gson.annotations.SerializedName

class EBFile : Text.MsgBodyBean.ExtrasBean {

    var src: String? = null
    /**
     * Size in bytes as text; sizeString reads a missing or non-numeric value as 0.
     */
    private val fsize: String?
    @SerializedName(value = "fname", alternate = ["filename"])
    val fname: String?
    private var netDrive = 0
    private val fileType: Int
    /**
     * Transient keeps the cache out of serialization, so a deserialized object works out the icon
     * again on first read.
     */
    @Transient
    private var cachedFileTypeImageResId: Int? = null

    constructor(
        src: String?,
        fsize: String?,
        fname: String?,
        fileType: Int,
        netDrive: Int
    ) {
        this.type = "file"
        this.src = src
        this.fsize = fsize
        this.fname = fname
        this.fileType = fileType
        this.netDrive = netDrive
    }

    /**
     * Replaces a null src with an empty string and a null name with "未知". It detects the type from
     * the name passed in, and a null name gives 0.
     */
    constructor(src: String?, fsize: Long, fname: String?) {
        type = "file"
        this.src = src ?: ""
        this.fsize = fsize.toString()
        this.fname = fname ?: "未知"
        val fileType = getFileType(fname)
        this.fileType = fileType
        netDrive = 0
    }

    val sizeString: String
        get() {
            val fsize = fsize?.toLongOrNull() ?: 0L
            return convertFileSize(fsize)
        }

    val fileTypeImageResId: Int
        get() {
            if (cachedFileTypeImageResId == null) {
                var type = fileType
                // A 0 code means unknown, so the extension is checked again; e.g. code 0 with name
                // "a.pdf" becomes 7.
                if (type == 0) type = getFileType(fname)
                cachedFileTypeImageResId = getFileTypeImg(type)
            }
            return cachedFileTypeImageResId!!
        }

    var isCloudDriveFile: Boolean
        get() = netDrive == 1
        set(isNetDrive) {
            // Only true maps to 1; the getter treats every value other than 1 as false.
            netDrive = if (isNetDrive) 1 else 0
        }

    companion object {
        private fun convertFileSize(size: Long): String {
            // Zero or negative sizes return "0B" without formatting.
            if (size <= 0L) {
                return "0B"
            }
            val kb = 1024L
            val mb = kb * 1024
            val gb = mb * 1024
            // Each branch divides by its unit and formats with two decimals; e.g. 1536 is below
            // one MB, so 1536/1024 = 1.5 gives "1.50KB", and 500 gives "500.00B".
            return if (size < kb) {
                DecimalFormat("#.00").format(size.toDouble()) + "B"
            } else if (size < mb) {
                DecimalFormat("#.00").format(size.toDouble() / kb) + "KB"
            } else if (size < gb) {
                DecimalFormat("#.00").format(size.toDouble() / mb) + "MB"
            } else {
                DecimalFormat("#.00").format(size.toDouble() / gb) + "GB"
            }
        }

        /**
         * Codes outside 1 to 8 get the unknown icon.
         */
        private fun getFileTypeImg(type: Int): Int {
            return when (type) {
                1 -> R.mipmap.im_icon_filetype_word
                2 -> R.mipmap.im_icon_filetype_xls
                3 -> R.mipmap.im_icon_filetype_ppt
                4 -> R.mipmap.im_icon_filetype_zip
                5 -> R.mipmap.im_icon_filetype_mp3
                6 -> R.mipmap.im_icon_filetype_mp4
                7 -> R.mipmap.im_icon_filetype_pdf
                8 -> R.mipmap.im_icon_filetype_txt
                else -> R.mipmap.im_icon_filetype_unknow
            }
        }

        //type 0 未知类型,1 word, 2 excel, 3 ppt, 4 zip, 5 mp3, 6 mp4, 7 pdf, 8 txt
        private fun getFileType(fname: String?): Int {
            // Only the text after the last dot is matched, case-sensitively, so "a.DOCX" or
            // "b.tar.gz" yield 0.
            if (!fname.isNullOrEmpty() && fname.contains(".")) {
                when (fname.substringAfterLast('.')) {
                    "doc", "docx" -> return 1
                    "xls", "xlsx" -> return 2
                    "ppt", "pptx" -> return 3
                    "zip" -> return 4
                    "mp3" -> return 5
                    "mp4" -> return 6
                    "pdf" -> return 7
                    "txt" -> return 8
                }
            }
            return 0
        }
    }
}
