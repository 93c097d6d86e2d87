/*
 * Exposes the repository's message count as the unread count and forwards markRead with a fixed
 * argument of 1; the count is read fresh on each call.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class UnreadCountViewModel extends ViewModel {
    private AppDependencies repository;

    public UnreadCountViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    public void markRead() {
        repository.markRead(1);
    }

    public int getUnreadCount() {
        return repository.getMessageCount();
    }
}
