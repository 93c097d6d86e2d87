/*
 * A named point, a label plus a GeoPoint, kept in a TaxiAddress places list and saved through the
 * same DataStore contract. equals ignores case in the label and compares positions with ListUtils.
 * hashCode hashes the label case-folded so that equal places hash alike. createFromTaxiAddress
 * builds a place from an address's label and point and shares the GeoPoint object rather than
 * copying it.
 */
package com.jaldario.data;

import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.DataStore;

import app.format.ListUtils;

public class TaxiPlace implements DataStoreObject {

    private static final long serialVersionUID = -6081891988590431047L;

    public String label;
    public GeoPoint pos;

    public TaxiPlace(DataStore data) throws Exception {
        load(data);
    }
    public TaxiPlace(String label, GeoPoint pos) {
        this.label = label;
        this.pos = pos;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        TaxiPlace a = (TaxiPlace)o;
        return !(!a.label.equalsIgnoreCase(label) || !ListUtils.objectsEqual(a.pos, pos));
    }
    @Override
    public int hashCode() {
        int h = 0;
        if (label != null) {
            for (int i = 0; i < label.length(); i++) {
                // Converting to upper case and then lower case mirrors the way equalsIgnoreCase
                // compares characters, so labels that differ only in case hash the same. pos is
                // left out of the hash.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(label.charAt(i)));
            }
        }
        return h;
    }
    @Override
    public void load(DataStore src) throws Exception {
        label = src.getString("label");
        // Uses getString and getObject, not the OrNull or OrEmpty forms used by TaxiAddress.load.
        pos = new GeoPoint(src.getObject("pos"));
    }
    @Override
    public void save(DataStore dst) throws Exception {
        dst.putString("label", label);
        pos.save(dst.putObject("pos"));
    }
    @Override
    public String toString() {
        return super.toString() + " label = " + label + " pos = " + pos.toString();
    }

    public static TaxiPlace createFromTaxiAddress(TaxiAddress adr) {
        return new TaxiPlace(adr.getLabel(), adr.getGeoPoint());
    }

}
