package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL driver, for Robolectric, whose JVM has none: the EGL it hands out
 * finds one config and says yes to every call.
 */
public abstract class EGLContext {

    private static final EGL EGL_STAND_IN = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] instanceof int[])
                    ((int[]) args[4])[0] = 1;
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
            });

    public static EGL getEGL() {
        return EGL_STAND_IN;
    }

    public abstract GL getGL();
}
