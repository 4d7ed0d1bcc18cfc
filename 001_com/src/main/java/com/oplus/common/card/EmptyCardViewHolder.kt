package com.oplus.common.card

import android.view.View
import com.oplus.common.card.interfaces.BaseCardViewHolder

/** The holder of a view type no factory knows: it shows nothing. */
class EmptyCardViewHolder(itemView: View) : BaseCardViewHolder(itemView)
