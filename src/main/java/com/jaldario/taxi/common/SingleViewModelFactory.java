/*
 * Hands a ViewModelProvider one prebuilt instance.
 */
package com.jaldario.taxi.common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SingleViewModelFactory<V> implements ViewModelProvider.Factory {
    private V viewModel;

    public SingleViewModelFactory(V viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Returns the instance when the requested class is its own class or a supertype of it; any
        // other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(viewModel.getClass())) {
            //noinspection unchecked
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
