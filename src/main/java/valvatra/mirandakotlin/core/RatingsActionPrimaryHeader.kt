package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Главный заголовок секции рейтинга
 *
 * 1. Содержит только идентификатор строкового ресурса
 *
 * @property resId Идентификатор строкового ресурса с текстом главного заголовка
 * @property type Тип статистики - главный заголовок
 *
 * @see StatisticItem Базовый класс, к которому относится элемент
 * @see StatisticType.PRIMARY_HEADER Тип для главных заголовков
 */
data class RatingsActionPrimaryHeader(val resId: Int) : StatisticItem(), Serializable {
    /**
     * Fixed per class and outside the constructor, so equals, hashCode and copy depend on resId
     * only.
     */
    override val type: StatisticType = StatisticType.PRIMARY_HEADER
}
