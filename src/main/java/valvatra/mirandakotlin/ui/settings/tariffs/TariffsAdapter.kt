/*
 * Shows a mixed list of tariffs and sending filters as checkbox rows, with one of five row layouts
 * chosen from each item's filter state. updateList replaces the whole backing list and redraws it.
 * getItemViewType turns each item's filterState into a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder by the same state and calls its onBind.
 * Clicking an enabled row never edits the list here. It passes the current tariffs and filters,
 * split by item type, the requested checked value and the item's key to the constructor callbacks,
 * and locked tariffs go to onLockedClick instead.
 */
package valvatra.mirandakotlin.ui.settings.tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.tariffs.BaseInfoSelect
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.SendingType
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.getNameByFilterType

/**
 * onClickTariff and onClickFilter receive all tariffs, all filters, the requested checked value
 * (true from an unchecked row, false from a checked row) and the clicked item's tariff id or
 * filter type. onLockedClick takes no arguments. translateManager is used only for tariff names
 * that carry a locDisplayName.
 */
internal class TariffsAdapter(
    val onClickTariff: (List<TariffInfoModel>, List<SendingFilterModel>, Boolean, String) -> Unit,
    val onClickFilter: (List<TariffInfoModel>, List<SendingFilterModel>, Boolean, SendingFilterType) -> Unit,
    val onLockedClick: () -> Unit,
    val translateManager: TranslateManagerImpl
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds TariffInfoModel and SendingFilterModel items together, told apart by their
     * SendingType. Every cast in this adapter assumes TARIFF items are TariffInfoModel and
     * SENDING_FILTER items are SendingFilterModel. It changes only through updateList.
     */
    private val tariffs = ArrayList<BaseInfoSelect>()

    /**
     * Row for an item in the CHECKED state. Clicking it asks the owner to uncheck the item, so
     * false is passed as the new value.
     */
    inner class TariffCheckedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(tariff: BaseInfoSelect) {
            if (tariff is SendingFilterModel) {
                when (tariff.tariffEntity.type) {
                    // The label is a string resource picked by the filter type through
                    // getNameByFilterType, so filters have no server-provided name.
                    SendingFilterType.CITY -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                    else -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                }
                // Holders are recycled, so the checked state is set on every bind rather than left
                // to the layout.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = true
                // The lists are filtered when the click happens, not at bind time, so the callback
                // gets the items from the latest updateList. The casts on the filtered lists are
                // unchecked and rely on the type-to-class pairing of the tariffs field.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setOnClickListener {
                    this@TariffsAdapter.onClickFilter(
                        this@TariffsAdapter.tariffs.filter { it.type == SendingType.TARIFF } as List<TariffInfoModel>,
                        this@TariffsAdapter.tariffs.filter { it.type == SendingType.SENDING_FILTER } as List<SendingFilterModel>,
                        false,
                        tariff.tariffEntity.type
                    )
                }
                // The drawable is reset on every bind because a recycled holder may have last
                // shown a locked tariff with the gray drawable.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff)
                    .setButtonDrawable(R.drawable.check_box_selector)
            } else if (tariff is TariffInfoModel) {
                // A tariff with a locDisplayName is shown through translateTariff, which also gets
                // displayName. With a null locDisplayName the raw displayName is shown as is.
                tariff.tariffEntity.locDisplayName?.let {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        this@TariffsAdapter.translateManager.translateTariff(it, tariff.tariffEntity.displayName)
                } ?: run {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        tariff.tariffEntity.displayName
                }
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = true

                // Locked tariffs stay enabled and only look gray, so their clicks still reach the
                // listener below and can trigger onLockedClick.
                if (tariff.tariffEntity.isLocked)
                    view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setButtonDrawable(R.drawable.check_box_selector_gray)
                else
                    view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setButtonDrawable(R.drawable.check_box_selector)

                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setOnClickListener {
                    // isLocked is read from the item captured at bind time, so a lock change shows
                    // only after updateList rebinds the row.
                    if (!tariff.tariffEntity.isLocked) {
                        this@TariffsAdapter.onClickTariff(
                            this@TariffsAdapter.tariffs.filter { it.type == SendingType.TARIFF } as List<TariffInfoModel>,
                            this@TariffsAdapter.tariffs.filter { it.type == SendingType.SENDING_FILTER } as List<SendingFilterModel>,
                            false,
                            tariff.tariffEntity.id
                        )
                    } else {
                        // Locked tariffs can't be toggled: restore the box state
                        view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = true
                        // This is the only effect of clicking a locked tariff. No list or id is
                        // passed, and the box has already been put back to checked.
                        this@TariffsAdapter.onLockedClick()
                    }
                }
            }
        }
    }

    /**
     * Row for an item in the UNCHECKED state. Clicking asks to check the item, so true is passed
     * as the new value.
     */
    inner class TariffUncheckedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(tariff: BaseInfoSelect) {
            if (tariff is SendingFilterModel) {
                when (tariff.tariffEntity.type) {
                    SendingFilterType.CITY -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                    else -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                }

                // The unchecked state is set on every bind because holders are recycled.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = false
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setOnClickListener {
                    this@TariffsAdapter.onClickFilter(
                        this@TariffsAdapter.tariffs.filter { it.type == SendingType.TARIFF } as List<TariffInfoModel>,
                        this@TariffsAdapter.tariffs.filter { it.type == SendingType.SENDING_FILTER } as List<SendingFilterModel>,
                        true,
                        tariff.tariffEntity.type
                    )
                }
            } else if (tariff is TariffInfoModel) {
                tariff.tariffEntity.locDisplayName?.let {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        this@TariffsAdapter.translateManager.translateTariff(it, tariff.tariffEntity.displayName)
                } ?: run {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        tariff.tariffEntity.displayName
                }

                // Unlike the checked holder, this one sets no button drawable for locked tariffs,
                // so it keeps whatever the layout or an earlier bind of this holder left.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = false
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).setOnClickListener {
                    if (!tariff.tariffEntity.isLocked) {
                        this@TariffsAdapter.onClickTariff(
                            this@TariffsAdapter.tariffs.filter { it.type == SendingType.TARIFF } as List<TariffInfoModel>,
                            this@TariffsAdapter.tariffs.filter { it.type == SendingType.SENDING_FILTER } as List<SendingFilterModel>,
                            true,
                            tariff.tariffEntity.id
                        )
                    } else {
                        // Locked tariffs can't be toggled: restore the box state
                        view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = false
                        this@TariffsAdapter.onLockedClick()
                    }
                }
            }
        }
    }

    /**
     * A LOADING row sets only the name. The checkbox is not touched and no click listener is set.
     */
    inner class TariffLoadingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(tariff: BaseInfoSelect) {
            if (tariff is SendingFilterModel) {
                when (tariff.tariffEntity.type) {
                    SendingFilterType.CITY -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                    else -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                }
            } else if (tariff is TariffInfoModel) {
                tariff.tariffEntity.locDisplayName?.let {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        this@TariffsAdapter.translateManager.translateTariff(it, tariff.tariffEntity.displayName)
                } ?: run {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        tariff.tariffEntity.displayName
                }
            }
        }
    }

    /**
     * Row for DISABLED_CHECKED. It sets no listener, and the disabled box cannot toggle.
     */
    inner class TariffDisabledCheckedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(tariff: BaseInfoSelect) {
            if (tariff is SendingFilterModel) {
                when (tariff.tariffEntity.type) {
                    SendingFilterType.CITY -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                    else -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                }
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = true

                // Disabling the box keeps it from changing the checked state set just above, and
                // no callback is reached from this row.
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isEnabled = false
                view.findViewById<AppCompatCheckBox>(R.id.checkTariff)
                    .setButtonDrawable(R.drawable.check_box_selector)
            } else if (tariff is TariffInfoModel) {
                tariff.tariffEntity.locDisplayName?.let {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        this@TariffsAdapter.translateManager.translateTariff(it, tariff.tariffEntity.displayName)
                } ?: run {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        tariff.tariffEntity.displayName
                }

                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = true

                view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isEnabled = false
                // A locked tariff still gets the gray drawable even though the box is already
                // disabled, so a locked tariff looks the same whether or not it can be clicked.
                if (tariff.tariffEntity.isLocked)
                    view.findViewById<AppCompatCheckBox>(R.id.checkTariff)
                        .setButtonDrawable(R.drawable.check_box_selector_gray)
                else
                    view.findViewById<AppCompatCheckBox>(R.id.checkTariff)
                        .setButtonDrawable(R.drawable.check_box_selector)
            }
        }
    }

    /**
     * Row for DISABLED_UNCHECKED. It is inflated from the same layout as DISABLED_CHECKED, so it
     * differs only by the checked value set below.
     */
    inner class TariffDisabledUncheckedViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        fun onBind(tariff: BaseInfoSelect) {
            if (tariff is SendingFilterModel) {
                when (tariff.tariffEntity.type) {
                    SendingFilterType.CITY -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                    else -> view.findViewById<TextView>(R.id.tariffName).text =
                        view.context.getString(tariff.tariffEntity.type.getNameByFilterType())
                }
            } else if (tariff is TariffInfoModel) {
                tariff.tariffEntity.locDisplayName?.let {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        this@TariffsAdapter.translateManager.translateTariff(it, tariff.tariffEntity.displayName)
                } ?: run {
                    view.findViewById<TextView>(R.id.tariffName).text =
                        tariff.tariffEntity.displayName
                }
            }

            // These two settings apply after the type branch, so both tariffs and filters end up
            // unchecked and disabled.
            view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isChecked = false

            view.findViewById<AppCompatCheckBox>(R.id.checkTariff).isEnabled = false
        }
    }

    /**
     * viewType is a TariffFilterStateType number as returned by getItemViewType. A number matching
     * none of the five handled states falls back to a loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has no subject because each branch compares against a state's number property.
        return when {
            viewType == TariffFilterStateType.CHECKED.number -> TariffCheckedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_checked_item,
                    parent,
                    false
                )
            )

            viewType == TariffFilterStateType.UNCHECKED.number -> TariffUncheckedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_unchecked_item,
                    parent,
                    false
                )
            )

            viewType == TariffFilterStateType.LOADING.number -> TariffLoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_loading_item,
                    parent,
                    false
                )
            )

            viewType == TariffFilterStateType.DISABLED_CHECKED.number -> TariffDisabledCheckedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_disable_checked_item,
                    parent,
                    false
                )
            )

            // This reuses the DISABLED_CHECKED layout file. Only the checkbox values set in onBind
            // make the row look unchecked.
            viewType == TariffFilterStateType.DISABLED_UNCHECKED.number -> TariffDisabledUncheckedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_disable_checked_item,
                    parent,
                    false
                )
            )

            else -> TariffLoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_tariff_loading_item,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * One row per item, with no header, footer or extra loading row added.
     */
    override fun getItemCount(): Int {
        return tariffs.size
    }

    /**
     * Example: a SendingFilterModel in the CHECKED state returns CHECKED.number, which
     * onCreateViewHolder turns into a TariffCheckedViewHolder. Any item whose type is not
     * SENDING_FILTER is cast to TariffInfoModel.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tariffs[position].type) {
            SendingType.SENDING_FILTER -> (tariffs[position] as SendingFilterModel).filterState.number
            else -> (tariffs[position] as TariffInfoModel).filterState.number
        }
    }

    /**
     * Each cast here works because the holder was created for the view type getItemViewType
     * derived from this item's filterState. A state with no branch binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (tariffs[position].type) {
            SendingType.TARIFF -> {
                // The branch is chosen by the item's own filterState, the same value that chose
                // the holder's class.
                when ((tariffs[position] as TariffInfoModel).filterState) {
                    TariffFilterStateType.CHECKED -> {
                        (holder as TariffCheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.UNCHECKED -> {
                        (holder as TariffUncheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.LOADING -> {
                        (holder as TariffLoadingViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.DISABLED_CHECKED -> {
                        (holder as TariffDisabledCheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.DISABLED_UNCHECKED -> {
                        (holder as TariffDisabledUncheckedViewHolder).onBind(tariffs[position])
                    }
                    else -> {}
                }
            }

            else -> {
                // Same mapping for filters. Each holder's onBind checks the item's class again to
                // pick the filter or tariff fields.
                when ((tariffs[position] as SendingFilterModel).filterState) {
                    TariffFilterStateType.CHECKED -> {
                        (holder as TariffCheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.UNCHECKED -> {
                        (holder as TariffUncheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.LOADING -> {
                        (holder as TariffLoadingViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.DISABLED_CHECKED -> {
                        (holder as TariffDisabledCheckedViewHolder).onBind(tariffs[position])
                    }

                    TariffFilterStateType.DISABLED_UNCHECKED -> {
                        (holder as TariffDisabledUncheckedViewHolder).onBind(tariffs[position])
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Replaces the whole content. The elements are copied into the adapter's own list, but the
     * item objects themselves are shared with the caller.
     */
    fun updateList(newList: List<BaseInfoSelect>) {
        tariffs.clear()
        tariffs.addAll(newList)

        // Every row is rebound at once, so the new states, drawables and listeners appear only
        // after this call. Any state change the callbacks cause must come back through updateList.
        notifyDataSetChanged()
    }
}
