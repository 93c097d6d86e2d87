package com.jaldario.di

import androidx.work.ListenableWorker
import app.data.AppDependencies
import app.data.AppInfo
import com.google.gson.Gson
import com.jaldario.db.AppDatabase
import com.jaldario.db.AppDataSource
import com.jaldario.db.LogDataStore
import com.jaldario.db.PreferenceStorage
import com.jaldario.db.SecureDatabase
import com.jaldario.log.TrackWorker
import com.jaldario.network.DriverRepository
import com.jaldario.taxi.bridge.viewmodel.AuthViewModel as BridgeAuthViewModel
import com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel
import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel
import com.jaldario.taxi.bridge.viewmodel.BridgeDisposableViewModel
import com.jaldario.taxi.bridge.viewmodel.BridgeSessionViewModel
import com.jaldario.taxi.bridge.viewmodel.BridgeStatusViewModel
import com.jaldario.taxi.bridge.viewmodel.OrderStateViewModel
import com.jaldario.taxi.bridge.viewmodel.UnreadCountViewModel
import com.jaldario.taxi.http.Requester
import com.jaldario.taxi.net.NetController
import com.jaldario.taxi.viewmodel.AuthActivityViewModel
import com.jaldario.taxi.viewmodel.AuthViewModel
import com.jaldario.taxi.viewmodel.BalanceCheckViewModel
import com.jaldario.taxi.viewmodel.BalanceViewModel
import com.jaldario.taxi.viewmodel.ContactViewModel
import com.jaldario.taxi.viewmodel.DisplayNameViewModel
import com.jaldario.taxi.viewmodel.DisposableViewModel
import com.jaldario.taxi.viewmodel.DriverViewModel
import com.jaldario.taxi.viewmodel.LimitViewModel
import com.jaldario.taxi.viewmodel.LoadingViewModel
import com.jaldario.taxi.viewmodel.MainViewModel
import com.jaldario.taxi.viewmodel.ModeCodeViewModel
import com.jaldario.taxi.viewmodel.OnlineStatusViewModel
import com.jaldario.taxi.viewmodel.OrderStatusViewModel
import com.jaldario.taxi.viewmodel.OrderViewModel
import com.jaldario.taxi.viewmodel.ParkingSelectionViewModel
import com.jaldario.taxi.viewmodel.PaymentViewModel
import com.jaldario.taxi.viewmodel.PolicyViewModel
import com.jaldario.taxi.viewmodel.ProfileSettingsViewModel
import com.jaldario.taxi.viewmodel.ProfileViewModel
import com.jaldario.taxi.viewmodel.RatingViewModel
import com.jaldario.taxi.viewmodel.RepositoryHolderViewModel
import com.jaldario.taxi.viewmodel.RideViewModel
import com.jaldario.taxi.viewmodel.ServiceStateViewModel
import com.jaldario.taxi.viewmodel.SessionViewModel
import com.jaldario.taxi.viewmodel.SettingsViewModel
import com.jaldario.taxi.viewmodel.TimeoutViewModel
import com.jaldario.taxi.viewmodel.TripViewModel
import config.ApiConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every get() in this module resolves by declared type, so each constructor argument needs exactly
 * one matching definition among the loaded modules, or resolution fails when the instance is
 * built.
 */
val appModule = module {
    // Config
    single<ApiConfig> { ApiConfig }

    // These are Kotlin objects, which are already single instances. Registering them with single
    // only makes that same instance injectable by type.
    single<AppDependencies> { AppDependencies }

    // Data layer
    single<LogDataStore> { LogDataStore }
    single<AppDataSource> { AppDataSource }

    // App info
    single<AppInfo> { AppInfo }

    // Network layer
    single<NetController> { NetController }
    single<DriverRepository> { DriverRepository }

    // Requester is built with a constructor, so single creates one instance on first request and
    // shares it with every consumer. Using factory here would give each caller its own.
    single<Requester> { Requester() }

    single<PreferenceStorage> { PreferenceStorage }
    single<SecureDatabase> { SecureDatabase }
    single<AppDatabase> { AppDatabase }
    single<Gson> { Gson() }

    // Worker registered under its type qualifier and also bound as ListenableWorker
    factory<TrackWorker>(named<TrackWorker>()) {
        // All arguments except appContext are resolved by type. A new worker is built on every
        // request, and params describes a single run, so it has to be available when the worker is
        // created.
        TrackWorker(
            appContext = androidContext(),
            params = get(),
            database = get(),
            driverRepository = get(),
            api = get(),
            cfg = get(),
            pref = get(),
            gson = get(),
            secureDatabase = get(),
        )
    } bind ListenableWorker::class

    // ViewModels
    factory { AuthActivityViewModel(get(), get()) }
    // factory creates a new instance on every request, so screens injecting the same view model
    // share no state.
    factory { BridgeSessionViewModel() }
    factory { DisposableViewModel() }
    factory { OrderStateViewModel() }
    factory { BridgeCityViewModel() }
    factory { BridgeDisposableViewModel() }
    factory { LoadingViewModel() }
    factory { RepositoryHolderViewModel() }
    factory { DisplayNameViewModel() }
    // The get() calls match constructor arguments by position and type. Changing a constructor's
    // parameters means adjusting the get() count here too.
    factory { SettingsViewModel(get()) }
    factory { TimeoutViewModel(get(), get()) }
    factory { ModeCodeViewModel() }
    factory { RideViewModel() }
    factory { UnreadCountViewModel() }
    factory { BalanceCheckViewModel(get()) }
    factory { LimitViewModel(get()) }
    factory { OrderViewModel(get()) }
    factory { PaymentViewModel(get()) }
    factory { OnlineStatusViewModel() }
    factory { ProfileSettingsViewModel(get(), get(), get()) }
    factory { AuthViewModel(get()) }
    factory { ServiceStateViewModel() }
    factory { BridgeStatusViewModel() }
    factory { SessionViewModel(get()) }
    factory { RatingViewModel(get()) }
    factory { BridgeDataViewModel() }
    factory { OrderStatusViewModel(get()) }
    factory { TripViewModel() }
    factory { BridgeAuthViewModel() }
    factory { ProfileViewModel(get()) }
    factory { PolicyViewModel(get(), get()) }
    factory { ContactViewModel(get()) }
    factory { MainViewModel(get()) }
    factory { BalanceViewModel(get()) }
    factory { ParkingSelectionViewModel(get()) }
    factory { DriverViewModel(get(), get()) }

}

/**
 * The module list App passes to startKoin.
 */
fun appModules() = listOf(appModule)
