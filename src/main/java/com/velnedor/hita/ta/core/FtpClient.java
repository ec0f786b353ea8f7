/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.velnedor.hita.ta.core;

public class FtpClient {
}
