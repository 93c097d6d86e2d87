package com.jaldario.taxi.ui;

import androidx.annotation.StringRes;

/**
 * One row of an order's address list: a label (start, comment, stop, finish) and its text.
 */
public class AddressItem {

    @StringRes
    private final int labelRes;
    private final String address;

    public AddressItem(@StringRes int labelRes, String address) {
        this.labelRes = labelRes;
        this.address = address;
    }

    @StringRes
    public int getLabelRes() {
        return labelRes;
    }

    public String getAddress() {
        return address;
    }
}
