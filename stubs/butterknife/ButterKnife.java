// Stand-in for ButterKnife's runtime: bind builds the target's generated <Target>_ViewBinding by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<?> ctor = null;
        // Looks the constructor up anew on each bind, whereas ButterKnife caches it per class and
        // also stops at androidx classes.
        for (Class<?> c = target.getClass(); c != null && ctor == null; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("java.")) break;
            try {
                ctor = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader()).getConstructor(c, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                // a subclass without its own binding uses its parent's
            }
        }
        if (ctor == null) return Unbinder.EMPTY;
        try {
            return (Unbinder) ctor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + ctor, e);
        }
    }
}
