package com.jaldario.taxi.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldario.taxi.data.DetailedParking

/**
 * The parkings of the "want home" list: one checkable row per parking, checked when the parking is
 * among the selected ones; a tap reports the parking to [callback].
 */
class ParkingsAdapter(
    private val parkings: List<DetailedParking>,
    private val nightMode: Boolean,
    private val callback: ParkingCallback
) : RecyclerView.Adapter<ParkingsAdapter.ViewHolder>() {

    private val selectedIds = HashSet<Int>()

    class ViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun updateItems(selected: List<DetailedParking>) {
        selectedIds.clear()
        selected.forEach { selectedIds.add(it.id) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        view.setTextColor(if (nightMode) Color.WHITE else Color.BLACK)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parking = parkings[position]
        holder.text.text = parking.name
        holder.text.isChecked = selectedIds.contains(parking.id)
        holder.text.setOnClickListener { callback.onParking(parking) }
    }

    override fun getItemCount(): Int = parkings.size
}
