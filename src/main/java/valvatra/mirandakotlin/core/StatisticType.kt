/*
 * Tags for statistic item kinds; MARK, LINE and STATISTIC_VALUE serve as the default types of the
 * three item classes.
 */
package valvatra.mirandakotlin.core

enum class StatisticType() {

    MARK,
    LINE,

    STATISTIC_VALUE,

    RATING_ACTION,
    RATING_ACTION_ADD,
    RATING_ACTION_BONUS_ADD,
    RATING_ACTION_SUB,

    PRIMARY_HEADER,
    SECONDARY_HEADER,

    RATING_STATS,
    RATING_STATS_BONUS,
    RATING_STATS_SUB
}
