/*
 * Function-object wrapper for one-way conversions. The private constructor means instances come
 * only from build or asListMapper, and the list form maps a null list to an empty one.
 */
package valvatra.mirandakotlin.ui

abstract class Mapper<T, U> private constructor() : (T) -> U {

    fun asListMapper(): Mapper<List<T>?, List<U>> {
        return object : Mapper<List<T>?, List<U>>() {
            override fun invoke(data: List<T>?): List<U> {
                return data?.map { this@Mapper.invoke(it) } ?: emptyList()
            }
        }
    }

    companion object {
        fun <T, U> build(action: (T) -> U): Mapper<T, U> {
            return object : Mapper<T, U>() {
                override fun invoke(value: T): U {
                    return action(value)
                }
            }
        }
    }
}
