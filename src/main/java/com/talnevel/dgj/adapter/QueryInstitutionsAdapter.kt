/*
 * Lists institutions from a fixed list given at construction, which may be null. Each row shows
 * the code and name, an icon chosen by relation type, and a selected mark when the institution's
 * orgId equals the one passed to setOrgId. A row click passes the position and institution to an
 * optional InstitutionSelectListener.
 */
package com.talnevel.dgj.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.Institutions
import com.talnevel.dgj.util.ext.ViewUtils

/**
 * <p>
 * description：查询机构
 * <p>
 */
class QueryInstitutionsAdapter(private val institutions: List<Institutions>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Optional. Clicks made while it is null are silently ignored by the safe call.
     */
    private var itemClickListener: InstitutionSelectListener? = null
    /**
     * setOrgId only stores the id; the selected mark changes on rows when they are next bound.
     */
    private var orgId: String? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindInstitution(holder as QueryInstitutionsAdapter.QueryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createQueryViewHolder(parent!!, viewType)
    }

    /**
     * 设置Item的点击监听
     */
    fun setItemClickListener(inter: InstitutionSelectListener) {
        this.itemClickListener = inter
    }

    /**
     * 设置选择的机构id
     */
    fun setOrgId(orgId: String?) {
        this.orgId = orgId
    }

    class QueryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val codeView = view.findViewById(R.id.tvInstitutionsCode) as TextView
        val nameView = view.findViewById(R.id.tvInstitutionsName) as TextView
        val orgTypeIcon = view.findViewById(R.id.ivOrgType) as ImageView
        /**
         * Captured when the holder is created, before any bind, so it holds the layout's own
         * image. resetOrgTypeIcon can then restore it on a recycled holder.
         */
        private val layoutOrgTypeIcon = orgTypeIcon.drawable

        fun resetOrgTypeIcon() {
            orgTypeIcon.setImageDrawable(layoutOrgTypeIcon)
        }
        val selectedIcon = view.findViewById(R.id.ivSelected) as ImageView
    }

    fun bindInstitution(holder: QueryViewHolder, position: Int) {
        // A null or empty list binds nothing; getItemCount already returns 0 in both cases.
        if (institutions != null && institutions.isNotEmpty()) {
            holder.codeView.text = institutions[position].orgCode
            holder.nameView.text = institutions[position].orgName
            // Only "01" and "02" set an icon; any other type shows the image from the layout.
            when (institutions[position].relationType) {
                "01" -> holder.orgTypeIcon.setImageResource(R.drawable.ic_mpos)
                "02" -> holder.orgTypeIcon.setImageResource(R.drawable.ic_big_pos)
                else -> holder.resetOrgTypeIcon()
            }
            // The comparison is Kotlin's ==, so a null selected id matches an institution whose
            // orgId is also null.
            if (institutions[position].orgId == orgId) {
                ViewUtils.show(holder.selectedIcon)
            } else {
                ViewUtils.invisible(holder.selectedIcon)
            }
            // The click reads the item again by the position captured at bind time.
            holder.view.setOnClickListener {
                itemClickListener?.onItemClick(position, institutions[position])
            }
        }
    }

    fun createQueryViewHolder(parent: ViewGroup, viewType: Int): QueryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_query_institutions, parent, false)
        return QueryViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return institutions?.size ?: 0
    }

    /**
     * Implemented by callers that need to know which institution was tapped.
     */
    interface InstitutionSelectListener {
        fun onItemClick(position: Int, institution: Institutions)
    }

}
