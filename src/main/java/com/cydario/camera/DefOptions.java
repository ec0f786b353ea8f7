package com.cydario.camera;

import java.io.Serializable;

/**
 * Base of the camera screen options. It travels in the Intent with its subclass, so it stays
 * Serializable.
 */
public class DefOptions implements Serializable {
}
