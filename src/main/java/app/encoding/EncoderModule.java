package app.encoding;

import annotation.NonNull;

/**
 * Implementations add their encoders to the given registry inside configure.
 */
public interface EncoderModule {
    void configure(@NonNull EncoderRegistry<?> registry);
}
