/*
 * Stores and reads call records and log entries in a SecureDatabase through two DAOs, one for call
 * data and one for log trips. Reads that return Single or Flowable are subscribed on the io
 * scheduler, while the paged read runs on the caller's thread. Each write runs inside a database
 * transaction.
 */
package com.jaldario.db

import com.jaldario.data.CallData
import com.jaldario.data.LogData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable

/**
 * [LogDataStore] backed by a [SecureDatabase].
 */

class LogRepository() : LogDataStore {
    /**
     * Only the secondary constructor sets this; any method called on an instance built with the
     * empty constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var secureDatabase: SecureDatabase

    constructor(secureDatabase: SecureDatabase) : this() {
        this.secureDatabase = secureDatabase
    }


    override fun getTaxData(callId: Int, cityId: Int): Single<CallData> = secureDatabase
        .secureDataDao()
        .findByCallAndCity(callId, cityId)
        .subscribeOn(Schedulers.io())

    override fun getTaxDataByPhone(phone: String, cityId: Int): Single<CallData> = secureDatabase
        .secureDataDao()
        .findByPhoneAndCity(phone, cityId)
        .subscribeOn(Schedulers.io())

    override fun flush() {
        secureDatabase.runInTransaction {
            secureDatabase.secureDataDao().deleteAll()
        }
    }
    override fun getAllLogDataRx(): Flowable<List<LogData>> = secureDatabase
        .secureInfoDao()
        .getAllLogTripsRx()
        .subscribeOn(Schedulers.io())


    /**
     * No scheduler here, so the query runs synchronously on the calling thread.
     */
    override fun getLogsPage(file: String, offset: Int): List<LogData> = secureDatabase
        .secureInfoDao()
        .getLogTripsPage(file, offset)

    override fun addLogData(logData: LogData) {
        secureDatabase.runInTransaction {
            secureDatabase.secureInfoDao().insertLogTrip(logData)
        }
    }
    /**
     * clearAllTables empties every table, so call data is removed along with logs.
     */
    override fun clearLogs() {
        secureDatabase.runInTransaction {
            secureDatabase.clearAllTables()
        }
    }
    override fun saveTaxData(data: CallData) {
        secureDatabase.runInTransaction {
            secureDatabase.secureDataDao().insert(data)
        }
    }
    /**
     * Both deletes share one transaction, and every call-data row goes, not only rows tied to the
     * file.
     */
    override fun deleteLogsByFile(file: String) {
        secureDatabase.runInTransaction {
            secureDatabase.secureDataDao().deleteAll()
            secureDatabase.secureInfoDao().deleteLogTripsByFile(file)
        }
    }

}
