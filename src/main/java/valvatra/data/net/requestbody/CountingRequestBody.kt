/*
 * Wraps a request body so that uploading reports bytes written and total length to the callback,
 * taking type and length from the wrapped body.
 */
package valvatra.data.net.requestbody

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class CountingRequestBody(private val requestBody: RequestBody, private val onProgressUpdate: (Long, Long) -> Unit) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink, this, onProgressUpdate)

        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)

        // Flushing pushes the buffered bytes into the counting sink; without it the final chunk
        // would be neither sent nor reported.
        bufferedSink.flush()
    }

    override fun contentLength() = requestBody.contentLength()
}
