// Stand-in for ARouter (arouter-api) launcher.ARouter: loads the generated route tables and navigates by path.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final ARouter INSTANCE = new ARouter();
    private static Application app;

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providers = new HashMap<>();
    private final Map<Class<?>, IProvider> providerInstances = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Loads ARouter$$Root$$app (and each group it names) and ARouter$$Providers$$app. */
    public static synchronized void init(Application application) {
        app = application;
        INSTANCE.routes.clear();
        INSTANCE.providers.clear();
        INSTANCE.providerInstances.clear();
        try {
            // ARouter reads every module's tables and loads each group on first use; this stub
            // reads only the app module's tables and loads all groups at once.
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(ROUTES + "Root$$app").getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.getDeclaredConstructor().newInstance().loadInto(INSTANCE.routes);
            }
            ((IProviderGroup) Class.forName(ROUTES + "Providers$$app").getDeclaredConstructor().newInstance()).loadInto(INSTANCE.providers);
        } catch (ReflectiveOperationException e) {
            // ARouter throws when init fails; this stub only logs the error.
            Log.e("ARouter", "route tables not loadable", e);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Runs the generated <Target>$$ARouter$$Autowired injector, if the target has one. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @Autowired fields
        } catch (ReflectiveOperationException e) {
            // ARouter's autowiring skips a failing injector; this stub throws.
            throw new IllegalStateException(e);
        }
    }

    /** The provider registered for this service interface, or null when none is. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providers.get(service.getName());
        return meta == null ? null : (T) provider(meta);
    }

    /** Starts the route's activity with the postcard's extras, or returns the route's provider. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            Log.w("ARouter", "There is no route matched the path " + postcard.getPath());
            return null;
        }
        if (meta.getType() == RouteType.PROVIDER) {
            synchronized (this) {
                return provider(meta);
            }
        }
        if (meta.getType() != RouteType.ACTIVITY) {
            // ARouter returns a new fragment for a fragment route; this stub returns null.
            return null;
        }
        // Without a context, ARouter uses the application, not the top activity.
        Context from = context != null ? context : ActivityUtils.getTopActivity();
        if (from == null) {
            from = app;
        }
        Intent intent = new Intent(from, meta.getDestination());
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        return null;
    }

    private IProvider provider(RouteMeta meta) {
        IProvider instance = providerInstances.get(meta.getDestination());
        if (instance == null) {
            try {
                instance = (IProvider) meta.getDestination().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instance.init(app);
            providerInstances.put(meta.getDestination(), instance);
        }
        return instance;
    }
}
