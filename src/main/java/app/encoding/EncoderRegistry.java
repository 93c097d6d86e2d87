package app.encoding;

import com.google.firebase.encoders.extxjewlhp_2;
import com.google.firebase.encoders.ibzphkbtmt_2;

import androidx.annotation.NonNull;

/**
 * Self-typed so each register call returns the concrete registry, which allows chained calls.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerObjectEncoder(@NonNull Class<U> type, @NonNull ibzphkbtmt_2<? super U> encoder);

    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> type, @NonNull extxjewlhp_2<? super U> encoder);
}
