/*
 * Plug-in contract: each module adds its encoders to a given registry.
 */
package app.encoding;

import androidx.annotation.NonNull;

public interface EncoderModule {
    void configure(@NonNull EncoderRegistry<?> registry);
}
