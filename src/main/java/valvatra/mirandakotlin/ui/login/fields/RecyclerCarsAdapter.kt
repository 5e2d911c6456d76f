/*
 * Lists cars in the login dialog without holding any car data itself. The row count and row
 * contents come from the login presenter, and each holder acts as a LoginDialogRowView that the
 * presenter writes mark, model and number into. A tap hands the row's position back to the
 * presenter.
 */
package valvatra.mirandakotlin.ui.login.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R

class RecyclerCarsAdapter(private val loginPresenter: LoginPresenterImpl) : RecyclerView.Adapter<RecyclerCarsAdapter.CarsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarsViewHolder {
        return CarsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_car_item, parent, false))
    }

    override fun onBindViewHolder(holder: CarsViewHolder, position: Int) {
        // The presenter fills the row through the holder's LoginDialogRowView setters, using the
        // position to pick the car.
        loginPresenter.bindViewAtPos(holder, position)

        holder.view.setOnClickListener {
            // adapterPosition is read at tap time rather than the bound position, so a row that
            // has moved reports its current place. It is RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
            loginPresenter.onCarChosen(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        // Read live from the presenter on every call, so it has to match what bindViewAtPos can
        // serve at each position below it.
        return loginPresenter.carsCount
    }

    inner class CarsViewHolder(var view: View): RecyclerView.ViewHolder(view), LoginDialogRowView {

        override fun setCarNumber(number: String) {
            // Each setter looks up its TextView on every call rather than keeping a reference.
            itemView.findViewById<TextView>(R.id.carNumber).text = number
        }

        override fun setMark(mark: String) {
            itemView.findViewById<TextView>(R.id.carMark).text = mark

        }

        override fun setModel(model: String) {
            itemView.findViewById<TextView>(R.id.carModel).text = model
        }
    }
}
