/*
 * Sets up process-wide services before any screen runs. attachBaseContext stops the finalizer
 * watchdog first. onCreate then starts Koin with the app context, a WorkManager factory and the
 * app modules. It next registers an activity lifecycle listener, initializes Mapbox with the token
 * from resources and installs the Rx error handler.
 */
package com.jaldario.taxi

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.appboy.AppboyLifecycleCallbackListener
import com.mapbox.mapboxsdk.Mapbox
import com.jaldario.di.appModules
import com.jaldario.taptaxi.R
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.annotation.KoinExperimentalAPI

@KoinExperimentalAPI
class App : MultiDexApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        disableFinalizerWatchdog()
    }

    override fun onCreate() {
        super.onCreate()

        // run Koin
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            // WorkManager builds its workers through Koin, so workers can get dependencies from
            // the app modules.
            workManagerFactory()
            modules(appModules())
        }

        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())

        // init mapbox
        Mapbox.getInstance(applicationContext, getString(R.string.mapbox_access_token))

        // errors that reach the global Rx handler are dropped
        RxJavaPlugins.setErrorHandler { }
    }

    // stops the runtime's FinalizerWatchdogDaemon through reflection
    private fun disableFinalizerWatchdog() {
        // A failure, such as the class being absent on a given runtime, is only printed, so
        // startup goes on.
        try {
            // The $ names the nested daemon class, and its stop method is declared on the
            // superclass, so it is looked up there.
            val myClass = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            val mySuperclass = myClass.superclass
            val stopMethod = mySuperclass.getDeclaredMethod("stop")
            stopMethod.isAccessible = true
            val myField = myClass.getDeclaredField("INSTANCE")
            myField.isAccessible = true
            // myField[null] reads the static INSTANCE, the running watchdog, and stop is invoked
            // on it.
            stopMethod.invoke(myField[null])
        } catch (t: Throwable) {
            // anticipate any error
            t.printStackTrace()
        }

    }
}
