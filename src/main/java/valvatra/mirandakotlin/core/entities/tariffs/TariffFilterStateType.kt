package valvatra.mirandakotlin.core.entities.tariffs

/**
 * There stores state of tariff for represent it propperly.
 */
enum class TariffFilterStateType(val number: Int) {
    /**
     * Codes run 1 to 6, one higher than each ordinal.
     */
    CHECKED(1),
    UNCHECKED(2),
    DISABLED_CHECKED(3),
    DISABLED_UNCHECKED(4),
    LOADING(5),
    LOCKED(6)
}
