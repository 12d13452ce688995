package app.layout;

/**
 * A page (activity or fragment) whose content layout BaseContentLayout can set.
 */
public interface StatusHelper {
    void setContentLayout(int layoutRes);
}
