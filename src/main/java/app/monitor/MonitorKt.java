package app.monitor;

import kotlin.Metadata;

@Metadata(bv = {}, d1 = "\0\u000e\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u0010\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0H\u0002\u001a\u0010\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0H\u0002\u00a8\u0006\u0005", d2 = {"",
        "monitor", "Lkotlin/skopevfyym;", "qfzjddwuyn", "feyxvdiekx", "kotlin-stdlib"}, k = 2, mv = {1, 6, 0})
public final class MonitorKt {
    private static final void throwPrivateOnly(Object monitor) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void throwPrivateOnlyInline(Object monitor) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
