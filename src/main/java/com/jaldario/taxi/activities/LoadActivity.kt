package com.jaldario.taxi.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.LoadBinding
import app.binding.LoadDayBinding
import com.jaldario.log.LogKeys
import com.jaldario.log.LogWriter
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.loadSteps.LoadingError
import com.jaldario.taxi.viewmodel.LoadingListener
import com.jaldario.taxi.viewmodel.LoadingViewModel
import events.EventBus
import events.LoadingState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 * The start-up loader: runs LoadingViewModel's stages (user data and server search, then the start
 * requirements of PreLoaderSettingsActivity, then free space and the start of NetworkService or, in
 * bridge mode, BridgeOuterService), shows the text of each step, and opens ParkingsActivity or
 * BridgeOrdersActivity. A failed stage opens
 * ErrorActivity with a LoadingError carrying the view model's error code.
 */
class LoadActivity : AppCompatActivity(), LoadingListener {

    companion object {
        private const val EXTRA_IS_BRIDGE = "load.is.bridge"
        private const val REQUEST_REQUIREMENTS = 1

        @JvmStatic
        fun newIntent(context: Context, isBridge: Boolean): Intent {
            return Intent(context, LoadActivity::class.java).putExtra(EXTRA_IS_BRIDGE, isBridge)
        }
    }

    private val loadingViewModel: LoadingViewModel by viewModel()
    private val disposables = CompositeDisposable()
    private var isBridge = false
    private lateinit var progressDescription: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBridge = intent.getBooleanExtra(EXTRA_IS_BRIDGE, false)

        if (AppConfig.isNightMode(this)) {
            val binding = LoadBinding.inflate(layoutInflater)
            setContentView(binding.root)
            progressDescription = binding.progressDescription
        } else {
            val binding = LoadDayBinding.inflate(layoutInflater)
            setContentView(binding.root)
            progressDescription = binding.progressDescription
        }

        // The steps post their text while they run.
        disposables.add(
            EventBus.poster.observe()
                .ofType(LoadingState::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { progressDescription.text = it.message }
        )

        loadingViewModel.setListener(this)
        // The view model outlives a recreation and keeps loading; only the first start begins.
        if (savedInstanceState == null) {
            LogWriter.info("LoadActivity: загрузка, мост = $isBridge")
            loadingViewModel.startLoading(LoadingViewModel.CITY, isBridge)
        }
    }

    override fun onStageLoaded(stage: Int) {
        if (stage == LoadingViewModel.CITY) {
            // The start requirements (GPS, mock locations, the forbidden apps now known) must be met first.
            startActivityForResult(Intent(this, PreLoaderSettingsActivity::class.java), REQUEST_REQUIREMENTS)
        } else {
            LogWriter.info("LoadActivity: загрузка завершена")
            startActivity(AppConfig.createMainIntent(this, isBridge))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_REQUIREMENTS) return
        if (resultCode == RESULT_OK) {
            loadingViewModel.startLoading(LoadingViewModel.START, isBridge)
        } else {
            LogWriter.info("LoadActivity: требования к запуску не выполнены")
            finish()
        }
    }

    override fun onError(message: String?, code: Int) {
        LogWriter.info("LoadActivity: ошибка загрузки $code $message")
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        val lastLogs: ArrayList<String>
        synchronized(LogWriter::class.java) {
            lastLogs = ArrayList(LogWriter.recentLogs)
        }
        startActivity(
            Intent(this, ErrorActivity::class.java)
                .putExtra(LogKeys.EXCEPTION_KEY, LoadingError(code))
                .putExtra(LogKeys.LAST_LOGS_KEY, lastLogs)
        )
        finish()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
