/*
 * Base ItemTouchHelper callback with dragging disabled (drag flags 0) and swiping allowed left or
 * right, so subclasses only handle swipes.
 */
package com.jaldario.taxi.ui

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class DragCallback(context: Context) : ItemTouchHelper.SimpleCallback(
        0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // No drag direction is enabled, so false just reports that no move happened.
        return false
    }

}
