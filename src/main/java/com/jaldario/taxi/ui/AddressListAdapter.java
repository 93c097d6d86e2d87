/*
 * Shows AddressItem rows in a RecyclerView. Each new holder inflates the day or night address
 * layout and looks up its three child views once, and each bind fills the label and address and
 * sets the divider by position.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.ThemeUtils;

import java.util.List;

/**
 * Lists an order's addresses (DetailedOrder.getAddressList) with layout_item_address, or its night
 * variant: a label, the address, and a divider above every row but the first.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private final Context context;
    private final List<AddressItem> items;

    public AddressListAdapter(Context context, List<AddressItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Night mode is read only when a holder is created, so holders reused after a theme change
        // keep the layout they were inflated with.
        View view = LayoutInflater.from(context).inflate(ThemeUtils.isNightMode(context)
                ? R.layout.layout_item_address_night : R.layout.layout_item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressItem item = items.get(position);
        // Both states are set because holders are reused; a holder moved from row 0 to a later row
        // would otherwise keep its divider hidden.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The label is a string resource id, so this overload resolves it to text.
        holder.label.setText(item.getLabelRes());
        holder.value.setText(item.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View divider;
        final TextView label;
        final TextView value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.item_divider);
            label = itemView.findViewById(R.id.item_label);
            value = itemView.findViewById(R.id.item_value);
        }
    }
}
