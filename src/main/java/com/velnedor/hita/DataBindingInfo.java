/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnedor.hita;

@SuppressWarnings("WeakerAccess")
public class DataBindingInfo {


}
