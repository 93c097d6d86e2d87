/*
 * Wraps one load result as a status string, an optional payload and a string resource id for a
 * message. Instances are built only through the three static factories, since the constructor is
 * protected.
 */
package com.jaldario.data.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class LoadState<T> {
    public static final String LOADING = "LOADING";
    public static final String ERROR = "ERROR";
    public static final String SUCCESS = "SUCCESS";

    public final @Nullable T data;
    /**
     * Zero for loading and success; only error sets a real message id.
     */
    public final @StringRes int messageResId;
    public final @NonNull String status;
    /**
     * Status is stored as given and is not checked against the three constants, so subclasses must
     * pass one of them themselves.
     */
    protected LoadState(@NonNull String status, @Nullable T data, @StringRes int messageResId) {
        this.status = status;
        this.data = data;
        this.messageResId = messageResId;
    }

    public static <T> LoadState<T> loading(@Nullable T data) {
        return new LoadState<>(LOADING, data, 0);
    }

    public static <T> LoadState<T> success(@NonNull T data) {
        return new LoadState<>(SUCCESS, data, 0);
    }

    /**
     * Data may still carry cached content, so an error can be shown together with the last known
     * value.
     */
    public static <T> LoadState<T> error(int messageResId, @Nullable T data) {
        return new LoadState<>(ERROR, data, messageResId);
    }

    /**
     * With SOURCE retention this annotation is kept only in source and is not present at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {
    }
}
