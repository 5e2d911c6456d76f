package valvatra.mirandakotlin.core

/**
 * Only two values, so a "when" over them needs no else branch.
 */
enum class ConnectionState {

    /**
     * When connection established
     * */
    CONNECT,

    /**
     * When connection destroyed
     * */
    DISCONNECT
}
