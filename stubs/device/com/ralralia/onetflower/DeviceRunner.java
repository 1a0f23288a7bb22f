package com.ralralia.onetflower;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device: starts AndroidLauncher under Robolectric on a 1280x800 screen, does
 * the GL thread's part with a GL that draws nothing (the surface, then one frame at a time in
 * fixed game time) and taps screen points, y down. Run on its own it takes its steps from
 * -Dsteps: "x,y" taps that point, a number waits that many seconds of game time.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRunner {

    public static final float FRAME = 1 / 30f;

    /**
     * Each GL call succeeds: shaders compile, ids are 1, queries give 1.
     */
    private static final InvocationHandler GL = (proxy, method, args) -> {
        if (args != null && args[args.length - 1] instanceof IntBuffer)
            ((IntBuffer) args[args.length - 1]).put(0, 1);
        Class<?> type = method.getReturnType();
        if (type == int.class) return 1;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return type == String.class ? "" : null;
    };

    private static Field lastFrameTime;

    public static AndroidLauncher start() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, GL);
        GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, GL);
        Gdx.gl = Gdx.gl20 = gl20;
        graphics().onSurfaceChanged(gl10, 1280, 800);
        frame();
        return launcher;
    }

    /**
     * One frame, FRAME seconds after the last.
     */
    public static void frame() {
        try {
            if (lastFrameTime == null) {
                lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
                lastFrameTime.setAccessible(true);
            }
            lastFrameTime.setLong(graphics(), System.nanoTime() - (long) (FRAME * 1e9));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics().onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitSeconds(float seconds) {
        for (float t = 0; t < seconds; t += FRAME)
            frame();
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        graphics().getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        frame();
    }

    private static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    @Test
    public void run() {
        System.out.println("start AndroidLauncher");
        start();
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.contains(",")) {
                String[] xy = step.split(",");
                System.out.println("tap " + step);
                tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else if (!step.isEmpty()) {
                System.out.println("wait " + step + " s");
                waitSeconds(Float.parseFloat(step));
            }
        }
        System.out.println("done");
    }
}
