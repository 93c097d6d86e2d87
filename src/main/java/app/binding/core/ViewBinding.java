package app.binding.core;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Интерфейс, представляющий привязку к представлению макета.
 */
public interface ViewBinding {
    /**
     * Must not return null. It is the top view of the bound layout.
     */
    @NonNull
    View getRoot();
}
