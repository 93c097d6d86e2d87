/*
 * Builds two login pages, one for phone and password and one for city, call sign, password and
 * phone, from day or night bindings, and shows them as tabs in a pager. The pages are filled from
 * values the view model has saved, and each form's input is checked before it goes to the view
 * model. A phone login waits for the answer through authState and opens the loader on success. A
 * legacy login saves the settings and opens the loader at once. The city label and list come from
 * the view model's observers, and the result stays CANCELED unless openLoader sets OK.
 */
package com.jaldario.taxi.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewpager.widget.PagerAdapter
import app.binding.ActivitySettingsBinding
import app.binding.AuthLegacyFragmentBinding
import app.binding.FragmentAuthBinding
import app.binding.FragmentAuthDayBinding
import app.binding.FragmentAuthLegacyDayBinding
import com.jaldario.data.AuthState
import com.jaldario.data.CityChannels
import com.jaldario.data.utils.LoadState
import com.jaldario.log.LogWriter
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.utils.InputValidator
import com.jaldario.taxi.viewmodel.AuthActivityViewModel
import config.BuildEnvironment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The taxi login, two tabs: by phone + password (token login, AuthActivityViewModel.login) and the
 * legacy one by city + call sign + password + own phone (AuthActivityViewModel.saveSettings). A
 * successful login opens the loader. Extra "wrongPassword" (a message from dispatch) asks for the
 * password again.
 */
class AuthActivity : AppBaseActivity() {

