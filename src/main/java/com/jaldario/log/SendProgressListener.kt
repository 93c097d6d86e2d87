/*
 * Turns upload callbacks for one exported log file into the worker's single result. On completion
 * it deletes that file's rows from the repository and emits success. On error it emits a
 * repairable exception, which TrackWorker maps to a retry. Progress callbacks record the total
 * byte count for the final message and, after ten seconds, show a percent message. Every message
 * is posted to the main looper and shown only when AppConfig.isDebug() returns true.
 */
package com.jaldario.log

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.ListenableWorker.Result
import app.callback.TransferListener
import app.messaging.MemoryUtils
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppConfig
import io.reactivex.SingleEmitter
import java.util.Locale

internal class SendProgressListener(private val worker: TrackWorker,
                                    private val emitter: SingleEmitter<Result>,
                                    private val fileName: String) : TransferListener {
    override fun complete() {
        // The byte count is the last total passed to onProgress, so it stays 0 if no progress
        // callback arrived.
        postToast(worker.appContext.getString(R.string.File_successfully_sent) + " " + MemoryUtils.formatBytes(totalBytes), Toast.LENGTH_SHORT)
        // Успешно завершено.
        try {
            // A failed deletion is only logged; success is still emitted below.
            worker.logRepository.deleteLogsByFile(fileName)
        } catch (e: Exception) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при удалении таксометра из БД", e)
        }
        // Завершаем работу.
        emitter.onSuccess(Result.success())
    }

    override fun error(error: String) {
        postToast(worker.appContext.getString(R.string.An_error_occurred_while_file_sending) + "\n" + error, Toast.LENGTH_SHORT)
        // TrackWorker.exceptionToResult turns this exception into Result.retry(), so a failed
        // upload reschedules the whole export.
        emitter.onError(TrackWorker.WorkerRepairableException("errorStopTax_sending_logs: $error"))
    }

    override fun onProgress(progress: Long, total: Long) {
        totalBytes = total
        // Example: progress 512 of total 2048 gives 25; a total of 0 gives 100 instead of dividing
        // by zero.
        val percent = total.takeIf { it != 0L }?.let { progress.toDouble() / it.toDouble() * 100 }?.toInt() ?: 100
        if (System.currentTimeMillis() - 10000 > startTime){ // only once 10 seconds have passed since start
            postToast(String.format(Locale.getDefault(), "[%d%%] %d/%d", percent, progress, total), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Captured when the listener is built, just before the upload is enqueued, and compared in
     * onProgress.
     */
    var startTime = System.currentTimeMillis()
    var totalBytes: Long = 0

    /**
     * Posting to the main looper lets callbacks from any thread create toasts, which need a looper
     * thread.
     */
    var toastHandler: Handler? = Handler(Looper.getMainLooper())

    private fun postToast(message: String, length: Int) {
        toastHandler?.post(Runnable { showToast(this.worker, message, length) })
    }

    companion object {
        private fun showToast(worker: TrackWorker, message: String, duration: Int) {
            if (AppConfig.isDebug() == true) {
                try {
                    // Any exception from creating or showing the toast is dropped so it cannot
                    // escape the posted Runnable.
                    Toast.makeText(worker.appContext, message, duration).show()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
