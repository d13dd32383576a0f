/*
 * Lists team members from a SortedList set through setAgentList, which must happen before the
 * RecyclerView asks for the item count. Each row shows the name, a masked phone number, a
 * login-status label and an initial-letter header that appears only when the letter differs from
 * the previous row. updateData and clear go through the SortedList, whose callback is left to
 * notify the view. Clicks are forwarded to onItemClickListener once it has been set.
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
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView

class TeamDirectlyAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var agents: SortedList<TeamDirectlyResponse>
    lateinit var onItemClickListener: (TeamDirectlyResponse, Int) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindAgentViewHolder(holder as AgentViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAgentViewHolder(parent, viewType)
    }

    fun createAgentViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        return AgentViewHolder(this.context.inflateView(R.layout.item_team_directly, parent, false))
    }

    override fun getItemCount(): Int {
        return agents.size()
    }


    fun bindAgentViewHolder(holder: AgentViewHolder, position: Int) {
        val agent = agents.get(position)
        holder.nameView.text = agent.orgName
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678".
        // A 7-character value gets four stars inserted, shorter values are shown unchanged, and
        // null stays null.
        holder.phoneView.text = agent.userName?.let {
            if (it.length >= 7) it.replaceRange(3, it.length - 4, "****") else it
        }  //手机号中间四位不显示
        holder.letterView.text = agent.userNameFirstLetter

        // Only dataStatus "0" shows the label; the else branch hides and empties it because a
        // recycled view may still carry it from a previous row.
        if (agent.dataStatus == "0") {
            holder.loginStatusView.visibility = View.VISIBLE
            holder.loginStatusView.text = "限制登录"
        } else {
            holder.loginStatusView.visibility = View.GONE
            holder.loginStatusView.text = ""
        }

        // The header shows on position 0, or when the previous row's userNameFirstLetter differs,
        // so equal letters must sit next to each other in the list's order.
        if (position == 0) {
            ViewUtils.show(holder.letterView)
        } else {
            val preAgent = agents.get(position - 1)
            if (preAgent.userNameFirstLetter == agent.userNameFirstLetter) {
                ViewUtils.hide(holder.letterView)
            } else {
                ViewUtils.show(holder.letterView)
            }
        }

        holder.contentLayout.setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                onItemClickListener.invoke(agent, position)
            }
        }
    }

    fun updateData(data: List<TeamDirectlyResponse>) {
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clear() {
        agents.clear()
    }

    fun setAgentList(list: SortedList<TeamDirectlyResponse>) {
        agents = list
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.findViewById<View>(R.id.llItemContent) as LinearLayout
        val nameView = itemView.findViewById<View>(R.id.tvName) as TextView
        val phoneView = itemView.findViewById<View>(R.id.tvPhone) as TextView
        val letterView = itemView.findViewById<View>(R.id.tvLetter) as TextView
        val loginStatusView = itemView.findViewById<View>(R.id.tvLoginStatus) as TextView
    }
}
