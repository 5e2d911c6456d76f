/*
 * Holds the same paging figures as non-null integers that compare by value.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationMetaModel(

    val currentPage: Int,
    val from: Int,
    val lastPage: Int,
    val perPage: Int,
    val to: Int,
    val total: Int

)
