package valvatra.data.models

/**
 * Mapper from one type to another
 *
 * @param T type from
 * @param U type to
 */
interface Mapper<T, U> : (T) -> U {

    /**
     * A null list maps to an empty list, never null. Item order is kept.
     */
    fun asListMapper(): Mapper<List<T>?, List<U>> {
        return object : Mapper<List<T>?, List<U>> {
            override fun invoke(list: List<T>?): List<U> {
                return list?.map(this@Mapper::invoke) ?: listOf()
            }
        }
    }

    companion object {
        fun <T, U> build(action: (T) -> U): Mapper<T, U> = object : Mapper<T, U> {
            override fun invoke(value: T) = action(value)
        }
    }



}

internal fun <T, U> build(action: T.() -> U): Mapper<T, U> = Mapper.build { it.action() }
