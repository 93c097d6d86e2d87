/*
 * Wires the app's object graph for Koin. appModule declares shared singles for config, data,
 * network, preference, database and JSON services, and factories for the tracking worker and the
 * view models. appModules hands that one module to the caller of startKoin. A single is built on
 * its first lookup and then reused, while a factory builds a new object on every lookup.
 */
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
import com.jaldario.db.TaxiPreferences
import androidx.room.Room
import com.jaldario.taxi.common.AppConstants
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

val appModule = module {
    // Config
    single<ApiConfig> { ApiConfig }

    // Built by the definitions in this package; single keeps one instance, injectable by type.
    single<AppDependencies> { AppDependenciesDefinition(this, it) }

    // Data layer
    single<LogDataStore> { LogRepositoryDefinition(this, it) }
    // These factory functions receive the resolving Scope as this and the lookup's
    // ParametersHolder as it, so they can call get() themselves. Because they are singles, only
    // the parameters passed on the first lookup are ever seen, and later lookups reuse the cached
    // instance.
    single<AppDataSource> { AppDataSourceFactory(this, it) }

    // App info
    single<AppInfo> { AppInfoFactory(this, it) }

    // Network layer
    single<NetController> { NetControllerFactory(this, it) }
    single<DriverRepository> { DriverRepositoryFactory(this, it) }

    single<Requester> { RequesterFactory(this, it) }

    // androidContext() works only when startKoin was given an Android context; otherwise Koin
    // throws when this single is first resolved. The definition is typed as PreferenceStorage, so
    // a request for TaxiPreferences itself will not match it.
    single<PreferenceStorage> { TaxiPreferences(androidContext()) }
    // Each Room database uses its own file name from AppConstants, and building it inside a single
    // gives one database object per name for the whole process.
    single<SecureDatabase> { Room.databaseBuilder(androidContext(), SecureDatabase::class.java, AppConstants.secureLocalDbName).build() }
    single<AppDatabase> { Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppConstants.localDbName).build() }
    // One Gson with default settings is shared by every consumer.
    single<Gson> { Gson() }

    // Worker registered under its type qualifier and also bound as ListenableWorker
    factory<TrackWorker>(named<TrackWorker>()) {
        // params and logRepository are resolved by type each time a worker is created, so the
        // constructor's declared types decide which definitions they bind to. If a lookup cannot
        // supply them, it fails when the worker is built.
        TrackWorker(
            appContext = androidContext(),
            params = get(),
            logRepository = get(),
        )
    } bind ListenableWorker::class

    // ViewModels
    factory { AuthActivityViewModel(get()) }
    // These two take no constructor arguments and draw nothing from the graph.
    factory { BridgeSessionViewModel() }
    factory { DisposableViewModel() }
    // Each view model from here on takes one argument through get(), with the type inferred from
    // its constructor. A missing definition only raises an error when that view model is first
    // requested, not when the module is loaded.
    factory { OrderStateViewModel(get()) }
    factory { BridgeCityViewModel(get()) }
    factory { BridgeDisposableViewModel(get()) }
    factory { LoadingViewModel(get()) }
    factory { RepositoryHolderViewModel(get()) }
    factory { DisplayNameViewModel(get()) }
    factory { SettingsViewModel(get()) }
    factory { TimeoutViewModel(get()) }
    factory { ModeCodeViewModel(get()) }
    factory { RideViewModel(get()) }
    factory { UnreadCountViewModel(get()) }
    factory { BalanceCheckViewModel(get()) }
    factory { LimitViewModel(get()) }
    factory { OrderViewModel(get()) }
    factory { PaymentViewModel(get()) }
    factory { OnlineStatusViewModel(get()) }
    factory { ProfileSettingsViewModel(get()) }
    factory { AuthViewModel(get()) }
    factory { ServiceStateViewModel(get()) }
    factory { BridgeStatusViewModel(get()) }
    factory { SessionViewModel(get()) }
    factory { RatingViewModel(get()) }
    factory { BridgeDataViewModel(get()) }
    factory { OrderStatusViewModel(get()) }
    factory { TripViewModel(get()) }
    factory { BridgeAuthViewModel(get()) }
    factory { ProfileViewModel(get()) }
    factory { PolicyViewModel(get()) }
    factory { ContactViewModel(get()) }
    factory { MainViewModel(get()) }
    factory { BalanceViewModel(get()) }
    factory { ParkingSelectionViewModel(get()) }
    // All view models use factory, so two callers asking for the same class get separate instances
    // that share no state.
    factory { DriverViewModel(get()) }

}

/**
 * The module list App passes to startKoin.
 */
fun appModules() = listOf(appModule)
