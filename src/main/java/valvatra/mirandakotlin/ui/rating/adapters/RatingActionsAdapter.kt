/*
 * Turns a list of StatisticItem entries into rating rows for a RecyclerView. reset fills the
 * backing list, and getItemViewType reports each item's type ordinal. onCreateViewHolder maps that
 * ordinal to a layout and holder, and onBindViewHolder switches on the same type to cast both the
 * holder and the item before binding. ADD and SUB share one holder, as do STATS and STATS_SUB, and
 * any unlisted type falls through to the bonus holder in both places. Most holders load a themed
 * GradientDrawable, mutate it and set its corner radii from the item's cell position, so TOP rows
 * round their upper corners and BOTTOM rows their lower ones.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.RatingActionGroupType
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.RatingsActionPrimaryHeader
import valvatra.mirandakotlin.core.RatingsActionSecondaryHeader
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.StatisticLineItem
import valvatra.mirandakotlin.core.StatisticMarkItem
import valvatra.mirandakotlin.core.StatisticType
import valvatra.mirandakotlin.core.TypMark
import valvatra.mirandakotlin.core.TypeCell
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.dpToPx
import valvatra.mirandakotlin.utils.inflate
import valvatra.mirandakotlin.utils.toPx

/**
 * Shows a flat list of StatisticItem rows. Each item's type picks both the layout and the
 * binder, so one list can mix headers, marks, lines and action rows.
 */
