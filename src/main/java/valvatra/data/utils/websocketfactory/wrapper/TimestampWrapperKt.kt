/*
 * Gives null for a null Timestamp and a TimestampWrapper otherwise.
 */
@file:JvmName("TimestampWrapperKt")

package valvatra.data.utils.websocketfactory.wrapper

import com.google.protobuf.Timestamp

fun TimestampWrapper(source: Timestamp?): TimestampWrapper? {
    return source?.let { TimestampWrapper(it) }
}
