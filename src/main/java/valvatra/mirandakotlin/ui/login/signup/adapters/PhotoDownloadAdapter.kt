/*
 * Lists sign-up photos in a RecyclerView with two row kinds chosen from each photo's status. A
 * photo in CREATED status gets an upload slot showing either a plus or a refresh icon, and every
 * other status gets a row that loads the stored image with Glide. getItemViewType returns the
 * status ordinal and onBindViewHolder casts by the same status, so the two must agree. In both row
 * kinds, a tap on the image sends the SignUpPhoto to itemClick.
 */
package valvatra.mirandakotlin.ui.login.signup.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.mapping.getName
import valvatra.mirandakotlin.utils.getRegistrationImageUrl
import valvatra.mirandakotlin.utils.inflate

class PhotoDownloadAdapter(private val itemClick: (SignUpPhoto) -> Unit) :
    RecyclerView.Adapter<ViewHolder>() {

    private val items = ArrayList<SignUpPhoto>()

    fun reset(list: List<SignUpPhoto>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].status.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == SignUpPhotoStatus.CREATED.ordinal)
            PhotoDownloadViewHolder(parent.inflate(R.layout.photo_download_item), itemClick)
        else
            PhotoViewHolder(parent.inflate(R.layout.photo_item), itemClick)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The cast uses the same CREATED-or-not split as onCreateViewHolder; if the two differ,
        // the cast throws.
        when (item.status) {
            SignUpPhotoStatus.CREATED -> (holder as PhotoDownloadViewHolder).bind(item)
            else -> (holder as PhotoViewHolder).bind(item)
        }
    }

    open class PhotoDownloadViewHolder(view: View, private val itemCLick: (SignUpPhoto) -> Unit) : ViewHolder(view) {

        fun bind(item: SignUpPhoto) {
            // getName yields a string resource id, which getString resolves against the row's
            // context.
            itemView.findViewById<TextView>(R.id.photoTitle).text = itemView.context.getString(item.getName())
            itemView.findViewById<ImageView>(R.id.photoImage).setOnClickListener { itemCLick(item) }

            // Both icons are set in each branch because holders are recycled; a rejected slot
            // swaps the plus icon for the refresh icon.
            if (item.isRejected) {
                itemView.findViewById<ImageView>(R.id.plusImage).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.refreshPhoto).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.plusImage).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.refreshPhoto).visibility = View.GONE
            }
        }
    }

    open class PhotoViewHolder(view: View, private val itemCLick: (SignUpPhoto) -> Unit) : ViewHolder(view) {

        fun bind(item: SignUpPhoto) {
            itemView.findViewById<TextView>(R.id.photoDownloadTitle).text = itemView.context.getString(item.getName())
            // CenterCrop runs before RoundedCorners, so the corners, with a radius of 16 pixels,
            // are rounded on the already cropped bitmap.
            val options = RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(16))

            // The URL comes from storedId, and loading into the same ImageView replaces any
            // earlier request made for a previous row.
            Glide.with(itemView)
                    .load(item.storedId.getRegistrationImageUrl())
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.photo))

            itemView.findViewById<ImageView>(R.id.photo).setOnClickListener { itemCLick(item) }

            // The refresh overlay shows only for rejected photos and is hidden otherwise, so a
            // recycled row does not keep a stale overlay.
            itemView.findViewById<ImageView>(R.id.refreshUploadedPhoto).visibility = if (item.isRejected) View.VISIBLE else View.GONE
        }
    }
}
