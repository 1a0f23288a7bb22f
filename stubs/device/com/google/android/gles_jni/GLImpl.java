package com.google.android.gles_jni;

/**
 * Stand-in for the device's GL driver class, whose natives Robolectric's JVM lacks.
 */
public class GLImpl {
}
