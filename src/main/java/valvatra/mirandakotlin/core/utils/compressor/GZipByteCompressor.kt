/*
 * Implements ByteCompressor with the JDK gzip streams, entirely in memory. compress writes through
 * GZIPOutputStream into a byte buffer, decompress drains a GZIPInputStream back into one, and
 * isCompressed checks the two-byte gzip header.
 */
package valvatra.mirandakotlin.core.utils.compressor

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.text.Charsets

/**
 * Compressor by gzip
 */
class GZipByteCompressor : ByteCompressor {

    override fun compress(bytes: ByteArray): ByteArray {
        val stream = ByteArrayOutputStream()
        // The gzip trailer is written only when use closes the gzip stream, so toByteArray must
        // come after it.
        val gzipStream = GZIPOutputStream(stream)
        gzipStream.use { it.write(bytes) }
        return stream.toByteArray()
    }

    override fun decompress(bytes: ByteArray): ByteArray {
        val input = ByteArrayInputStream(bytes)
        val gzipInput = GZIPInputStream(input)
        val buffer = ByteArrayOutputStream()

        val bytesBuffer = ByteArray(1024)
        var len: Int

        // Each pass reads up to 1024 bytes and copies only the len bytes actually read, stopping
        // when read returns -1 at end of stream.
        while (gzipInput.read(bytesBuffer).also { len = it } != -1) {
            buffer.write(bytesBuffer, 0, len)
        }

        return buffer.toByteArray()
    }

    override fun isCompressed(bytes: ByteArray): Boolean {
        // Arrays shorter than two bytes cannot hold the header. GZIP_MAGIC is stored low byte
        // first, so byte 0 is compared with its low byte and byte 1 with its high byte.
        return if (bytes.size < 2) {
            false
        } else bytes[0] == GZIPInputStream.GZIP_MAGIC.toByte() && bytes[1] == (GZIPInputStream.GZIP_MAGIC shr 8).toByte()
    }
}
