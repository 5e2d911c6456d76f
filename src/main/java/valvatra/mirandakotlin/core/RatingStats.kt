package valvatra.mirandakotlin.core

/**
 * Представляет информацию о статистике рейтинга пользователя
 *
 * 1. Действие, повлиявшее на рейтинг
 * 2. Изменение значения рейтинга
 *
 * @property action Описание действия, вызвавшего изменение рейтинга
 * @property value Величина изменения рейтинга (может быть положительной или отрицательной)
 */
data class RatingStats(
    val action: String,
    val value: Int,
)
