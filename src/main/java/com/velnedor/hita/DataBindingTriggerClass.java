/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnedor.hita;

public class DataBindingTriggerClass {
}
