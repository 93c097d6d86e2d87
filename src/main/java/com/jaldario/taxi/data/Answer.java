/*
 * Holds a single byte-valued answer with optional text, printed as its number.
 */
package com.jaldario.taxi.data;

public class Answer {
    public byte value;
    public String text = "";

    public Answer() {
    }

    public Answer(byte value) {
        this.value = value;
    }

    public Answer(int value) {
        // Narrowing cast keeps only the low eight bits.
        this.value = (byte) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