class RatingActionsAdapter(val translateManager: TranslateManagerImpl) :
	RecyclerView.Adapter<ViewHolder>() {

	/**
	 * Owned by the adapter and filled only through reset. Because addAll copies the elements,
	 * later changes to the caller's list do not reach the rows until reset is called again.
	 */
	private var items = ArrayList<StatisticItem>()

	/**
	 * Clears first and then copies, so the old rows never stay mixed in with the new ones.
	 * notifyDataSetChanged then rebinds every visible row, and an empty list leaves zero rows.
	 */
	fun reset(list: List<StatisticItem>) {
		this.items.clear()
		this.items.addAll(list)
		notifyDataSetChanged()
	}

	/**
	 * Draws a small marker with an arrow, a top-rounded background and a configurable top margin.
	 */
	open class StatisticMarkViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: StatisticMarkItem) {


			// Only TOP picks the upper arrow image, and every other typeMark value gets the lower
			// one.
			val topImage = when (item.typeMark) {
				TypMark.TOP -> {
					R.drawable.ic_rectangle_top
				}
				else -> {
					R.drawable.ic_rectangle_bottom
				}

			}
			itemView.findViewById<ImageView>(R.id.arrowTop).setImageResource(topImage)


			// Converts 12 to pixels for this item's context, so the corners scale with screen
			// density.
			val radius = 12f.toPx(itemView.context)
			val background = ResourcesCompat.getDrawable(
				itemView.context.resources,
				itemView.context.getAttributeDrawable(R.attr.itemRatingActionMark),
				itemView.context.theme
			) as GradientDrawable
			// Drawables loaded from the same resource share state, so mutate gives this instance
			// its own copy. Without it, the corner change below would reshape every other view
			// that uses the same background.
			background.mutate()
			// Rounded top corners only
			background.cornerRadii = floatArrayOf(
				radius,
				radius,
				radius,
				radius,
				0f,
				0f,
				0f,
				0f
			)
			itemView.findViewById<FrameLayout>(R.id.markContainer).background = background
			// The cast to RecyclerView.LayoutParams requires that markContainer's params were
			// created by the RecyclerView.
			val lp =
				itemView.findViewById<FrameLayout>(R.id.markContainer).layoutParams as RecyclerView.LayoutParams
			// Only the top margin comes from the item, converted through dpToPx, and the other
			// three sides are set to zero. Assigning layoutParams back on the next line requests a
			// new layout, so the margin takes effect.
			lp.setMargins(0, item.margin.dpToPx(itemView.context), 0, 0)
			itemView.findViewById<FrameLayout>(R.id.markContainer).layoutParams = lp


		}

	}

	open class LineViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: StatisticLineItem) {


		}

	}

	inner class PrimaryHeaderViewHolder(view: View) : ViewHolder(view) {

		/**
		 * Text comes straight from the item's string resource id, with no translation step.
		 */
		fun bind(item: RatingsActionPrimaryHeader) {
			with(itemView) {
				findViewById<TextView>(R.id.raisingRules).text =
					resources.getString(item.resId)
			}


		}

	}

	inner class SecondaryHeaderViewHolder(view: View) : ViewHolder(view) {

		/**
		 * Same pattern as the primary header, but it writes to a different TextView in its own
		 * layout.
		 */
		fun bind(item: RatingsActionSecondaryHeader) {
			with(itemView) {
				findViewById<TextView>(R.id.titleCompleteOrder).text =
					resources.getString(item.resId)
			}
		}

	}

	/**
	 * Binds both RATING_ACTION_ADD and RATING_ACTION_SUB rows, which share one layout.
	 */
	inner class RatingsActionAddViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: RatingsAction) {

			// A zero value shows a plain "0". This branch sets no text color, so the TextView
			// keeps whatever color it already has.
			if (item.value == 0) {
				itemView.findViewById<TextView>(R.id.regularOrderNumber).text = "0"
			} else {
				// INCREASE chooses the plus format and green, and any other operation chooses the
				// minus format and red. For example, value 5 with INCREASE formats zero_plus with
				// "5" and colors it with mainGreenColor.
				val (resText, colorAttr) = when (item.typeOperation) {
					OperationType.INCREASE -> {
						Pair(R.string.zero_plus, R.attr.mainGreenColor)
					}
					else -> {
						Pair(R.string.zero_minus, R.attr.mainRedColor)
					}
				}

				itemView.findViewById<TextView>(R.id.regularOrderNumber).text =
					itemView.findViewById<TextView>(R.id.regularOrderNumber).resources.getString(
						resText,
						item.value.toString()
					)
				itemView.findViewById<TextView>(R.id.regularOrderNumber).setTextColor(
					itemView.context.getColorFromAttr(
						colorAttr
					)
				)

			}

			// When locRulesName is set, translateManager gets it as a key together with rulesName
			// as the fallback text, or "" if rulesName is null. The let block returns Unit and
			// never null, so run executes only when locRulesName is null.
			item.locRulesName?.let {
				itemView.findViewById<TextView>(R.id.titleRegularOrder).text =
					translateManager.translate(it, item.rulesName ?: "")
			} ?: run {
				itemView.findViewById<TextView>(R.id.titleRegularOrder).text =
					item.rulesName ?: ""
			}

			// Loads a fresh themed drawable on every bind and mutates it, so changing the corners
			// never affects other rows.
			with(
				ResourcesCompat.getDrawable(
					itemView.context.resources,
					itemView.context.getAttributeDrawable(R.attr.itemRatingActionMark),
					itemView.context.theme
				) as GradientDrawable
			) {
				mutate()
				val radius = 12f.toPx(itemView.context)
				// Only BOTTOM cells get rounded lower corners. Every other cell keeps the
				// drawable's own shape from the theme.
				when (item.typeCell) {
					TypeCell.BOTTOM -> {
						cornerRadii = floatArrayOf(
							0f,
							0f,
							0f,
							0f,
							radius,
							radius,
							radius,
							radius
						)

						// A BOTTOM cell in the RATING_ACTION_SUB group also gets 19 of bottom
						// padding. Nothing here resets the padding for other rows, so a recycled
						// view keeps whatever padding it had before.
						when (item.group) {
							RatingActionGroupType.RATING_ACTION_SUB -> {
								itemView.findViewById<ConstraintLayout>(R.id.containerAdd).setPadding(
									0,
									0,
									0,
									19.toPx(
										itemView.findViewById<ConstraintLayout>(R.id.containerAdd).context
									)
								)
							}

							else -> {}
						}

					}
					else -> {}
				}
				itemView.findViewById<ConstraintLayout>(R.id.containerAdd).background = this
			}

		}

	}

	/**
	 * Binds RATING_STATS and RATING_STATS_SUB rows, which share the item_stats layout.
	 */
	inner class RatingsStatsViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: RatingsAction) {

			// INCREASE pairs zero_plus with green, and any other operation pairs percent_text with
			// red. Unlike the other holders, this one passes item.value to getString as an Int,
			// not as a String.
			val (headerResId, headerColor) =
				when (item.typeOperation) {
					OperationType.INCREASE -> {
						Pair(R.string.zero_plus, R.attr.mainGreenColor)
					}
					else -> {
						Pair(R.string.percent_text, R.attr.mainRedColor)
					}
				}

			itemView.findViewById<TextView>(R.id.statsCount).text =
				itemView.resources.getString(headerResId, item.value)

			itemView.findViewById<TextView>(R.id.statsCount).setTextColor(
				itemView.context.getColorFromAttr(
					headerColor
				)
			)

			// This runs after the formatted text and color are set, so a zero value replaces the
			// text with "0" but keeps the operation's color.
			if (item.value == 0) {
				itemView.findViewById<TextView>(R.id.statsCount).text = "0"
			}

			// Only DECREASE adds 18 of bottom padding to the title. Other operations leave the
			// padding as it was.
			if (item.typeOperation == OperationType.DECREASE) {
				itemView.findViewById<TextView>(R.id.statsTitle).setPadding(
					0, 0, 0, 18.toPx(itemView.context)
				)
			}

			// Uses the same translate-or-fallback rule as the action rows, but with locName and
			// name.
			item.locName?.let {
				itemView.findViewById<TextView>(R.id.statsTitle).text =
					translateManager.translate(it, item.name ?: "")
			} ?: run {
				itemView.findViewById<TextView>(R.id.statsTitle).text = item.name ?: ""
			}

			with(
				ResourcesCompat.getDrawable(
					itemView.context.resources,
					itemView.context.getAttributeDrawable(R.attr.itemRatingActionMark),
					itemView.context.theme
				) as GradientDrawable
			) {
				mutate()
				val radius = 12f.toPx(itemView.context)
				// As in the add holder, only BOTTOM rounds the lower corners.
				when (item.typeCell) {
					TypeCell.BOTTOM -> {
						cornerRadii = floatArrayOf(
							0f,
							0f,
							0f,
							0f,
							radius,
							radius,
							radius,
							radius
						)
					}
					else -> {
					}
				}
				itemView.findViewById<ConstraintLayout>(R.id.statsContainer).background = this
			}

		}

	}

	/**
	 * Colors two nested containers. The outer one uses a fixed secondary background, and the inner
	 * one uses the themed mark drawable.
	 */
	inner class RatingsStatsBonusViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: RatingsAction) {

			// Both drawables are mutated right after loading, so their corner changes stay local
			// to this row.
			val secondaryBackground = ResourcesCompat.getDrawable(
				itemView.context.resources,
				R.drawable.background_rating_secondary,
				itemView.context.theme
			) as GradientDrawable
			secondaryBackground.mutate()

			val primaryBackground = ResourcesCompat.getDrawable(
				itemView.context.resources,
				itemView.context.getAttributeDrawable(R.attr.itemRatingActionMark),
				itemView.context.theme
			) as GradientDrawable
			primaryBackground.mutate()

			val radius = 12f.toPx(itemView.context)

			// TOP rounds only the secondary's upper corners. BOTTOM rounds the lower corners of
			// both drawables and adds a 14 bottom margin. UNIVERSAL and STANDART change nothing,
			// and every other cell value rounds all four corners of the secondary.
			when (item.typeCell) {
				TypeCell.TOP -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						radius,
						radius,
						radius,
						radius,
						0f,
						0f,
						0f,
						0f
					)
				}
				TypeCell.BOTTOM -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						0f,
						0f,
						0f,
						0f,
						radius,
						radius,
						radius,
						radius
					)
					primaryBackground.cornerRadii = floatArrayOf(
						0f,
						0f,
						0f,
						0f,
						radius,
						radius,
						radius,
						radius
					)

					// The cast requires statsBonusContainer to sit inside a ConstraintLayout. The
					// margin is converted through dpToPx and applies only to its bottom side.
					val lp =
						itemView.findViewById<ConstraintLayout>(R.id.statsBonusContainer).layoutParams as ConstraintLayout.LayoutParams
					lp.setMargins(
						0,
						0,
						0,
						14.dpToPx(itemView.context)
					)
					itemView.findViewById<ConstraintLayout>(R.id.statsBonusContainer).layoutParams =
						lp
				}

				TypeCell.UNIVERSAL -> {
				}
				TypeCell.STANDART -> {
				}
				else -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						radius,
						radius,
						radius,
						radius,
						radius,
						radius,
						radius,
						radius
					)
				}
			}

			itemView.findViewById<ConstraintLayout>(R.id.primaryStatsContainer).background =
				primaryBackground
			itemView.findViewById<ConstraintLayout>(R.id.statsBonusContainer).background =
				secondaryBackground

			item.locName?.let {
				itemView.findViewById<TextView>(R.id.statsBonusTitle).text =
					translateManager.translate(it, item.name ?: "")
			} ?: run {
				itemView.findViewById<TextView>(R.id.statsBonusTitle).text = item.name ?: ""
			}

			// Only positive values get the plus format, for example 3 becomes zero_plus with "3".
			// Zero and negative values both show "0".
			if (item.value > 0) {
				itemView.findViewById<TextView>(R.id.statsBonusCount).text =
					itemView.context.resources.getString(R.string.zero_plus, item.value.toString())
			} else {
				itemView.findViewById<TextView>(R.id.statsBonusCount).text = "0"
			}

		}

	}

	/**
	 * Binds RATING_ACTION_BONUS_ADD rows. It is also the fallback holder for any type that the
	 * other branches don't list.
	 */
	inner class RatingsActionBonusViewHolder(view: View) : ViewHolder(view) {

		fun bind(item: RatingsAction) {

			item.locName?.let {
				itemView.findViewById<TextView>(R.id.titleCloseMode).text =
					translateManager.translate(it, item.name ?: "")
			} ?: run {
				itemView.findViewById<TextView>(R.id.titleCloseMode).text = item.name ?: ""
			}

			// Positive values use the plus format, and zero or negative values show "0", as in the
			// stats bonus holder.
			if (item.value > 0) {
				itemView.findViewById<TextView>(R.id.closeModeNumber).text =
					itemView.context.resources.getString(R.string.zero_plus, item.value.toString())
			} else {
				itemView.findViewById<TextView>(R.id.closeModeNumber).text = "0"
			}

			val secondaryBackground = ResourcesCompat.getDrawable(
				itemView.context.resources,
				R.drawable.background_rating_secondary,
				itemView.context.theme
			) as GradientDrawable
			secondaryBackground.mutate()

			val primaryBackground = ResourcesCompat.getDrawable(
				itemView.context.resources,
				itemView.context.getAttributeDrawable(R.attr.itemRatingActionMark),
				itemView.context.theme
			) as GradientDrawable
			primaryBackground.mutate()

			val radius = 12f.toPx(itemView.context)

			// TOP rounds only the secondary's upper corners, and STANDART leaves both drawables
			// unchanged. BOTTOM and UNIVERSAL_MAIN round the lower corners of both drawables, add
			// a 14 bottom margin, and set padding: 16 at the bottom of the primary container, and
			// 8 on the sides with 5 at the bottom of the secondary. Every other value rounds the
			// secondary fully and only the primary's lower corners, and it adds the margin but
			// leaves the padding alone.
			when (item.typeCell) {
				TypeCell.TOP -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						radius,
						radius,
						radius,
						radius,
						0f,
						0f,
						0f,
						0f
					)
				}
				TypeCell.STANDART -> {
				}
				TypeCell.BOTTOM, TypeCell.UNIVERSAL_MAIN -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						0f,
						0f,
						0f,
						0f,
						radius,
						radius,
						radius,
						radius
					)
					primaryBackground.cornerRadii = floatArrayOf(
						0f,
						0f,
						0f,
						0f,
						radius,
						radius,
						radius,
						radius
					)

					val lp =
						itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).layoutParams as ConstraintLayout.LayoutParams
					lp.setMargins(
						0,
						0,
						0,
						14.dpToPx(itemView.context)
					)
					itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).layoutParams =
						lp

					itemView.findViewById<ConstraintLayout>(R.id.primaryContainer).setPadding(
						0, 0, 0,
						16.toPx(
							itemView.findViewById<ConstraintLayout>(R.id.primaryContainer).context
						)
					)

					itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).setPadding(
						8.toPx(
							itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).context
						),
						0,
						8.toPx(
							itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).context
						),
						5.toPx(
							itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).context
						)
					)
				}
				else -> {
					secondaryBackground.cornerRadii = floatArrayOf(
						radius,
						radius,
						radius,
						radius,
						radius,
						radius,
						radius,
						radius
					)
					primaryBackground.cornerRadii = floatArrayOf(
						0f,
						0f,
						0f,
						0f,
						radius,
						radius,
						radius,
						radius
					)

					val lp =
						itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).layoutParams as ConstraintLayout.LayoutParams
					lp.setMargins(
						0,
						0,
						0,
						14.dpToPx(itemView.context)
					)
					itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).layoutParams =
						lp
				}
			}

			// Backgrounds are assigned after the switch, so each branch only has to set corner
			// radii on the drawables.
			itemView.findViewById<ConstraintLayout>(R.id.primaryContainer).background =
				primaryBackground
			itemView.findViewById<ConstraintLayout>(R.id.bonusAddContainer).background =
				secondaryBackground

		}

	}

	/**
	 * Compares ordinals because getItemViewType returns the type's ordinal. Each mapping here must
	 * match the holder that onBindViewHolder casts to for the same type, or the cast there throws
	 * ClassCastException.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return when {
			viewType == StatisticType.MARK.ordinal -> {
				StatisticMarkViewHolder(parent.inflate(R.layout.item_action_mark))
			}
			viewType == StatisticType.LINE.ordinal -> {
				LineViewHolder(parent.inflate(R.layout.item_line_rating))
			}
			viewType == StatisticType.PRIMARY_HEADER.ordinal -> {
				PrimaryHeaderViewHolder(parent.inflate(R.layout.item_action_primary_header))
			}
			viewType == StatisticType.SECONDARY_HEADER.ordinal -> {
				SecondaryHeaderViewHolder(parent.inflate(R.layout.item_action_secondary_header))
			}
			viewType == StatisticType.RATING_ACTION_ADD.ordinal || viewType == StatisticType.RATING_ACTION_SUB.ordinal -> {
				RatingsActionAddViewHolder(parent.inflate(R.layout.item_action_add))
			}
			viewType == StatisticType.RATING_ACTION_BONUS_ADD.ordinal -> {
				RatingsActionBonusViewHolder(parent.inflate(R.layout.item_action_bonus_add))
			}
			viewType == StatisticType.RATING_STATS.ordinal || viewType == StatisticType.RATING_STATS_SUB.ordinal -> {
				RatingsStatsViewHolder(parent.inflate(R.layout.item_stats))
			}
			viewType == StatisticType.RATING_STATS_BONUS.ordinal -> {
				RatingsStatsBonusViewHolder(parent.inflate(R.layout.item_stats_bonus))
			}
			else -> {
				// Unlisted types inflate the bonus layout, which matches the else branch of
				// onBindViewHolder.
				RatingsActionBonusViewHolder(parent.inflate(R.layout.item_action_bonus_add))
			}
		}
	}

	/**
	 * Switches on the item's type instead of the holder's view type. Both come from the same item,
	 * so they agree as long as the two when blocks stay in step. Each branch also casts the item,
	 * so an item's class must match its declared type.
	 */
	override fun onBindViewHolder(holder: ViewHolder, pos: Int) {

		when (items[pos].type) {
			StatisticType.MARK -> (holder as StatisticMarkViewHolder).bind(items[pos] as StatisticMarkItem)
			StatisticType.LINE -> (holder as LineViewHolder).bind(items[pos] as StatisticLineItem)
			StatisticType.PRIMARY_HEADER -> (holder as PrimaryHeaderViewHolder).bind(items[pos] as RatingsActionPrimaryHeader)
			StatisticType.SECONDARY_HEADER -> (holder as SecondaryHeaderViewHolder).bind(items[pos] as RatingsActionSecondaryHeader)
			StatisticType.RATING_ACTION_ADD, StatisticType.RATING_ACTION_SUB -> (holder as RatingsActionAddViewHolder).bind(
				items[pos] as RatingsAction
			)
			StatisticType.RATING_ACTION_BONUS_ADD -> (holder as RatingsActionBonusViewHolder).bind(
				items[pos] as RatingsAction
			)
			StatisticType.RATING_STATS, StatisticType.RATING_STATS_SUB -> (holder as RatingsStatsViewHolder).bind(
				items[pos] as RatingsAction
			)
			StatisticType.RATING_STATS_BONUS -> (holder as RatingsStatsBonusViewHolder).bind(
				items[pos] as RatingsAction
			)
			else -> ((holder as RatingsActionBonusViewHolder).bind(items[pos] as RatingsAction))
		}

	}

	/**
	 * Ordinals change if the enum constants are reordered. This stays consistent because
	 * onCreateViewHolder compares against the same ordinals.
	 */
	override fun getItemViewType(position: Int): Int {
		return items[position].type.ordinal
	}

	/**
	 * Counts every item, including headers and markers.
	 */
	override fun getItemCount(): Int {
		return items.size
	}

}
