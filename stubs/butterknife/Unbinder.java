// Stand-in for ButterKnife's Unbinder (unbind has a no-op default: one generated binding in the app lacks it).
package butterknife;

public interface Unbinder {
    default void unbind() {
    }

    Unbinder EMPTY = new Unbinder() {
    };
}
