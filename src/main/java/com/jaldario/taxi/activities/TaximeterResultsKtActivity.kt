package com.jaldario.taxi.activities

import android.content.Context
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.utils.intents.ChooserItem
import com.jaldario.taxi.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TaximeterResultsKtActivity : AppBaseActivity() {
    /**
     * The driver's session; the view model is created lazily and survives configuration changes.
     */
    protected val session: ProfileViewModel by viewModel()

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
}
