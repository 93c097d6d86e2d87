package com.jaldario.taxi.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutItemParkingBinding
import app.binding.ParkingLightItemBinding
import com.jaldario.taxi.data.DetailedParking

/**
 * The parkings of the "want home" list: one parking row (layout_item_parking at night,
 * layout_item_parking_light by day) whose check box is checked when the parking is among the
 * selected ones; a tap reports the parking to [callback].
 */
class ParkingsAdapter(
    private val parkings: List<DetailedParking>,
    private val nightMode: Boolean,
    private val callback: ParkingCallback
) : RecyclerView.Adapter<ParkingsAdapter.ViewHolder>() {

    private val selectedIds = HashSet<Int>()

    class ViewHolder(root: ViewGroup, val check: AppCompatCheckBox) : RecyclerView.ViewHolder(root)

    fun updateItems(selected: List<DetailedParking>) {
        selectedIds.clear()
        selected.forEach { selectedIds.add(it.id) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (nightMode) {
            LayoutItemParkingBinding.inflate(inflater, parent, false).let { ViewHolder(it.root, it.itemCheck) }
        } else {
            ParkingLightItemBinding.inflate(inflater, parent, false).let { ViewHolder(it.root, it.itemCheck) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parking = parkings[position]
        holder.check.text = parking.name
        holder.check.isChecked = selectedIds.contains(parking.id)
        holder.check.setOnClickListener { callback.onParking(parking) }
    }

    override fun getItemCount(): Int = parkings.size
}
