package valvatra.mirandakotlin.core

/**
 * Данные для отображения рейтинга
 *  UI-модель данных рейтинга, содержащая:
 *
 * 1. Текущий и базовый рейтинг пользователя
 * 2. Максимальный рейтинг, достигнутый пользователем
 * 3. Статус рейтинга (LOW, NORMAL, HIGH)
 * 4. Окончание периода с временной зоной
 *
 * @param endPeriodTz Окончание периода с временной зоной
 * @see RatingStatus основной статус рейтинга пользователя
 * @property baseRating базовый рейтинг
 * @property currentRating Текущий рейтинг
 * @property highestRating Максимальный рейтинг
 * @property status Основной статус рейтинга пользователя
 */
data class RatingShow(
    val isBlocked: Boolean,
    val isWarning: Boolean,
    val isHighRating: Boolean,
    val isLowRating: Boolean,
    var baseRating: Int,
    var currentRating: Int = 0,
    val highestRating: Int = 0,
    val status: RatingStatus,
    val endPeriodTz: String,
)
