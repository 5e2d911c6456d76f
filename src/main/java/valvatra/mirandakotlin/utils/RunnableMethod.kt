/*
 * Names a scheduling choice: a plain Post, or a PostDelayed that carries a delayMills value.
 */
package valvatra.mirandakotlin.utils

interface RunnableMethod {

    object Post : RunnableMethod

    class PostDelayed(
        val delayMills: Long
    ) : RunnableMethod
}
