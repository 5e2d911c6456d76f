package valvatra.mirandakotlin.core

/**
 * Основные статусы рейтинга пользователя
 *
 * @property LOW Низкий рейтинг
 * @property NORMAL Обычное состояние рейтинга
 * @property HIGH Высокий рейтинг
 */
enum class RatingStatus {
    /**
     * Declaration order fixes ordinals and comparison, so LOW sorts below HIGH.
     */
    LOW,
    NORMAL,
    HIGH,
}
