/*
 * Six group kinds: add, bonus add and subtract, each with a stats variant.
 */
package valvatra.mirandakotlin.core

enum class RatingActionGroupType {
    RATING_ACTION_ADD,
    RATING_ACTION_BONUS_ADD,
    RATING_ACTION_SUB,
    RATING_ACTION_STATS_ADD,
    RATING_ACTION_STATS_BONUS_ADD,
    RATING_ACTION_STATS_SUB
}
