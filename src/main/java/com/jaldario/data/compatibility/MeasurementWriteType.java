package com.jaldario.data.compatibility;

import com.jaldario.data.Measurement;

import kotlin.Metadata;

@Metadata(bv = {}, d1 = "\u0000\u000f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000*\u0001\u0000\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003", d2 = {"com/jaldario/data/compatibility/feyxvdiekx$feyxvdiekx", "Lcom/google/gson/reflect/qfzjddwuyn;", "Lcom/jaldario/data/Measurement;", "terminal-v.3.14.5(690)_ordinaryGmsRelease"}, k = 1, mv = {1, 6, 0})
public final class MeasurementWriteType extends com.google.gson.reflect.TypeToken<Measurement> {
    MeasurementWriteType() {}
}
