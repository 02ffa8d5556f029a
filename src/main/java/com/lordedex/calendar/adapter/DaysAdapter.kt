/*
 * Shows the days of a JewishMonth as items, dimming empty days, and keeps a single selection by
 * toggling isSelected on the day objects themselves. A tap moves the flag and rebinds the old and
 * new items; binding a selected, non-empty day is what calls onItemSelected, so the callback also
 * fires whenever that item is bound again.
 */
package com.lordedex.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lordedex.R
import com.lordedex.calendar.model.JewishDay
import com.lordedex.calendar.model.JewishMonth

class DaysAdapter(val onItemSelected: (JewishDay) -> Unit) : RecyclerView.Adapter<DaysAdapter.DayHolder>() {

    var jewishMonth: JewishMonth? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Inner so bind can call the adapter's onItemSelected.
     */
    inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(day: JewishDay) {
            with(itemView) {
                setBackgroundColor(ContextCompat.getColor(itemView.context, day.getBackground()))
                findViewById<TextView>(R.id.hebDateTv).text = day.hebDate
                findViewById<TextView>(R.id.lDateTv).text = day.lDate.toString()
                findViewById<TextView>(R.id.dayCodeTv).text = day.dayCode
                (itemView as ViewGroup).children.forEach {
                    it.alpha = if (day.isEmpty) 0.2f else 1f
                }
                if (day.isSelected && !day.isEmpty) {
                    onItemSelected(day)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val holder = DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.day_view, parent, false))
        holder.itemView.setOnClickListener {
            val day = jewishMonth!!.days[holder.bindingAdapterPosition]
            if (!day.isEmpty) {
                // For example, with position 5 selected and position 12 tapped, 5 is cleared, 12
                // set and both rebound; tapping the already selected day clears and resets it,
                // notifying it twice.
                val index = jewishMonth?.days?.indexOfFirst { it.isSelected } ?: -1
                jewishMonth?.days?.getOrNull(index)?.isSelected = false
                day.isSelected = true
                if (index != -1)
                    notifyItemChanged(index)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        holder.bind(jewishMonth!!.days[position])
    }

    override fun getItemCount(): Int {
        return jewishMonth?.days?.size ?: 0
    }
}
