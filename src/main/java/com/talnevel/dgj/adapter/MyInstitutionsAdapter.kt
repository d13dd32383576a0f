/*
 * Shows institutions from a SortedList that the caller hands in through setAgents, before the
 * adapter is used. Each row shows the name, code, first-letter label and certification status. The
 * first-letter label appears only when the letter changes from the previous row. addInstitutions
 * and clear change the SortedList directly, so notifying the RecyclerView is left to the list's
 * own callback.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView

class MyInstitutionsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A lateinit field: getItemCount and binding throw UninitializedPropertyAccessException until
     * setAgents has been called.
     */
    private lateinit var agents: SortedList<MyInstitutionResponse>
    /**
     * Optional. The click handler checks isInitialized, so when no listener is set, clicks do
     * nothing.
     */
    lateinit var onItemClickListener: (MyInstitutionResponse, Int) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindAgentViewHolder(holder as AgentViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAgentViewHolder(group!!, viewType)
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //所属机构
        val orgNameView = itemView.findViewById(R.id.tvOrgName) as TextView
        //所属机构编号
        val orgCodeView = itemView.findViewById(R.id.tvOrgCode) as TextView
        //拼音首字母
        val letterView = itemView.findViewById(R.id.tvLetter) as TextView
        //认证状态
        val statusView = itemView.findViewById(R.id.tvFlStatus) as TextView
        //内容布局
        val contentLayout = itemView.findViewById(R.id.llItemContent) as LinearLayout
    }

    fun createAgentViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        val view = context.inflateView(R.layout.item_my_institutions, parent, false)
        return AgentViewHolder(view)
    }

    override fun getItemCount() = agents.size()

    fun bindAgentViewHolder(holder: AgentViewHolder, position: Int) {
        val institution = agents[position]
        //所属机构
        holder.orgNameView.text = institution.orgName
        //所属机构号
        holder.orgCodeView.text = institution.orgNo
        //拼音首字母
        holder.letterView.text = institution.orgNameFirstLetter
        // "00" shows certified in teal and "01" shows not certified in amber; any other code is
        // shown as raw text in grey.
        when (institution.checkStatus) {
            "00" -> {
                holder.statusView.text = "认证成功"
                holder.statusView.setTextColor(Color.parseColor("#2CD2C4"))
            }
            "01" -> {
                holder.statusView.text = "未认证"
                holder.statusView.setTextColor(Color.parseColor("#FFB100"))
            }
            else -> {
                holder.statusView.text =institution.checkStatus
                holder.statusView.setTextColor(Color.parseColor("#4A4A4A"))
            }
        }
        //如果是第一项
        if (position == 0) {
            ViewUtils.show(holder.letterView)
        } else {
            // The letter acts as a group header, shown on the first row of each run of equal
            // letters. For letters A, A, B the labels are shown, hidden, shown. This works only
            // while the list's ordering keeps equal letters next to each other.
            val upMerchant = agents[position - 1]
            //判断与上一项的首字母是否一致
            if (upMerchant.orgNameFirstLetter == institution.orgNameFirstLetter) {
                ViewUtils.hide(holder.letterView)
            } else {
                ViewUtils.show(holder.letterView)
            }
        }
        // The lambda keeps the item and position from bind time; the listener is read when the
        // click happens.
        holder.contentLayout.setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                onItemClickListener(institution, position)
            }
        }
    }

    fun addInstitutions(data: List<MyInstitutionResponse>) {
        // Batching makes the SortedList pass its changes to its callback as one combined update
        // instead of one per item.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    /**
     * Removes every item through the SortedList, which reports the removal through its own
     * callback.
     */
    fun clear() {
        agents.clear()
    }

    /**
     * This only swaps the reference and does not notify the adapter. Call it before the
     * RecyclerView first asks for the item count.
     */
    fun setAgents(list: SortedList<MyInstitutionResponse>) {
        this.agents = list
    }
}
