/*
 * Produces a fixed placeholder entity and ignores the received bytes entirely.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.EmptyResponseEntity

internal val emptyResponse: Mapper<ByteString, EmptyResponseEntity> = build {
    EmptyResponseEntity("empty")
}
