/*
 * Checked exception that carries only a message and no cause.
 */
package com.jaldario.taxi.exceptions;

public class PacketException extends Exception {
  private static final long serialVersionUID = 2L;

  public PacketException(String msg) {
    super(msg);
  }
}
