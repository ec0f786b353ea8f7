/*
 * Holds the data binding variable id constant _all, set to 0.
 */
package com.velnedor.hita;

public class BR {
  public static final int _all = 0;
}
