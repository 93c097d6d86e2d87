/*
 * Exports the log rows stored under one file name into a gzipped file of newline-separated JSON
 * and hands it to the NetworkService uploader. createWork reads the file name and tariff from the
 * input data and wraps writeLogFile in a Single. That Single is completed later, either with an
 * error from the write path or by SendProgressListener when the upload ends. The file holds a
 * header line followed by one line per row, read in pages starting at offset 0 and stepping by 50.
 * Errors reach exceptionToResult, which maps them to retry or failure.
 */
package com.jaldario.log

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.data.AppDependencies
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaldario.data.LogData
import com.jaldario.data.MeasurementTrip
import com.jaldario.readwrite.JsonDataStore
import com.jaldario.taxi.services.NetworkService
import com.jaldario.taxi.utils.DeviceInfoUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import java.io.File
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

class TrackWorker internal constructor(val appContext: Context, params: WorkerParameters, logRepository: AppDependencies) : RxWorker(appContext, params) {

    /**
     * Exposed as internal so SendProgressListener can delete the exported rows after a successful
     * upload.
     */
    internal val logRepository: AppDependencies = logRepository

    override fun createWork(): Single<Result> {
        val fileName: String? = inputData.getString(FILE_NAME_KEY)
        val tariff: String? = inputData.getString(FARE_OBJECT_KEY)
        // On the normal path the emitter is not completed inside this lambda but later by
        // SendProgressListener. onErrorReturn turns every error into a Result, so the Single
        // itself never fails.
        return Single.create { emitter -> writeLogFile(fileName, this, tariff, emitter) }
            .doOnSuccess(::handleResult)
            .onErrorReturn { exceptionToResult(this, it) }
    }

