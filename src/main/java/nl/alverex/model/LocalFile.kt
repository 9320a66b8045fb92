package nl.alverex.model

/**
 * A file to upload: its name (with extension) and its bytes.
 */
class LocalFile(var fileName: String, var byteArray: ByteArray?)
