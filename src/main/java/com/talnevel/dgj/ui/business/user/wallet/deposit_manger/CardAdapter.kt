/*
 * Binds a list of bank cards to swipeable rows that reveal a delete area. Each row is a
 * SwipeLayout. Tapping its delete area tags that view with the row position and passes the view
 * and position to OnCardClickCallback. The caller can then call removeItem with that position. The
 * view holder fills in the bank name and a card number masked down to its last four characters.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.talnevel.dgj.App
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.BankCardListResponse

class CardAdapter(private val cards: ArrayList<BankCardListResponse>?, private val onClickCallback: OnCardClickCallback)
    : RecyclerView.Adapter<CardAdapter.CardViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Inflates with the application context; attach is false because the RecyclerView adds the
        // row itself.
        val view = LayoutInflater.from(App.getInstance())?.inflate(R.layout.item_account_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards?.get(position)
        val cardView = holder.getCardView() as SwipeLayout
        cardView.showMode = SwipeLayout.ShowMode.LayDown
        val deleteLayout = holder.getDeleteLayout()
        deleteLayout?.setOnClickListener { view ->
            view.tag = position
            onClickCallback.onCardClick(view, position)
        }
        holder.bind(card)
    }

    fun removeItem(position: Int) {
        cards?.removeAt(position)
        this.notifyItemRemoved(position)
        cards?.also {
            // Rebinds the rows from the removed position onward, so their delete listeners capture
            // their shifted positions.
            notifyItemRangeChanged(position, it.size)
        }
    }

    override fun getItemCount(): Int {
        return cards!!.size
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so an id follows the row slot rather than the card.
        return position.toLong()
    }

    class CardViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        private val bankNameView: TextView?
        private val cardNumView: TextView?
        private val deleteLayout: FrameLayout?

        init {
            bankNameView = this.itemView.findViewById(R.id.tvBankName)
            cardNumView = this.itemView.findViewById(R.id.tvCardNum)
            deleteLayout = this.itemView.findViewById(R.id.delete_layout)
        }

        fun getCardView(): View? {
            return itemView
        }

        fun getDeleteLayout(): FrameLayout? {
            return deleteLayout
        }

        fun bind(card: BankCardListResponse?) {
            bankNameView?.text = card?.bankName
            // Mask all but the last four digits of the card number
            cardNumView?.text = card?.cardNo?.let {
                val secPrefix = "**** "
                // Numbers shorter than four characters get the prefix added, e.g. "123" becomes
                // "**** 123".
                if (it.length < 4) {
                    "$secPrefix$it"
                } else {
                    // Replaces everything before the last four characters, e.g. "1234567890"
                    // becomes "**** 7890".
                    it.replaceRange(0, it.length - 4, secPrefix)
                }
            }
        }
    }

    interface OnCardClickCallback {
        /**
         * Receives the tapped delete view and the position captured when that row was bound.
         */
        fun onCardClick(view: View, position: Int)
    }
}
