/*
 * Queues a one-time TrackWorker job that receives the log file name and the fare string as input
 * data. The job runs only while a network connection is available. Each call to start builds a new
 * scheduler and enqueues a new request.
 */
package com.jaldario.log

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class TrackWorkScheduler {
    private fun enqueueTrackWork(logFileName: String?, fare: String, ctx: Context) {
        // A null logFileName is stored as a null value under file.name.
        val data = Data.Builder()
            .putString("file.name", logFileName)
            .putString("fare.object", fare)
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Failed attempts are retried with a linear backoff: 30 s after the first, 60 s after the
        // second, and so on.
        val trackWork =
            OneTimeWorkRequest.Builder(TrackWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()
        WorkManager.getInstance(ctx).enqueue(trackWork)
    }

    companion object {
        fun start(logFileName: String?, fare: String, ctx: Context) {
            TrackWorkScheduler().enqueueTrackWork(logFileName, fare, ctx)
        }
    }
}
