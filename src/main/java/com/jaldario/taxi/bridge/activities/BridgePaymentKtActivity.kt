package com.jaldario.taxi.bridge.activities

import com.jaldario.taxi.AppBaseActivity

/**
 * The top-up screen needs only AppBaseActivity's toolbar and GPS handling.
 */
abstract class BridgePaymentKtActivity : AppBaseActivity()
