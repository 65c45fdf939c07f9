/*
 * Device stand-in, test scope only: replaces android-all's EGLContext, whose EGL implementation
 * calls native code that a JVM does not have. The EGL it hands out offers one config and otherwise
 * answers false, zero or null; no surface or context is made, so nothing is drawn.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // This reports one config without filling the configs array, unlike real EGL.
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                    return true;
                }
                if (method.getName().equals("eglInitialize")) return true;
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
