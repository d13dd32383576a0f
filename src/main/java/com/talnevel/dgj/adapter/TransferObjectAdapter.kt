/*
 * Shows transfer target organizations from a caller-supplied SortedList. Each row has a name, a
 * code and a first-letter header shown only where the letter changes from the row above.
 * setAgentList must run before the RecyclerView queries the adapter, since the list is lateinit.
 * updateData batches additions into the SortedList and clear empties it, both leaving view
 * notification to the list's callback, and row clicks reach onItemClickListener only once it is
 * assigned.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView

class TransferObjectAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var agents: SortedList<TransferAgentsResponse>
    lateinit var onItemClickListener: (TransferAgentsResponse, Int) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindAgentViewHolder(holder as AgentViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAgentViewHolder(parent, viewType)
    }

    fun createAgentViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        return AgentViewHolder(this.context.inflateView(R.layout.item_transfers_object_sort))
    }

    override fun getItemCount(): Int {
        return agents.size()
    }


    fun bindAgentViewHolder(holder: AgentViewHolder, position: Int) {
        val agent = agents.get(position)
        holder.orgNameView.text = agent.orgName
        holder.orgCodeView.text = agent.orgCode
        holder.letterView.text = agent.orgNameFirstLetter
        // Headers rely on equal letters being adjacent in the list's order; e.g. rows B, C, C show
        // headers on positions 0 and 1 but not 2.
        if (position == 0) {
            ViewUtils.show(holder.letterView)
        } else {
            val preAgent = agents.get(position - 1)
            if (preAgent.orgNameFirstLetter == agent.orgNameFirstLetter) {
                ViewUtils.hide(holder.letterView)
            } else {
                ViewUtils.show(holder.letterView)
            }
        }

        // Clicks made before onItemClickListener is assigned are dropped; the position passed is
        // the one from this bind.
        holder.contentLayout.setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                onItemClickListener.invoke(agent, position)
            }
        }
    }

    fun updateData(data: List<TransferAgentsResponse>) {
        // Wrapping addAll in a batch lets the SortedList dispatch one merged update; items its
        // callback considers the same replace existing ones rather than duplicating them.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clear() {
        agents.clear()
    }

    fun setAgentList(list: SortedList<TransferAgentsResponse>) {
        agents = list
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.findViewById<View>(R.id.llItemContent) as LinearLayout
        val orgNameView = itemView.findViewById<View>(R.id.tvOrgName) as TextView
        val orgCodeView = itemView.findViewById<View>(R.id.tvOrgCode) as TextView
        val letterView = itemView.findViewById<View>(R.id.tvLetter) as TextView
    }

}
