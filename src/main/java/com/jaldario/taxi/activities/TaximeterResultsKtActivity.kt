package com.jaldario.taxi.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Window
import app.binding.DialogRateBinding
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.utils.intents.ChooserItem
import com.jaldario.taxi.viewmodel.ProfileViewModel
import com.jaldario.taxi.viewmodel.RatingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TaximeterResultsKtActivity : AppBaseActivity() {
    /**
     * The driver's session; the view model is created lazily and survives configuration changes.
     */
    protected val session: ProfileViewModel by viewModel()

    /** The stars of the rating dialog. */
    private val ratingViewModel: RatingViewModel by viewModel()

    /** This screen as the context for its adapters and sheets. */
    @JvmField
    protected val activityContext: Context = this

    /** A navigator was picked in the map chooser. */
    abstract fun onChooserItemSelected(info: ChooserItem, remember: Boolean)

    override fun onMapChosen(chooserItem: ChooserItem, rememberChoice: Boolean) {
        super.onMapChosen(chooserItem, rememberChoice)
        onChooserItemSelected(chooserItem, rememberChoice)
    }

    /** A choice was made in a dialog of this screen (button, and position for the rating). */
    open fun onDialogItemClick(dialogCode: Int, button: Int, position: Int) {
    }

    /**
     * The trip's end with the client's rating: the text, five stars (RatingViewModel: a tap gives
     * 1..5, the same star again one less) and OK / Cancel, both reported to onDialogItemClick with
     * the stars chosen (0: none); a back press reports onDialogDismissed.
     */
    fun showRateDialog(dialogCode: Int, title: String?, message: String?) {
        if (isFinishing) return
        val binding = DialogRateBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        binding.textPermission.text = listOfNotNull(title, message).joinToString("\n")
        val stars = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
        fun showStars(rating: Int) = stars.forEachIndexed { i, s ->
            s.setImageResource(if (i < rating) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        }
        ratingViewModel.ratingLiveData.value = 0
        showStars(0)
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                ratingViewModel.updateRating(index + 1)
                showStars(ratingViewModel.ratingLiveData.value ?: 0)
            }
        }
        binding.btnOk.setText(R.string.Ok)
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            onDialogItemClick(dialogCode, DialogInterface.BUTTON_POSITIVE, ratingViewModel.ratingLiveData.value ?: 0)
        }
        binding.btnCancel.setText(R.string.Cancel)
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            onDialogItemClick(dialogCode, DialogInterface.BUTTON_NEGATIVE, 0)
        }
        dialog.setOnCancelListener { onDialogDismissed(dialogCode) }
        dialog.show()
    }
}
