package com.jaldario.taxi.activities.startcarshift

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.http.Requester
import org.koin.android.ext.android.inject

abstract class CentralKassRegistrationKtActivity : AppBaseActivity() {
    /**
     * The bank payment requester, resolved lazily from Koin on first access.
     */
    protected val requester: Requester by inject()
}
