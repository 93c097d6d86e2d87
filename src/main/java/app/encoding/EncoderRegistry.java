/*
 * Fluent registry binding Firebase object or value encoders to classes; the self-typed T lets
 * registration calls chain on the concrete type.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

import androidx.annotation.NonNull;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerObjectEncoder(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);

    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> type, @NonNull ValueEncoder<? super U> encoder);
}
