package filetype

/** The kind of a file, told by its name's MIME type. */
enum class FileType { IMAGE, VIDEO, AUDIO, OTHER }
