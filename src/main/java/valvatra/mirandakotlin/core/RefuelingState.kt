package valvatra.mirandakotlin.core

/**
 * Описывает текущее состояние заправки
 *
 * @property REQUEST Запрос на заправку
 * @property CONFIRMED Заправка подтверждена
 * @property EMPTY Заправка отсутствует
 */
enum class RefuelingState {
    /**
     * Ordinals follow this order, REQUEST being 0; reordering shifts them.
     */
    REQUEST,
    CONFIRMED,
    EMPTY,
}
