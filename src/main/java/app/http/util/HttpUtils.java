/*
 * Reflection helpers read the type arguments of a class's generic superclass. They reduce those
 * arguments to usable Types or raw Classes, resolving a type variable through its first bound and
 * a parameterized type through its raw type. getRequestBodyType builds on getSuperTypeArguments,
 * and the getType/getRawClass pairs recurse into each other for type variables. The remaining
 * helpers check connectivity, guard against null and close streams.
 */
package app.http.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * For a class extending Base<List<String>>, the flattened list is [List<String>, String], so
     * List<String> is returned. A superclass that is not generic makes getSuperTypeArguments
     * return null, and the method falls back to RequestBody.class.
     */
    public static <R> Type getRequestBodyType(final Class<R> type) {
        List<Type> types = HttpUtils.getSuperTypeArguments(type);
        return null != types && !types.isEmpty() ? types.get(0) : RequestBody.class;
    }

    /**
     * A parameterized type yields its argument at index unchanged, which may still be
     * parameterized. A type variable ignores index and resolves through its first bound with
     * getType. Any other type is returned as it is.
     */
    public static Type getActualTypeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[index];
        } else if (type instanceof TypeVariable) {
            type = getType(((TypeVariable<?>) type).getBounds()[0], 0);
        }
        return type;
    }


    /**
     * Returns the first type argument of the generic superclass; when there are several,
     * the first type argument must itself be parameterized and its first argument is returned.
     */
    public static <T> Type getSuperTypeArgument(final Class<T> type) {
        // The cast throws ClassCastException when the superclass is not generic.
        // Base<Response<User>, Extra> gives User, while Base<String, Extra> throws
        // IllegalStateException. A single argument such as Base<List<String>> is returned whole.
        Type superClass = type.getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        Type[] actualTypes = parameterizedType.getActualTypeArguments();
        Type actualType = actualTypes[0];
        if (actualTypes.length > 1) {
            if (!(actualType instanceof ParameterizedType)) {
                throw new IllegalStateException("\u6ca1\u6709\u586b\u5199\u6cdb\u578b\u53c2\u6570");
            }
            actualType = ((ParameterizedType) actualType).getActualTypeArguments()[0];
        }
        return actualType;
    }


    /**
     * 获取type的泛型参数类型
     */
    public static <T> List<Type> getSuperTypeArguments(final Class<T> type) {
        // This stays null, not empty, when the superclass is not generic, so callers must check
        // for null.
        List<Type> typeList = null;
        Type genType = type.getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            typeList = new ArrayList<>();
            // The list is flattened one level only, with each argument followed by its own
            // arguments. Base<Map<String, List<Integer>>> gives [Map<String, List<Integer>>,
            // String, List<Integer>], and Integer is not added.
            for (Type actualType : ((ParameterizedType) genType).getActualTypeArguments()) {
                typeList.add(actualType);
                if (actualType instanceof ParameterizedType) {
                    Collections.addAll(typeList, ((ParameterizedType) actualType).getActualTypeArguments());
                }
            }
        }
        return typeList;
    }

    /**
     * Returns the first type argument of the generic superclass,
     * e.g. for a class extending Base&lt;String&gt; it returns java.lang.String.
     */
    public static <T> Type getSuperGenericType(Class<T> type) {
        // The result goes through getTypeAt, so a parameterized argument comes back as its raw
        // type: Base<List<String>> gives List.class. A superclass that is not generic makes the
        // cast throw ClassCastException.
        Type superType = type.getGenericSuperclass();
        return getTypeAt((ParameterizedType) superType, 0);
    }


    /**
     * A type variable resolves through its first bound at index 0, so T extends Number gives
     * Number.class and an unbounded T gives Object.class. Any other Type must already be a Class,
     * or the cast throws.
     */
    public static Class getRawClass(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return getRawClassAt((ParameterizedType) type, index);
        } else if (type instanceof TypeVariable) {
            return getRawClass(((TypeVariable<?>) type).getBounds()[0], 0);
        } else {
            return (Class) type;
        }
    }

    public static Class getRawClassAt(ParameterizedType type, int index) {
        Type valueType = type.getActualTypeArguments()[index];
        if (valueType instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) valueType).getRawType();
        } else if (valueType instanceof GenericArrayType) {
            return rawArrayClass((GenericArrayType) valueType);
        } else if (valueType instanceof TypeVariable) {
            return getRawClass(((TypeVariable<?>) valueType).getBounds()[0], 0);
        } else {
            return (Class) valueType;
        }
    }

    /**
     * The method recurses once per dimension, so T[][] with T extends Number gives
     * Number[][].class. The zero-length array is created only to obtain its Class.
     */
    private static Class rawArrayClass(GenericArrayType arrayType) {
        Type component = arrayType.getGenericComponentType();
        Class componentClass;
        if (component instanceof ParameterizedType) {
            componentClass = (Class) ((ParameterizedType) component).getRawType();
        } else if (component instanceof GenericArrayType) {
            componentClass = rawArrayClass((GenericArrayType) component);
        } else if (component instanceof TypeVariable) {
            componentClass = getRawClass(((TypeVariable<?>) component).getBounds()[0], 0);
        } else {
            componentClass = (Class) component;
        }
        return Array.newInstance(componentClass, 0).getClass();
    }

    public static Type getType(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return getTypeAt((ParameterizedType) type, index);
        } else if (type instanceof TypeVariable) {
            return getType(((TypeVariable<?>) type).getBounds()[0], 0);
        } else {
            return type;
        }
    }

    /**
     * Unlike getRawClassAt, a generic array argument yields its component type rather than an
     * array class, so List<String>[] gives List<String>. A type variable argument yields the raw
     * class of its first bound.
     */
    public static Type getTypeAt(ParameterizedType type, int index) {
        Type valueType = type.getActualTypeArguments()[index];
        if (valueType instanceof ParameterizedType) {
            valueType =  ((ParameterizedType) valueType).getRawType();
        } else if (valueType instanceof  GenericArrayType) {
            valueType =  ((GenericArrayType) valueType).getGenericComponentType();
        } else if (valueType instanceof TypeVariable) {
            valueType =  getRawClass(((TypeVariable<?>) valueType).getBounds()[0], 0);
        }
        return valueType;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            return false;
        }

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as unavailable.
        return null != netInfo && netInfo.isAvailable();
    }

    /**
     * The reference is returned so it can be checked and assigned in one expression. A null
     * reference throws NullPointerException carrying errorMessage.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }

    /**
     * Only IOException is swallowed; runtime exceptions thrown by close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                close(closeable);
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) throws IOException {
        if (null != closeable) {
            closeable.close();
        }
    }

}
