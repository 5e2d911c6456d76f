/*
 * Loads a user's rating and builds the ordered row list for its statistics screen, passing the
 * results to an attached RatingView. getRatingStats fetches per-action stats and hands them to
 * getRatingActions. That method fetches the action definitions, merges them with the stats, gives
 * each row a group and a cell position, and sends the list through addAdpatersItem to the view.
 * Each request's subscription goes into the inherited disposables so onDestroy can clear them. The
 * view is held in a nullable field, so results that arrive after unbindView are dropped by the
 * safe calls.
 */
package valvatra.mirandakotlin.ui.rating

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingActionGroupType
import valvatra.mirandakotlin.core.RatingStats
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.StatisticLineItem
import valvatra.mirandakotlin.core.StatisticMarkItem
import valvatra.mirandakotlin.core.StatisticType
import valvatra.mirandakotlin.core.TypMark
import valvatra.mirandakotlin.core.TypeCell
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class RatingPresenter @Inject constructor(
    val ratingInteractor: RatingInteractor
) : BasePresenter() {

    /**
     * Set by bindView and cleared by unbindView; every callback uses a safe call, so while this is
     * null nothing is delivered.
     */
    var view: RatingView? = null

    fun bindView(view: RatingView) {
        this.view = view
    }

    /**
     * Releases the reference to the view
     */
    fun unbindView() {
        view = null
    }

    /**
     * Get user rating data
     */
    fun getRating() {
        val disposable = ratingInteractor.getRating().execute {
            onSuccess {
                view?.onRatingLoad(it)
            }

            onError {
                // Only these three network exception types lead to a view message, as the
                // internet_error string; any other error type matches no branch and reaches no
                // view callback.
                when (it) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> {
                        view?.onError(R.string.internet_error)
                    }
                }
            }
        }

        // Kept so that onDestroy can clear this subscription together with the others.
        disposables.add(disposable)
    }

    /**
     * Get stats for rating
     */
    fun getRatingStats() {
        val disposable = ratingInteractor.getRatingStats().execute {
            onSuccess {
                // The stats are not shown directly but become the input to a second request, so
                // the view gets rows only after both requests succeed.
                getRatingActions(it)
            }

            onError {
                when (it) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> {
                        view?.onError(R.string.internet_error)
                    }
                }
            }
        }

        disposables.add(disposable)
    }

    /**
     * Get possivilities for rating
     */
    fun getRatingActions(list: List<RatingStats>) {
        val disposable = ratingInteractor.getRatingActions().execute {
            onSuccess {
                val ratingActions = mutableListOf<RatingsAction>()

                // Each action adds at most one row: the first lookup can match only hidden actions
                // and the second only visible ones.
                it.forEach { ratingAction ->
                    val newStatFrequency = list.firstOrNull {
                        it.action == ratingAction.action
                            && it.value > 0
                            && ratingAction.isVisible.not()
                    }

                    newStatFrequency?.let {
                        val value = it.value
                        // Maps the action's group to its stats counterpart: ADD becomes STATS_ADD,
                        // SUB becomes STATS_SUB, and any other group becomes STATS_BONUS_ADD.
                        val typ = when (ratingAction.group) {
                            RatingActionGroupType.RATING_ACTION_ADD -> {
                                RatingActionGroupType.RATING_ACTION_STATS_ADD
                            }

                            RatingActionGroupType.RATING_ACTION_SUB -> {
                                RatingActionGroupType.RATING_ACTION_STATS_SUB
                            }

                            else -> RatingActionGroupType.RATING_ACTION_STATS_BONUS_ADD
                        }

                        ratingActions.add(
                            ratingAction.copy(
                                value = value,
                                group = typ,
                                typeCell = TypeCell.BOTTOM
                            )
                        )
                    }

                    val freq = list.firstOrNull {
                        it.action == ratingAction.action
                            && ratingAction.isVisible
                    }

                    // A visible action is always listed, with the value of the first stat that has
                    // its action, or with 0 when no stat matches.
                    if (freq != null) {
                        val value = freq.value
                        val typ = when (ratingAction.group) {
                            RatingActionGroupType.RATING_ACTION_ADD -> {
                                RatingActionGroupType.RATING_ACTION_STATS_ADD
                            }

                            RatingActionGroupType.RATING_ACTION_SUB -> {
                                RatingActionGroupType.RATING_ACTION_STATS_SUB
                            }

                            else -> RatingActionGroupType.RATING_ACTION_STATS_BONUS_ADD
                        }
                        ratingActions.add(
                            ratingAction.copy(
                                value = value,
                                group = typ,
                                typeCell = TypeCell.BOTTOM
                            )
                        )
                    } else if (ratingAction.isVisible) {
                        val typ = when (ratingAction.group) {
                            RatingActionGroupType.RATING_ACTION_ADD -> {
                                RatingActionGroupType.RATING_ACTION_STATS_ADD
                            }

                            RatingActionGroupType.RATING_ACTION_SUB -> {
                                RatingActionGroupType.RATING_ACTION_STATS_SUB
                            }

                            else -> RatingActionGroupType.RATING_ACTION_STATS_BONUS_ADD
                        }
                        ratingActions.add(
                            ratingAction.copy(
                                value = 0,
                                group = typ,
                                typeCell = TypeCell.BOTTOM
                            )
                        )
                    }
                }

                // The split uses the type field, not the group set above, and these rows are moved
                // after the rows of other types.
                val bonuses = ratingActions.filter {
                    it.type == StatisticType.RATING_STATS_BONUS
                }
                val diff = mutableListOf<StatisticItem>()

                // A lone bonus row gets a single-cell shape: UNIVERSAL_MAIN when it is the only
                // row in the whole list, otherwise UNIVERSAL.
                if (bonuses.size == 1) {
                    if (ratingActions.size == 1) {
                        bonuses.firstOrNull {
                            it.type == StatisticType.RATING_STATS_BONUS
                        }?.let {
                            diff.add(it.copy(typeCell = TypeCell.UNIVERSAL_MAIN))
                        }
                    } else {
                        bonuses.firstOrNull {
                            it.type == StatisticType.RATING_STATS_BONUS
                        }?.let {
                            diff.add(it.copy(typeCell = TypeCell.UNIVERSAL))
                        }
                    }
                } else {
                    // With zero bonuses this adds nothing; otherwise the first row is TOP, the
                    // last is BOTTOM and any in between are STANDART, so three bonuses give TOP,
                    // STANDART, BOTTOM.
                    bonuses.forEachIndexed { index, ratingAction ->
                        if (index == 0) {
                            diff.add(ratingAction.copy(typeCell = TypeCell.TOP))
                        } else if (index == bonuses.size - 1) {
                            diff.add(ratingAction.copy(typeCell = TypeCell.BOTTOM))
                        } else {
                            diff.add(ratingAction.copy(typeCell = TypeCell.STANDART))
                        }
                    }
                }

                val subPoints = ratingActions.filter {
                    it.type == StatisticType.RATING_STATS_SUB
                }

                // Subtraction rows keep the BOTTOM cell set earlier and follow a line item and a
                // bottom mark, which are added only when at least one such row exists.
                if (subPoints.isNotEmpty()) {
                    run {
                        diff.add(StatisticLineItem())
                        diff.add(StatisticMarkItem(typeMark = TypMark.BOTTOM))
                        diff.addAll(subPoints)
                    }
                }

                val items = ratingActions.filter {
                    it.type != StatisticType.RATING_STATS_BONUS
                        && it.type != StatisticType.RATING_STATS_SUB
                }

                // Final order: rows of other types in their original order, then the bonus rows,
                // then the line, the mark and the subtraction rows.
                addAdpatersItem(items + diff)
            }

            onError {
                when (it) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> {
                        view?.onError(R.string.internet_error)
                    }
                }
            }
        }
        disposables.add(disposable)
    }

    /**
     * Puts a TOP mark before a non-empty row list; an empty input still reaches the view, as an
     * empty list.
     */
    fun addAdpatersItem(items: List<StatisticItem>) {
        val diff = mutableListOf<StatisticItem>()

        if (items.isNotEmpty()) {
            diff.add(StatisticMarkItem(typeMark = TypMark.TOP))
            diff.addAll(items)
        }

        view?.onRatingActions(diff)
    }

    fun onDestroy() {
        // Clears the subscriptions collected by getRating, getRatingStats and getRatingActions.
        disposables.clear()
    }
}
