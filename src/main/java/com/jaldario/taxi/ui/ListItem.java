/*
 * Holds one list row: an id, display text, optional extra info and an enabled flag, with equality
 * defined over all four fields.
 */
package com.jaldario.taxi.ui;

public class ListItem {

    private int id;
    private String text;
    private String additionalInfo;
    /**
     * Defaults to true; neither constructor changes it.
     */
    private boolean enabled = true;

    public ListItem(int id, String text) {
        this(id, text, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ListItem item = (ListItem)obj;
        if (id != item.id) return false;
        if (enabled != item.enabled) return false;
        // Null-tolerant comparison: two null texts count as equal, and a null against a non-null
        // text does not.
        if (text != null ? !text.equals(item.text) : item.text != null) return false;
        return additionalInfo != null ? additionalInfo.equals(item.additionalInfo) : item.additionalInfo == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the usual 31 multiplier. Because text and
        // enabled can change, mutating an item changes its hash.
        int result = id;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public ListItem(int id, String text, String additionalInfo) {
        this.id = id;
        this.text = text;
        this.additionalInfo = additionalInfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns only the text, and may return null, so adapters that render toString() show just the
     * label.
     */
    @Override
    public String toString() {
        return text;
    }
}
