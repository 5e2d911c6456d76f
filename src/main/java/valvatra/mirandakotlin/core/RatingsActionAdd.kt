package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Представляет вторичный заголовок в UI
 *
 * 1. Содержит лишь идентификатор ресурса строки заголовка
 *
 * @property resId Идентификатор ресурса строки с текстом заголовка
 * @property type Тип статистики - вторичный заголовок
 *
 * @see StatisticItem Базовый класс, к которому относится элемент
 * @see StatisticType.SECONDARY_HEADER Тип для вторичных заголовков
 */
data class RatingsActionAdd(val resId: Int) : StatisticItem(), Serializable {
    /**
     * Same SECONDARY_HEADER type as RatingsActionSecondaryHeader, so type alone cannot tell the
     * two classes apart.
     */
    override val type: StatisticType = StatisticType.SECONDARY_HEADER
}
