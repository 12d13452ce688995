package app.action;

import android.content.Context;
import android.content.res.Resources;

import com.dorbero.base.mei.BaseApplication;

/**
 * Resources for an adapter: those of the context it was made with (its getContext()), else the
 * application's.
 */
public final class ResourcesHelper {
    private ResourcesHelper() {
    }

    public static Resources getResources(Object adapter) {
        try {
            Object context = adapter.getClass().getMethod("getContext").invoke(adapter);
            if (context instanceof Context) {
                return ((Context) context).getResources();
            }
        } catch (ReflectiveOperationException ignored) {
            // no getContext(): fall back to the application's resources
        }
        return BaseApplication.context.getResources();
    }
}
