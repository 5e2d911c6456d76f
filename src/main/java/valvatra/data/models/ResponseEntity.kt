/*
 * Pairs a uuid, which is empty by default, with a SingleSubject that emits one response or an
 * error.
 */
package valvatra.data.models

import io.reactivex.subjects.SingleSubject

class ResponseEntity(
    val uuid: String = "",
    val response: SingleSubject<Any>,
)
