/*
 * Base callback for request keys. onKeys fans out to two empty hooks, so a subclass may override
 * any of the three, while onError must always be implemented.
 */
package listener;

import com.zhouyou.http.exception.ApiException;

/**
 * The request keys, once fetched or taken from the cache. Implementers override onKeys or one of
 * its other names, onKeysFetched and onKey.
 */
public abstract class KeyCallback {
    /**
     * Calls onKeysFetched before onKey. An override of onKeys that skips super reaches neither
     * hook.
     */
    public void onKeys(String key, String randomKey, String simpleKey) {
        onKeysFetched(key, randomKey, simpleKey);
        onKey(key, randomKey, simpleKey);
    }

    public void onKeysFetched(String key, String randomKey, String simpleKey) {
    }

    public void onKey(String key, String randomKey, String simpleKey) {
    }

    public abstract void onError(ApiException e);
}
