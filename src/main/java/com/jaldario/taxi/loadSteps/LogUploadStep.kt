/*
 * Runs a storage-check loading step under a stage number the caller chooses. It loads the upload
 * queue, then deletes compressed log files in internal storage that the queue does not list. After
 * that it fails with error 4 if internal space is low, or error 5 if the app is installed on
 * external storage. Any other non-fatal exception becomes error 3, and each path sends exactly one
 * emitter signal.
 */
package com.jaldario.taxi.loadSteps

import com.jaldario.taptaxi.R
import com.jaldario.taxi.net.upload.UploadQueue
import com.jaldario.taxi.utils.AppEnvironmentChecks
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions
import app.messaging.FileCleaner
import java.io.File

class LogUploadStep(val step: Int, repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(step, repository.context.getString(R.string.Check_of_memory)))
        try {
            val uploadQueue = UploadQueue()
            uploadQueue.load(repository)
            // The queue must be loaded first because the filter checks it, so logs still waiting
            // to upload are kept.
            FileCleaner.deleteFilesInInternalStorage(repository.context) { dir: File?, filename: String -> isPendingLogFile(uploadQueue, dir, filename) }
            // Cleanup runs before this check, so space freed by deleted logs counts toward it.
            if (AppEnvironmentChecks.hasLowInternalSpace(10)) {
                cs.onError(LoadingError(4))
                return
            }
            if (AppEnvironmentChecks.isInstalledOnExternalStorage(repository.context)) {
                cs.onError(LoadingError(5))
                return
            }
            cs.onComplete()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            cs.onError(LoadingError(3))
        }
    }

    companion object {
        // Selects compressed logs that are not queued for upload
        private fun isPendingLogFile(uploadQueue: UploadQueue, dir: File?, filename: String): Boolean {
            if (!filename.endsWith(".log.gz")) return false
            val fileName = File(dir, filename)
            return !uploadQueue.contains(fileName.absolutePath)
        }
    }
}
