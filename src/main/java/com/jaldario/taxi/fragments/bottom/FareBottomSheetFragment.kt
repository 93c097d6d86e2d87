/*
 * Shows a fare's prices in a bottom sheet whose day or night layout is chosen once, in
 * newInstance, from the given context and stored in the arguments with the fare. onCreateView
 * inflates the matching binding and passes the same set of views to fill, so both layouts must
 * offer the same fields. Prices arrive in hundredths and are divided by 100 before formatting.
 */
package com.jaldario.taxi.fragments.bottom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.TariffInfoBinding
import app.binding.TariffInfoNightBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.data.Fare
import com.jaldario.taxi.utils.NumberPadUtils

/**
 * Bottom sheet with the prices of a fare at the current time of day: pick-up, per kilometre, stay
 * per hour and the fare's options. Prices are held in hundredths.
 */
class FareBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This throws if the sheet was made without newInstance, since requireArguments needs the
        // bundle and the cast needs a Fare under KEY_FARE.
        val fare = requireArguments().getSerializable(KEY_FARE) as Fare
        // The flag comes from the arguments, so a recreated sheet keeps the look chosen in
        // newInstance even if the night mode has changed since.
        return if (requireArguments().getBoolean(KEY_NIGHT)) {
            val binding = TariffInfoNightBinding.inflate(inflater, container, false)
            fill(fare, binding.title, binding.nameValue, binding.pickUpValue, binding.moveValue, binding.stayValue,
                binding.optionsLabel, binding.optionsValue, binding.btnClose)
            binding.root
        } else {
            val binding = TariffInfoBinding.inflate(inflater, container, false)
            fill(fare, binding.title, binding.nameValue, binding.pickUpValue, binding.moveValue, binding.stayValue,
                binding.optionsLabel, binding.optionsValue, binding.btnClose)
            binding.root
        }
    }

    private fun fill(fare: Fare, title: TextView, name: TextView, pickUp: TextView, move: TextView, stay: TextView,
                     optionsLabel: TextView, options: TextView, close: TextView) {
        val context = requireContext()
        val currency = AppConfig.getRubleString(context)
        title.setText(R.string.Fare_info_title)
        name.text = fare.getCaption(context)
        // For example, a start cost of 12550 becomes 125.5 before formatDouble and is shown with
        // the currency string.
        pickUp.text = getString(R.string.Fare_price, NumberPadUtils.formatDouble(fare.getStartCost() / 100.0), currency)
        move.text = getString(R.string.Fare_price_per_km, NumberPadUtils.formatDouble(fare.km() / 100.0), currency)
        stay.text = getString(R.string.Fare_price_per_hour, NumberPadUtils.formatDouble(fare.getStayCost() / 100.0), currency)
        val fareOptions = fare.getOptions()
        // With null or empty options, both the label and the value are hidden. Otherwise the
        // options are joined, so [A, B] shows as "A, B".
        if (fareOptions.isNullOrEmpty()) {
            optionsLabel.visibility = View.GONE
            options.visibility = View.GONE
        } else {
            options.text = fareOptions.joinToString(", ")
        }
        close.setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_FARE = "fare"
        private const val KEY_NIGHT = "night"

        /**
         * The sheet takes the day or night look of the given context.
         */
        fun newInstance(fare: Fare, context: Context): FareBottomSheetFragment {
            val fragment = FareBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_FARE, fare)
                putBoolean(KEY_NIGHT, AppConfig.isNightMode(context))
            }
            return fragment
        }
    }
}
