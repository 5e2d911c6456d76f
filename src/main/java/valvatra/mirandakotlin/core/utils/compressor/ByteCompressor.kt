package valvatra.mirandakotlin.core.utils.compressor

/**
 * Interface for ByteCompressor
 */
interface ByteCompressor {

    /**
     * Compress input byte array
     *
     * @param bytes input bytes
     *
     * @return compressed byte array
     */
    fun compress(bytes: ByteArray): ByteArray

    /**
     * Decompress input byte array
     *
     * @param bytes bytes for decompressing
     *
     * @return decompressed byte array
     */
    fun decompress(bytes: ByteArray): ByteArray

    /**
     * is compressed by ByteCompressor
     *
     * @param bytes bytes for check
     *
     * @return true if compressed and false if not
     */
    fun isCompressed(bytes: ByteArray): Boolean
}
