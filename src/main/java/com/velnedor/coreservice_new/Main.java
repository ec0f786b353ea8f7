/*
 * Declares an empty class with no fields or methods.
 */
package com.velnedor.coreservice_new;

public class Main {
}
