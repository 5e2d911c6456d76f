package valvatra.data.net.requestbody

import okhttp3.RequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class CountingSink(sink: Sink, private val requestBody: RequestBody, private val onProgressUpdate: (Long, Long) -> Unit) : ForwardingSink(sink) {

    private var bytesWritten = 0L

    /**
     * Counts only after the delegate write returns, so a write that throws is not counted.
     */
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)

        bytesWritten += byteCount

        // Reports the total bytes written so far together with the full body length
        onProgressUpdate(bytesWritten, requestBody.contentLength())
    }
}
