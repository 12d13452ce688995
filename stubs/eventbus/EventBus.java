// Stand-in for greenrobot EventBus (renamed in the app; the other names point here): one bus,
// subscribers found by @bus.EventSubscribe, events delivered by type.
package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventSubscribe;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // Duplicate and method-less subscribers both throw IllegalStateException here, while
        // greenrobot EventBus throws EventBusException for both.
        if (subscribers.containsKey(subscriber)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventSubscribe.class) && Modifier.isPublic(m.getModifiers())
                        && !Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && !overridden(methods, m)) {
                    methods.add(m);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " has no public methods with @EventSubscribe");
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{e.getKey(), m});
                    }
                }
            }
        }
        // No NoSubscriberEvent is posted when targets is empty, unlike greenrobot EventBus, which
        // posts one by default.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] t : targets) {
            Object subscriber = t[0];
            Method m = (Method) t[1];
            Runnable call = () -> invoke(subscriber, m, event);
            ThreadMode mode = m.getAnnotation(EventSubscribe.class).threadMode();
            switch (mode) {
                case MAIN:
                    if (onMain) call.run(); else main().post(call);
                    break;
                case MAIN_ORDERED:
                    main().post(call);
                    break;
                case BACKGROUND:
                    // BACKGROUND events may run at the same time on the cached pool here, while
                    // greenrobot EventBus delivers them one after another on a single background
                    // thread.
                    if (onMain) background.execute(call); else call.run();
                    break;
                case ASYNC:
                    background.execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private void invoke(Object subscriber, Method m, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) return; // unregistered before a queued delivery ran
        }
        try {
            m.setAccessible(true);
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // The subscriber's exception reaches whichever thread ran the call, the poster's
            // included, while greenrobot EventBus by default logs it and posts a
            // SubscriberExceptionEvent instead.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private synchronized Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private static boolean overridden(List<Method> found, Method m) {
        for (Method f : found) {
            if (f.getName().equals(m.getName()) && f.getParameterTypes()[0] == m.getParameterTypes()[0]) return true;
        }
        return false;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
