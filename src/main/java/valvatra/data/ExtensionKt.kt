/*
 * Reads a whole file into a byte array sized from the file length, using a single read call.
 */
@file:JvmName("ExtensionKt")

package valvatra.data

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun read(file: File): ByteArray {
    val bytes = ByteArray(file.length().toInt())
    var input: InputStream? = null
    try {
        input = FileInputStream(file)
        if (input.read(bytes) == -1) throw IOException("EOF reached while trying to read the whole file")
    } finally {
        // Errors from close are swallowed so they never hide the read result or its exception.
        try {
            input?.close()
        } catch (_: IOException) {
        }
    }
    return bytes
}
