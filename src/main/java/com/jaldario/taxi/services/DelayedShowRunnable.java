/*
 * Runs once the touch listener's 600 ms long-press delay elapses: it flags a long click and shows
 * the remove target centred at the screen bottom.
 */
package com.jaldario.taxi.services;

import android.view.View;

class DelayedShowRunnable implements Runnable {
    final FloatingWidgetTouchListener listener;
    @Override
    public void run() {
        listener.isLongClick=true;
        listener.service.removeView.setVisibility(View.VISIBLE);
        listener.service.centerRemoveView();
    }
    DelayedShowRunnable(final FloatingWidgetTouchListener listener) {
        this.listener = listener;
    }
}
