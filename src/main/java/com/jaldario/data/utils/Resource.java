/*
 * Carries a network outcome as either data or an error message. Success stores an empty message,
 * and isSuccessful reads both fields to tell the cases apart.
 */
package com.jaldario.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Resource<T> {
    @Nullable
    public final T data;
    @NonNull
    public final String errorMessage;

    private Resource(@NonNull String errorMessage, @Nullable T data) {
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>("", data);
    }

    public static <T> Resource<T> error(@NonNull String errorMessage) {
        return new Resource<>(errorMessage, null);
    }

    public boolean isSuccessful() {
        // Both checks must pass: error("") still fails on null data, and success with null data,
        // against its annotation, also fails.
        return TextUtils.isEmpty(errorMessage)
                && !(data == null);
    }
}
