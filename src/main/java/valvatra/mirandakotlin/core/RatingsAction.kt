package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Определяет действия, влияющие на рейтинг
 *
 * Сериализуемый для поддержки:
 *
 * 1. Сохранения состояния
 * 2. Передачи данных между экранами
 *
 * Реализует StatisticItem для интеграции в общую систему статистики
 *
 * @property isVisible
 *  Определяет видимость действия или показателя в UI
 *
 * @property action
 *  Строка, описывающая действие, повлиявшее на рейтинг
 *
 * @property typeOperation
 *  Тип операции (см. [OperationType])
 *
 * @property value
 *  Числовое значение, изменяющее рейтинг
 *
 * @property group
 *  Группа действий, к которой относится действие ([RatingActionGroupType])
 *
 * @property name
 *  Имя действия
 *
 * @property locName
 *  Локализованное имя действия
 *
 * @property rulesName
 *  Имя правил, связанных с действием
 *
 * @property locRulesName
 *  Локализованное имя правил
 *
 * @property typeCell
 *  Тип ячейки для отображения данных (см. [TypeCell])
 *
 * @property type
 *  Автоматически устанавливаемый тип статистики, который зависит от [RatingActionGroupType]
 *
 * @see StatisticItem Базовый класс, к которому относится действие
 * @see OperationType Типы операций, доступные для действий рейтинга
 * @see StatisticType Типы статистики для классификации действий
 * @see RatingActionGroupType Группы, к которым они могут относиться
 * @see TypeCell Типы отображения ячеек в UI
 */
data class RatingsAction(
    val isVisible: Boolean,
    val action: String,
    val typeOperation: OperationType,
    var value: Int,
    val group: RatingActionGroupType,
    val name: String?,
    val locName: String?,
    val rulesName: String?,
    val locRulesName: String?,
    val typeCell: TypeCell = TypeCell.STANDART,
)  : StatisticItem(), Serializable {

    /**
     * Set once from group when the object is built. Being outside the constructor, it is left out
     * of equals, hashCode and copy arguments, and copy computes it again from group. Any group not
     * listed, including one added later, falls to RATING_STATS_SUB.
     */
    override val type = when (group) {
        RatingActionGroupType.RATING_ACTION_ADD -> StatisticType.RATING_ACTION_ADD
        RatingActionGroupType.RATING_ACTION_BONUS_ADD -> StatisticType.RATING_ACTION_BONUS_ADD
        RatingActionGroupType.RATING_ACTION_SUB -> StatisticType.RATING_ACTION_SUB
        // Stats groups map to RATING_STATS and RATING_STATS_BONUS, not to types named like their
        // group.
        RatingActionGroupType.RATING_ACTION_STATS_ADD -> StatisticType.RATING_STATS
        RatingActionGroupType.RATING_ACTION_STATS_BONUS_ADD -> StatisticType.RATING_STATS_BONUS
        else -> StatisticType.RATING_STATS_SUB
    }
}
