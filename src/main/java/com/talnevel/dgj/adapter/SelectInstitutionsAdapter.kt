/*
 * Drives a RecyclerView of institutions held in a SortedList that the caller supplies through
 * setAgentList before the adapter is used. Each bound row gets a logo, name, number and initial
 * letter. The letter acts as a section header only where it differs from the row above, and each
 * row reflects the item's isSelect flag. updateData and clear change the list itself and leave
 * view notification to its callback, while selectPosition edits items in place and redraws
 * everything.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView

class SelectInstitutionsAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned, directly or via setAgentList, before any call here; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var agents: SortedList<MyInstitutionResponse>
    lateinit var onItemClickListener: (MyInstitutionResponse, Int) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindAgentViewHolder(holder as AgentViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAgentViewHolder(parent, viewType)
    }

    fun createAgentViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        return AgentViewHolder(this.context.inflateView(R.layout.item_select_configuration, parent, false))
    }

    override fun getItemCount(): Int {
        return agents.size()
    }


    fun bindAgentViewHolder(holder: AgentViewHolder, position: Int) {
        val agent = agents.get(position)

        // The logo depends on userType: exactly "01" gets the first drawable, and any other value
        // gets the second.
        holder.logoImage.setImageResource(if (agent.userType == "01")
            R.drawable.activity_institutions_directly_one
        else
            R.drawable.activity_institutions)

        holder.orgNameView.text = agent.orgName
        holder.orgCodeView.text = agent.orgNo
        holder.letterView.text = agent.orgNameFirstLetter
        holder.selectImage.isSelected = agent.isSelect

        // Headers assume the list order keeps equal first letters adjacent; e.g. rows A, A, B show
        // headers on positions 0 and 2 only.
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

        // The listener is optional; clicks before it is assigned are ignored. The reported
        // position is the row's current one: sorted inserts move rows without binding them again.
        holder.contentLayout.setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                onItemClickListener.invoke(agent, holder.adapterPosition)
            }
        }
    }

    fun updateData(data: List<MyInstitutionResponse>) {
        // Batching merges the callbacks of addAll into one dispatch; items the list's callback
        // treats as the same are replaced, not added twice.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clear() {
        agents.clear()
    }

    fun setAgentList(list: SortedList<MyInstitutionResponse>) {
        agents = list
    }

    fun getAgentList(): SortedList<MyInstitutionResponse> {
        return agents
    }

    /**
     * Exactly one item ends selected; an out-of-range index such as -1 clears every selection. The
     * full refresh is needed because changing isSelect in place bypasses the SortedList, so no row
     * would otherwise be rebound.
     */
    fun selectPosition(postion: Int) {
        val itemCount = agents.size()
        for (i in 0 until  itemCount) {
            agents.get(i).isSelect = i == postion
        }
        notifyDataSetChanged()
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.findViewById<View>(R.id.llItemContent) as LinearLayout
        val logoImage = itemView.findViewById<View>(R.id.ivLogo) as ImageView
        val orgNameView = itemView.findViewById<View>(R.id.tvOrgName) as TextView
        val orgCodeView = itemView.findViewById<View>(R.id.tvOrgCode) as TextView
        val letterView = itemView.findViewById<View>(R.id.tvLetter) as TextView
        val selectImage = itemView.findViewById<View>(R.id.ivSelect) as ImageView
    }
}