    /**
     * Рекурсивно, постранично переносим записи из БД в файл.
     */
    private fun transferLogs(repo: AppDependencies,
                             stream: OutputStream,
                             offset: Int,
                             fileName: String?,
                             onComplete: () -> Unit,
                             onError: (Exception) -> Unit) {
        try {
            // The non-null assertion relies on writeLogFile having already rejected a null or
            // empty name.
            val page: List<LogData?> = repo.getLogsPage(fileName!!, offset)
            if (page.size > 0) {
                LogWriter.infoDefaultTag("Начинаем перенос логов из БД в файл, стр. - " + offset + ", размер - " + page.size)
                for (log in page) {
                    // Rows whose taxState starts with RESTORED become a bare marker line with none
                    // of the other fields.
                    if (log!!.taxState != null && log.taxState!!.startsWith("RESTORED")) {
                        stream.write("RESTORED\n".toByteArray(Charset.forName("UTF-8")))
                        continue
                    }
                    // org.json removes a key when put is given null, so a missing position or
                    // high-speed position simply leaves that key out of the line.
                    val position: JSONObject? = if (log.position != null) { val store = JsonDataStore(JSONObject()); log.position?.save(store); store.getNativeObject() } else null
                    val highSpeedPos: JSONObject? = if (log.lastHighSpeedJsonPos != null) { val store = JsonDataStore(JSONObject()); log.lastHighSpeedJsonPos?.save(store); store.getNativeObject() } else null
                    val oldMeasurement: JSONObject? = tripToJson(log.oldMeasurement)
                    val measurement: JSONObject? = if (log.measurement != null) tripToJson(log.measurement) else null
                    val logItem = JSONObject()
                    logItem.put("position", position)
                    logItem.put("lastHighSpeedJsonPos", highSpeedPos)
                    logItem.put("innerStartTime", log.innerStartTime)
                    logItem.put("innerStopTime", log.innerStopTime)
                    logItem.put("prevTime", log.prevTime)
                    logItem.put("elapsedRealtime", log.elapsedRealTime)
                    logItem.put("lastValidCoordTime", log.lastValidCoordTime)
                    logItem.put("uptimeMillis", log.uptimeMillis)
                    logItem.put("length", log.length)
                    logItem.put("time", log.time)
                    logItem.put("measurement", measurement)
                    logItem.put("oldMeasurement", oldMeasurement)
                    logItem.put("taxState", log.taxState)
                    val item = logItem.toString()
                    // Each row becomes one UTF-8 line, so the reader can split the decompressed
                    // file on newlines.
                    val bytes = (item + "\n").toByteArray(Charset.forName("UTF-8"))
                    stream.write(bytes)
                }
                // Each non-empty page recurses with the offset raised by 50 (0, 50, 100, and so
                // on) until an empty page calls onComplete.
                transferLogs(repo, stream, offset + 50, fileName, onComplete, onError)
            } else {
                LogWriter.infoDefaultTag("Нет записей для переноса из БД в файл, стр. - $offset")
                // This call sits inside the try, so an exception thrown by onComplete, such as
                // from enqueueing the upload, is also passed to onError.
                onComplete()
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    @Throws(JSONException::class)
    private fun tripToJson(trip: MeasurementTrip?): JSONObject? {
        // A null trip yields null, which the caller's put then drops from the row object.
        if (trip == null) return null
        val tripObj = JSONObject()
        tripObj.put("startCost", trip.startCost)
        tripObj.put("dayMileage", trip.dayMileage)
        tripObj.put("nightMileage", trip.nightMileage)
        tripObj.put("dayStay", trip.dayStay)
        tripObj.put("nightStay", trip.nightStay)
        tripObj.put("freeMileage", trip.freeMileage)
        tripObj.put("freeStayDay", trip.freeStayDay)
        tripObj.put("freeStayNight", trip.freeStayNight)
        tripObj.put("mileageTime", trip.mileageTime)
        tripObj.put("freeStayedTime", trip.freeStayedTime)
        tripObj.put("freeStayedMileage", trip.freeStayedMileage)
        tripObj.put("money", trip.money)
        tripObj.put("costState", trip.costState)
        return tripObj
    }

    /**
     * Исключение, для которого работа будет выполнена заново.
     */
    internal class WorkerRepairableException(msg: String) : Exception(msg)

    /**
     * Исключение, для которого работа будет завершена неудачей навсегда.
     */
    internal class WorkerPermanentException(msg: String) : Exception(msg)

    companion object {
        /**
         * Keys the caller must use in the input data; missing values come back as null.
         */
        const val FILE_NAME_KEY = "file.name"
        const val FARE_OBJECT_KEY = "fare.object"

        private fun handleResult(result: Result?) {
            // OK, всё обработано
        }

        private fun exceptionToResult(worker: TrackWorker, it: Throwable): Result {
            LogWriter.errorDefaultTagWithThrowable(it.message, it)
            // Only permanent errors are reported to Crashlytics and logged as an Analytics event;
            // every error is written to the log first.
            val isPermanent = it is WorkerPermanentException
            if (isPermanent) {
                FirebaseCrashlytics.getInstance().recordException(it)
                FirebaseAnalytics.getInstance(worker.appContext)
                        .logEvent("errorStopTax_sendLog", Bundle())
            }
            // Repairable errors retry. Permanent errors and any other Throwable both end in
            // failure.
            return if (it is WorkerRepairableException) {
                Result.retry()
            } else if (isPermanent) {
                Result.failure()
            } else {
                Result.failure()
            }
        }

        private fun writeLogFile(fileName: String?,
                                 worker: TrackWorker,
                                 tariff: String?,
                                 emitter: SingleEmitter<Result>) {
            // A null or empty name can never succeed, so it fails permanently rather than
            // retrying.
            if (fileName != null && !TextUtils.isEmpty(fileName)) {
                // When the service is not started, the error is repairable and WorkManager runs
                // the work again later.
                if (NetworkService.getInstance().isServiceStarted()) {
                    var openedFile: OutputStream? = null
                    try {
                        // Пишем из БД в файл.
                        LogWriter.infoDefaultTag("Создаём файл логов таксометра для записи с именем $fileName")

                        // Создаём файл, в который запишем логи.
                        val logFile = GZIPOutputStream(worker.logRepository.getContext().openFileOutput(fileName, Context.MODE_PRIVATE))
                        // Kept outside the try so the catch below can close the stream if writing
                        // the header fails.
                        openedFile = logFile

                        val header = JSONStringer()
                                .`object`()
                                .key("tariff").value(tariff)
                                .key("deviceInfo").value(DeviceInfoUtils.getDeviceInfoJson())
                                .key("version").value(worker.logRepository.getAppInfo().getVersionName())
                                .endObject()
                                .toString()
                        // The header line (tariff, device info, app version) comes before any row
                        // lines.
                        logFile.write((header + "\n").toByteArray(Charset.forName("UTF-8")))

                        // Closing the GZIP stream before enqueueing writes the gzip trailer, so
                        // the uploaded file is complete. The enqueue sits in finally, so it runs
                        // even if close throws. The path uses getFilesDir because openFileOutput
                        // writes there.
                        worker.transferLogs(worker.logRepository, logFile, 0, fileName, {
                            LogWriter.infoDefaultTag("Закрываем файл логов таксометра для записи")
                            try {
                                logFile.close()
                            } catch (e: Exception) {
                                LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии файла", e)
                            } finally {
                                // Запускаем файл на отправку.
                                NetworkService.getInstance().getUploader()
                                        .enqueue(File(worker.appContext.getFilesDir(), fileName).absolutePath,
                                                true,
                                                -5,
                                                true,
                                                SendProgressListener(worker, emitter, fileName))
                            }
                        }, { e: Exception ->
                            // Ошибка при записи файла
                            try {
                                logFile.close()
                            } catch (closeError: Exception) {
                                LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии файла", closeError)
                            }
                            // Write errors are permanent, so the export is not retried and the
                            // rows stay in the repository.
                            emitter.onError(WorkerPermanentException("Ошибка при записи файла из БД $e"))
                        })
                    } catch (e: Exception) {
                        // Что-то пошло не так, удаляем задачу.
                        try {
                            openedFile?.close()
                        } catch (closeError: Exception) {
                            LogWriter.errorDefaultTagWithThrowable("Ошибка при закрытии файла", closeError)
                        }
                        // Failures while opening the file or writing the header are likewise
                        // permanent.
                        emitter.onError(WorkerPermanentException("Ошибка при старте записи лога таксометра! $e"))
                    }
                } else {
                    // Нельзя открыть файл и делать с ним что-либо. Позже повторим работу.
                    emitter.onError(WorkerRepairableException("NetworkService is not running"))
                }
            } else {
                // Невозможно прочитать файл. Файл не определён
                emitter.onError(WorkerPermanentException("TaximeterService log file name = null"))
            }
        }
    }

}
