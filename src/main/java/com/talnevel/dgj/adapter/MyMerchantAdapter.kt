/*
 * Shows merchants from a SortedList that is set through setAgents and filled through addMerchants.
 * Each row shows the name, number, a first-letter group label and a pseudo-activation badge. The
 * constructor's type decides whether the row also gets a text status with a colour. The
 * SortedList's own callback notifies the RecyclerView of changes, and the adapter itself never
 * calls notify.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView

/**
 * type is fixed for the adapter's lifetime; only the value 1 turns on the status column in
 * binding.
 */
class MyMerchantAdapter(private val context: Context, private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A lateinit field: it must be assigned with setAgents before getItemCount or binding runs, or
     * the access throws.
     */
    private lateinit var agents: SortedList<MyMerchantResponse>
    /**
     * Optional callback; clicks are ignored while it is unset because the handler checks
     * isInitialized.
     */
    lateinit var onItemClickListener: (MyMerchantResponse, Int) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindAgentViewHolder(holder as AgentViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAgentViewHolder(group!!, viewType)
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //商户logo
        val logoView = itemView.findViewById(R.id.ivLogo) as ImageView
        //商户名称
        val shopNameView = itemView.findViewById(R.id.tvShopName) as TextView
        //商户编号
        val shopNoView = itemView.findViewById(R.id.tvShopNo) as TextView
        //拼音首字母
        val letterView = itemView.findViewById(R.id.tvLetter) as TextView
        //达标状态
        val stateView = itemView.findViewById(R.id.tvState) as TextView
        //内容布局
        val contentLayout = itemView.findViewById(R.id.llItemContent) as LinearLayout
        //伪激活
        val pseudoActivationView = itemView.findViewById(R.id.ivPseudoActivation) as ImageView
    }

    fun createAgentViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        val view = context.inflateView(R.layout.item_my_merchant, parent, false)
        return AgentViewHolder(view)
    }

    override fun getItemCount() = agents.size()

    fun bindAgentViewHolder(holder: AgentViewHolder, position: Int) {
        val merchant = agents[position]
        //商户名称
        holder.shopNameView.text = merchant.shopName
        //商户编号
        holder.shopNoView.text = merchant.shopNo
        //拼音首字母
        holder.letterView.text = merchant.shopNameFirstLetter
        //伪激活装填 如果为1 标识伪激活
        if (merchant.tradeActivationStatus == "1") {
            // The badge is shown for tradeActivationStatus "1" and hidden for any other value,
            // null included, so recycled rows always get reset.
            ViewUtils.show(holder.pseudoActivationView)
        } else {
            ViewUtils.hide(holder.pseudoActivationView)
        }
        // When type is not 1, stateView is never written here and keeps whatever the layout gives
        // it.
        if (type == 1) {
            // Codes 0 and 4 are shown in teal (fully compliant, activated). Codes 1 to 3 and 5 are
            // shown in amber (first to third miss, awaiting activation).
            when (merchant.reachStaus) {
                "0" -> {
                    holder.stateView.text = "完全达标"
                    holder.stateView.setTextColor(Color.parseColor("#2CD2C4"))
                }
                "1" -> {
                    holder.stateView.text = "首次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "2" -> {
                    holder.stateView.text = "第2次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "3" -> {
                    holder.stateView.text = "第3次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "4" -> {
                    holder.stateView.text = "已激活"
                    holder.stateView.setTextColor(Color.parseColor("#2CD2C4"))
                }
                "5" -> {
                    holder.stateView.text = "待激活"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                else -> {
                    // Unknown codes clear the text. The colour is not set in this branch.
                    holder.stateView.text = ""
                }
            }
        }
        //如果是第一项
        if (position == 0) {
            ViewUtils.show(holder.letterView)
        } else {
            // The label is hidden when the previous row has the same first letter. For letters A,
            // A, B the labels are shown, hidden, shown, which assumes the sort keeps equal letters
            // adjacent.
            val upMerchant = agents[position - 1]
            //判断与上一项的首字母是否一致
            if (upMerchant.shopNameFirstLetter == merchant.shopNameFirstLetter) {
                ViewUtils.hide(holder.letterView)
            } else {
                ViewUtils.show(holder.letterView)
            }
        }
        // The lambda keeps the bound merchant and position; the listener's state is checked when
        // the click happens.
        holder.contentLayout.setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                onItemClickListener(merchant, position)
            }
        }
    }

    fun addMerchants(data: List<MyMerchantResponse>) {
        // The batch makes the SortedList hand the added items to its callback as a combined update
        // rather than one per item.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    /**
     * Removes every item through the SortedList, whose callback reports the change.
     */
    fun clear() {
        agents.clear()
    }

    /**
     * This only replaces the reference and does not notify. Call it before the RecyclerView first
     * reads the item count.
     */
    fun setAgents(list: SortedList<MyMerchantResponse>) {
        this.agents = list
    }
}
