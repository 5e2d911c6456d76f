/*
 * Lists the stages of a driver pause, each with a fixed numeric code.
 */
package valvatra.mirandakotlin.core

/**
 * Пауза водителя
 */
enum class DriverPauseStatusEntity(val count: Int) {
    /**
     * Codes run 0 to 3 in declaration order, so each equals its ordinal.
     */
    CREATED(0),
    STARTED(1),
    FINISHED(2),
    CANCELED(3)}
