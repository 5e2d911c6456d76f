package valvatra.mirandakotlin.core

/**
 * Тип фильтра для отправки
 */
enum class SendingFilterType {
    /** По городу */
    CITY,

    /** По межгороду */
    INTERCITY
}
