/*
 * Models a counting request's outcome as either an intermediate progress fraction or a finished
 * result.
 */
package valvatra.mirandakotlin.core.getways.progress

sealed class CountingRequestResult<ResultT> {
    data class Progress<ResultT>(val progressFraction: Double) : CountingRequestResult<ResultT>()
    data class Completed<ResultT>(val result: ResultT) : CountingRequestResult<ResultT>()
}
