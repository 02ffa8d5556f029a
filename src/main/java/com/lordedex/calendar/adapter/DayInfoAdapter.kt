/*
 * Lists InfoType entries as single-line rows and passes a tapped entry to onItemClick; each title
 * comes from a string resource, formatted with the entry's text for types that carry one, and
 * assigning dayInfos redraws the whole list.
 */
package com.lordedex.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordedex.R
import com.lordedex.calendar.model.InfoType

class DayInfoAdapter(val onItemClick: (InfoType) -> Unit) : RecyclerView.Adapter<DayInfoAdapter.InfoHolder>() {

    var dayInfos: List<InfoType>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(infoType: InfoType) {
            // Used as an expression, this when must cover every InfoType case, so a new case will
            // not compile until it gets a title here.
            itemView.findViewById<TextView>(R.id.infoTitle).text = when (infoType) {
                is InfoType.ZMAN -> itemView.context.getString(R.string.daily_obnolix)
                is InfoType.DAF -> itemView.context.getString(R.string.daf_info, infoType.text)
                is InfoType.PARASHA -> itemView.context.getString(R.string.weekly_parsha, infoType.text)
                is InfoType.CHAG -> itemView.context.getString(R.string.chag_wiki, infoType.text)
                is InfoType.CREATE_EVENT -> itemView.context.getString(R.string.create_calendar_event)
                is InfoType.ALL_EVENTS -> itemView.context.getString(R.string.view_your_events)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        val holder = InfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.day_info, parent, false))
        // Read at tap time, the position follows the row through recycling.
        holder.itemView.setOnClickListener { onItemClick(dayInfos!![holder.bindingAdapterPosition]) }
        return holder
    }

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        holder.bind(dayInfos!![position])
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the !! reads in binding and clicks are only reached once
        // a list is set.
        return dayInfos?.size ?: 0
    }
}
