/*
 * Device stand-in, test scope only: replaces android-all's GLImpl, which EGL10's constants create
 * and whose class set-up calls native code that a JVM does not have. It draws nothing; libGDX is
 * handed its GL by the Device stand-in instead.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
