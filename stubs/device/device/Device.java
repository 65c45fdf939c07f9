/*
 * Device stand-in, test scope only: Robolectric hosts the Android activity but has no GL and no
 * display thread, so this plays the phone's screen and GL thread. It hands libGDX a GL that makes
 * ids and reports every shader as compiled and linked but draws nothing, creates a 1080x1920
 * surface (libGDX then runs create and resize), calls onDrawFrame once per frame in real time,
 * delivers touches as MotionEvents to the GL view, and keeps frames coming while a lifecycle call
 * waits on the GL thread.
 */
package device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device<T extends AndroidApplication> {

    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;
    private static final long FRAME_NANOS = 16_666_667L;
    private static final String VERSION = "OpenGL ES 2.0";

    public final ActivityController<T> controller;
    public final T activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10;
    private final AtomicInteger ids = new AtomicInteger();
    private long downTime;

    private Device(Class<T> activityClass) {
        controller = Robolectric.buildActivity(activityClass).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> answer(method, args));
        graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> answer(method, args)));
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Starts the activity as the launcher would and creates its surface. */
    public static <T extends AndroidApplication> Device<T> launch(Class<T> activityClass) {
        return new Device<>(activityClass);
    }

    private Object answer(java.lang.reflect.Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("glCreate") || (name.startsWith("glGen") && method.getReturnType() == int.class)) {
            return ids.incrementAndGet();
        }
        if (args != null && args.length > 0 && args[args.length - 1] instanceof IntBuffer) {
            IntBuffer buffer = (IntBuffer) args[args.length - 1];
            if (name.startsWith("glGen")) {
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
            } else if (name.startsWith("glGet")) {
                int pname = (Integer) args[args.length - 2];
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                // Every other queried integer reads 0, max texture size included, where a real GPU
                // reports its own limits.
                buffer.put(buffer.position(), status ? 1 : 0);
            }
        }
        // Every glGetString name, GL_EXTENSIONS included, answers this version string, unlike a
        // real driver, which answers per name.
        if (name.equals("glGetString")) return VERSION;
        Class<?> type = method.getReturnType();
        // glIsEnabled and other boolean queries answer false whatever state was set, unlike a real
        // driver.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }

    /** One frame: Android's main looper runs its due tasks, then the GL thread draws. */
    public void frame() {
        long start = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl10);
        long left = FRAME_NANOS - (System.nanoTime() - start);
        if (left > 0) {
            try {
                Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    /** Screen pixels, origin at the top left, as a finger touches the glass. */
    public void touchDown(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        touchDown(x, y);
        frame();
        touchUp(x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Runs a lifecycle call (pause, finish, destroy) while frames keep coming from another thread,
     * as the GL thread keeps drawing on a phone while the main thread waits for it.
     */
    public void lifecycle(Runnable call) {
        Thread drawing = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(gl10);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "GLThread stand-in");
        drawing.start();
        try {
            call.run();
        } finally {
            drawing.interrupt();
            try {
                drawing.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void pause() {
        lifecycle(controller::pause);
    }

    public void resume() {
        lifecycle(controller::resume);
    }

    /** The user leaves the app: the activity finishes, pauses, stops and is destroyed. */
    public void exit() {
        lifecycle(() -> {
            activity.finish();
            controller.pause().stop().destroy();
        });
    }
}
