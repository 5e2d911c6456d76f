package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Вторичный заголовок для группировки действий
 *
 * 1. Содержит только идентификатор строкового ресурса
 *
 * @property resId Идентификатор строкового ресурса с текстом вторичного заголовка
 * @property type Тип статистики - вторичный заголовок
 *
 * @see StatisticItem Базовый класс, к которому относится элемент
 * @see StatisticType.SECONDARY_HEADER Тип для вторичных заголовков
 */
data class RatingsActionSecondaryHeader(val resId: Int) : StatisticItem(), Serializable {
    /**
     * Fixed per class and outside the constructor, so equals and copy use resId alone;
     * RatingsActionAdd has this type too.
     */
    override val type: StatisticType = StatisticType.SECONDARY_HEADER
}
