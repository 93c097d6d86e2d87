/*
 * Lets the user pick home parking slots from the parkings held by the NetworkService singleton,
 * keeping the selection in a ParkingSelectionViewModel shared with the host activity. Taps in the
 * ParkingsAdapter call toggleParking, which changes parkingsLiveData. The observer on that
 * LiveData then re-enables the buttons and pushes the selection back into the adapter. Proceed
 * writes the chosen names and ids back through NetworkService and finishes the activity with
 * RESULT_OK.
 */
package com.jaldario.taxi.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldario.taptaxi.R
import com.jaldario.taxi.activities.WantHomeActivity
import com.jaldario.taxi.data.DetailedParking
import com.jaldario.taxi.services.NetworkService
import com.jaldario.taxi.ui.ParkingCallback
import com.jaldario.taxi.ui.ParkingsAdapter
import com.jaldario.taxi.viewmodel.ParkingSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParkingsWantHomeFragment : BaseFragment() {

    private val viewModel: ParkingSelectionViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val layout = when (viewModel.repository.isNightMode()) {
            true -> R.layout.fragment_parkings_want_home
            false -> R.layout.fragment_parkings_want_home_day
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remainingOrders = NetworkService.getInstance().remainingOrders
        // Zero or negative remaining orders only switch the proceed label below to its pay
        // variant.
        val canDrop = remainingOrders.toInt() > 0
        var parkings = NetworkService.getInstance().parkings
        // Captured once here, so every later comparison is made against the slots that existed
        // when the view was created.
        val currentSlots = NetworkService.getInstance().currentEndPlaces
        val parkingListView = view.findViewById<RecyclerView>(R.id.parking_list)
        val btnProceed = view.findViewById<TextView>(R.id.btn_proceed)
        val btnDrop = view.findViewById<TextView>(R.id.btn_drop)

        // Both buttons stay disabled until the observer sees a selection that allows them.
        btnProceed?.isEnabled = false
        btnDrop?.isEnabled = false
        btnDrop?.setOnClickListener {
            // After a null selection, the observer disables Drop and enables Proceed only if slots
            // already existed.
            viewModel.parkingsLiveData.value = null
        }
        btnProceed?.setOnClickListener {
            // Saves the chosen home slots, or tells the activity that nothing is chosen
            val selected = viewModel.parkingsLiveData.value
            if (selected.isNullOrEmpty() && currentSlots.isNullOrEmpty()) {
                (activity as? WantHomeActivity)?.onNothingSelected()
            } else {
                // An empty selection over existing slots sends an empty name list and an empty
                // IntArray, with true as the second argument.
                NetworkService.getInstance().currentEndPlaces = selected?.map { p -> p.name } ?: emptyList()
                NetworkService.getInstance().updateFreeOption()
                NetworkService.getInstance().sendHomeSlots(selected?.map { p -> p.id }?.toIntArray() ?: IntArray(0), !currentSlots.isNullOrEmpty())
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
        // For example, no remaining orders and no current slots give the pay label; any existing
        // slot gives the plain label.
        btnProceed?.text = getString(
            if (!canDrop && currentSlots.isNullOrEmpty())
                R.string.want_home_proceed_pay_btn
            else
                R.string.want_home_proceed_btn
        )
        // With null parkings nothing is bound, so the list stays empty and both buttons stay
        // disabled.
        if (parkings != null) {
            // A page size of 10000 takes the whole list up to that count as one page, and the
            // adapter gets the same page.
            viewModel.filterSelected(parkings.getPage(0, 10000), currentSlots)
            if (parkingListView != null) {
                val parkingsAdapter = ParkingsAdapter(
                    parkings.getPage(0, 10000), viewModel.repository.isNightMode(), object: ParkingCallback {
                        override fun onParking(parking: DetailedParking) {
                            viewModel.toggleParking(parking)
                        }
                    })
                parkingListView.adapter = parkingsAdapter
            }
            viewModel.parkingsLiveData.observe(viewLifecycleOwner) { selected ->
                val isSelectionValid = !selected.isNullOrEmpty()
                val isHomeSlotsExisting = !currentSlots.isNullOrEmpty()
                // Proceeding needs a changed selection, or an empty one that clears existing slots
                btnProceed?.isEnabled = (isSelectionValid && viewModel.isSelectionChanged(currentSlots, selected)) ||
                        (!isSelectionValid && isHomeSlotsExisting)
                btnDrop?.isEnabled = isSelectionValid
                // The update is queued on the list's handler, so it runs after the current frame's
                // layout work.
                parkingListView?.post {
                    val adapter = parkingListView.adapter
                    if (adapter is ParkingsAdapter) {
                        // A null selection is shown as nothing selected.
                        adapter.updateItems(selected ?: emptyList())
                    }
                }
            }
        }
    }

}