    companion object {
        /**
         * When this extra is true, onCreate leaves the saved password out of the field, shows an
         * invalid-password toast and focuses the password field of the tab that was used last.
         */
        const val EXTRA_WRONG_PASSWORD = "wrongPassword"

        /**
         * The id passed to showMessageDialog for both validation errors and login errors.
         */
        private const val DIALOG_ERROR = 1
        /**
         * Pager positions; they must match the order of the pages list built in onCreate (phone
         * first, legacy second).
         */
        private const val PAGE_PHONE = 0
        private const val PAGE_LEGACY = 1

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java)
        }
    }

    /**
     * Koin's viewModel delegate, resolved on first access; every form action and observer goes
     * through it.
     */
    private val authViewModel: AuthActivityViewModel by viewModel()

    // Phone (token) form
    private lateinit var phonePage: View
    private lateinit var phoneEdit: AppCompatEditText
    private lateinit var phonePasswordEdit: AppCompatEditText
    private lateinit var phoneServerEdit: AppCompatEditText
    private lateinit var phoneOkButton: TextView

    // Legacy form
    private lateinit var legacyPage: View
    private lateinit var cityText: TextView
    private lateinit var cityProgress: ProgressBar
    private lateinit var callIdEdit: AppCompatEditText
    private lateinit var legacyPasswordEdit: AppCompatEditText
    private lateinit var legacyPhoneEdit: AppCompatEditText
    private lateinit var legacyServerEdit: AppCompatEditText
    private lateinit var legacyOkButton: TextView

    /**
     * The login screen collects the credentials itself, so it answers false here.
     */
    override fun requiresAuthorization(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default result, so a caller sees CANCELED unless openLoader sets OK before
        // finishing.
        setResult(Activity.RESULT_CANCELED)

        // Binds the first child of the content frame as activity_settings, the layout this class
        // returns from getLayoutResId.
        val binding = ActivitySettingsBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        setToolbarTitle(getString(R.string.Settings))
        // Must run before the pages list and every listener below, because it assigns all the
        // lateinit view fields.
        inflatePages(binding, AppConfig.isNightMode(this))

        val pages = listOf(phonePage, legacyPage)
        val titles = listOf(getString(R.string.auth_tab_phone), getString(R.string.auth_tab_legacy))
        // The pages are views built in advance, so the adapter only adds and removes those same
        // objects; instantiateItem returns the view itself, which is why isViewFromObject compares
        // by identity.
        binding.authPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // The tab labels come from getPageTitle, so titles must stay in the same order as pages.
        binding.tabs.setupWithViewPager(binding.authPager)

        // The server field is for test builds only.
        if (BuildEnvironment.isRelease()) {
            phoneServerEdit.visibility = View.GONE
            legacyServerEdit.visibility = View.GONE
        }

        // Saved values: a stored call sign means the legacy login was used last (a token login
        // resets it to 0).
        val driverPhone = authViewModel.getDriverPhone()
        phoneEdit.setText(driverPhone)
        legacyPhoneEdit.setText(driverPhone)
        callIdEdit.setText(authViewModel.getCityChannelIdString())
        val legacyUsed = authViewModel.getCityChannelIdString().isNotEmpty()

        val wrongPassword = intent.getBooleanExtra(EXTRA_WRONG_PASSWORD, false)
        // After a wrong password the old one is not filled in, so the driver types a new one.
        if (!wrongPassword) {
            legacyPasswordEdit.setText(authViewModel.getDriverPassword())
        }
        // Only on first creation, so a recreated activity does not override the tab the pager
        // restores.
        if (savedInstanceState == null) {
            binding.authPager.currentItem = if (legacyUsed) PAGE_LEGACY else PAGE_PHONE
        }
        if (wrongPassword) {
            Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_LONG).show()
            // Focus goes to the password field of the form that was used last.
            if (legacyUsed) legacyPasswordEdit.requestFocus() else phonePasswordEdit.requestFocus()
        }

        phoneOkButton.setOnClickListener { onPhoneLogin() }
        legacyOkButton.setOnClickListener { onLegacyLogin() }
        cityText.setOnClickListener { showCityPicker() }

        // The login answer arrives here, not from login() itself; the other two observers keep the
        // city label and the city list up to date.
        authViewModel.authState.observe(this) { onAuthState(it) }
        authViewModel.selectedCityName.observe(this) { cityText.text = it }
        authViewModel.getCities2().observe(this) { onCitiesState(it) }
    }

    /**
     * The pages are inflated against the pager for layout params but not attached, since the
     * adapter adds them. Both branches fill the same fields because the day and night bindings
     * expose the same view names.
     */
    private fun inflatePages(binding: ActivitySettingsBinding, night: Boolean) {
        val parent = binding.authPager
        if (night) {
            val phone = FragmentAuthBinding.inflate(layoutInflater, parent, false)
            phonePage = phone.root
            phoneEdit = phone.ownPhoneEdit
            phonePasswordEdit = phone.passwdEdit
            phoneServerEdit = phone.server
            phoneOkButton = phone.okButton
            val legacy = AuthLegacyFragmentBinding.inflate(layoutInflater, parent, false)
            legacyPage = legacy.root
            cityText = legacy.cityIdEdit
            cityProgress = legacy.cityProgress
            callIdEdit = legacy.callidEdit
            legacyPasswordEdit = legacy.passwdEdit
            legacyPhoneEdit = legacy.ownPhoneEdit
            legacyServerEdit = legacy.server
            legacyOkButton = legacy.okButton
        } else {
            val phone = FragmentAuthDayBinding.inflate(layoutInflater, parent, false)
            phonePage = phone.root
            phoneEdit = phone.ownPhoneEdit
            phonePasswordEdit = phone.passwdEdit
            phoneServerEdit = phone.server
            phoneOkButton = phone.okButton
            val legacy = FragmentAuthLegacyDayBinding.inflate(layoutInflater, parent, false)
            legacyPage = legacy.root
            cityText = legacy.cityIdEdit
            cityProgress = legacy.cityProgress
            callIdEdit = legacy.callidEdit
            legacyPasswordEdit = legacy.passwdEdit
            legacyPhoneEdit = legacy.ownPhoneEdit
            legacyServerEdit = legacy.server
            legacyOkButton = legacy.okButton
        }
    }

    /** The phone as digits only, e.g. "+7 (912) 345-67-89" gives "79123456789". */
    private fun phoneDigits(edit: AppCompatEditText): String {
        // Only these five characters are removed; any other character stays and is left to the
        // validator.
        return edit.text.toString().trim()
            .replace("-", "")
            .replace("+", "")
            .replace("(", "")
            .replace(")", "")
            .replace(" ", "")
    }

    /** A leading 8 is stored as 7, after validation, as in the bridge settings. */
    private fun storedPhone(phone: String): String {
        // For example "89123456789" becomes "79123456789"; a number starting with any other digit
        // is returned unchanged.
        return if (phone.startsWith("8")) "7" + phone.substring(1) else phone
    }

    private fun serverAddress(edit: AppCompatEditText): String? {
        val server = edit.text.toString().trim()
        // Gives null when the field is hidden, as in release builds, or blank, so a hidden field's
        // text is never sent.
        return if (edit.visibility == View.VISIBLE && server.isNotEmpty()) server else null
    }

    private fun onPhoneLogin() {
        val phone = phoneDigits(phoneEdit)
        val password = phonePasswordEdit.text.toString().trim()

        // Each validator's text is appended, and an empty total means every check passed, so the
        // user sees all failures in one dialog.
        val sbError = StringBuilder()
        sbError.append(InputValidator.validateMobileNumber(applicationContext, phone))
        sbError.append(InputValidator.validatePasswordPresent(applicationContext, password))
        if (sbError.isNotEmpty()) {
            showMessageDialog(DIALOG_ERROR, getString(R.string.Error), sbError.toString())
            return
        }

        // The flag is true before login here and false before saveSettings in the legacy form, so
        // it marks which form was used.
        authViewModel.setAuthFlag(true)
        // The outcome is reported later through authState, which onAuthState handles.
        authViewModel.login(storedPhone(phone), password, serverAddress(phoneServerEdit))
    }

    private fun onLegacyLogin() {
        // A city picked here wins over the saved one.
        val cityId = authViewModel.getSelectedCityIdString().ifEmpty { authViewModel.getCityIdString() }
        // The call sign is only trimmed; the validator rejects zero.
        val callId = callIdEdit.text.toString().trim()
        val password = legacyPasswordEdit.text.toString().trim()
        val phone = phoneDigits(legacyPhoneEdit)

        val sbError = StringBuilder()
        sbError.append(InputValidator.validateCityNumber(applicationContext, cityId))
        sbError.append(InputValidator.validateCallIdNotZero(applicationContext, callId))
        sbError.append(InputValidator.validatePasswordPresent(applicationContext, password))
        // The checks run in this order, so their messages appear in the dialog in the same order.
        sbError.append(InputValidator.validateMobileNumber(applicationContext, phone))
        if (sbError.isNotEmpty()) {
            showMessageDialog(DIALOG_ERROR, getString(R.string.Error), sbError.toString())
            return
        }

        authViewModel.setAuthFlag(false)
        // No server answer is awaited here: the loader opens right after the settings are saved.
        authViewModel.saveSettings(cityId, callId, password, storedPhone(phone), serverAddress(legacyServerEdit))
        LogWriter.info("AuthActivity: вход по позывному $callId, город $cityId")
        openLoader()
    }

    private fun onAuthState(state: AuthState) {
        // LOADING shows the progress indicator, SUCCESS logs and opens the loader, and ERROR shows
        // state.data as the dialog text.
        when (state.status) {
            AuthState.LOADING -> showProgress()
            AuthState.SUCCESS -> {
                hideProgress()
                LogWriter.info("AuthActivity: вход по телефону выполнен " + state.data)
                openLoader()
            }
            AuthState.ERROR -> {
                hideProgress()
                showMessageDialog(DIALOG_ERROR, getString(R.string.Error), state.data)
            }
        }
    }

    private fun onCitiesState(state: LoadState<List<CityChannels>>) {
        // The spinner is shown only while loading; in any other state the data is used, so cities
        // delivered together with an ERROR state still replace the list.
        cityProgress.visibility = if (state.status == LoadState.LOADING) View.VISIBLE else View.GONE
        if (state.status == LoadState.LOADING) return

        val cities = state.data
        if (cities != null && cities.isNotEmpty()) {
            authViewModel.setActualCities(cities)
        } else {
            // No cities from the network or the cache: the built-in list.
            authViewModel.resetCities()
        }
        // The toast appears only for an error that carries a message resource.
        if (state.status == LoadState.ERROR && state.messageResId != 0) {
            Toast.makeText(this, state.messageResId, Toast.LENGTH_LONG).show()
        }
        // The label is refreshed after the list changes, since the selection may now point into a
        // different list.
        cityText.text = authViewModel.getSelectedCityLabel()
    }

    private fun showCityPicker() {
        // If no loaded list is held yet, the picker falls back to the built-in one.
        if (!authViewModel.hasActualCities()) {
            authViewModel.resetCities()
        }
        val names = authViewModel.getCityNames()
        // The dialog's item index goes straight to selectCity, so it relies on names coming from
        // the same list the view model selects from.
        AlertDialog.Builder(this)
            .setTitle(R.string.auth_select_city)
            .setItems(names.toTypedArray()) { dialog, which ->
                authViewModel.selectCity(which)
                dialog.dismiss()
            }
            .show()
    }

    private fun openLoader() {
        setResult(Activity.RESULT_OK)
        // finish() removes the login screen, so Back from the loader does not return to it.
        startActivity(LoadActivity.newIntent(this, false))
        finish()
    }
}
