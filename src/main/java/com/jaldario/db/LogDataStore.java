package com.jaldario.db;

import androidx.annotation.NonNull;

import com.jaldario.data.CallData;
import com.jaldario.data.LogData;

import io.reactivex.Single;

import java.util.List;

import kotlin.Metadata;

@Metadata(
   bv = {},
   d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\bf\u0018\u00002\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0002H&J\u0014\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004H&J\u001e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\nH&J\u0010\u0010\u000e\u001a\u00020\u00022\u0006\u0010\r\u001a\u00020\u0006H&J\u001e\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00120\u00112\u0006\u0010\u000f\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\nH&J\u001e\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00120\u00112\u0006\u0010\u0014\u001a\u00020\b2\u0006\u0010\u0010\u001a\u00020\nH&J\u0010\u0010\u0017\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u0012H&J\u0010\u0010\u0018\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\bH&J\b\u0010\u0019\u001a\u00020\u0002H&\u00a8\u0006\u001a"},
   d2 = {"Lcom/jaldario/db/bdweufyeak;", "", "Lkotlin/skopevfyym;", "L", "Lio/reactivex/tthmnequln;", "", "Lcom/jaldario/data/extxjewlhp;", "kqhmbgiocc", "", "file", "", "offset", "B", "logData", "E", "callId", "cityId", "Lio/reactivex/pfbsrxdbry;", "Lcom/jaldario/data/ibzphkbtmt;", "dyeavzhfro", "phone", "vqxedydgmu", "data", "epwdywcysm", "wvwtypabui", "drqjxucmoe", "terminal-v.3.14.5(690)_ordinaryGmsRelease"},
   k = 1,
   mv = {1, 6, 0}
)
public interface LogDataStore {
    void addLogData(@NonNull LogData logData) throws Exception;

    @NonNull
    Single<CallData> getTaxData(int callId, int cityId);

    void saveTaxData(@NonNull CallData data) throws Exception;

    void clearLogs();

    @NonNull
    io.reactivex.Flowable<List<LogData>> getAllLogDataRx() throws Exception;

    @NonNull
    List<LogData> getLogsPage(@NonNull String file, int offset) throws Exception;

    @NonNull
    Single<CallData> getTaxDataByPhone(@NonNull String phone, int cityId);

    void flush() throws Exception;

    void deleteLogsByFile(@NonNull String file) throws Exception;
}
