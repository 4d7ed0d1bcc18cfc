package footer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of a list's trailing footer row; the list's adapter shows or hides its view as the
 * next page loads.
 */
class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
