// Stand-in for Glide's Transition (com.bumptech.glide.request.transition.Transition), renamed into transition.ResourceTransition.
package transition;

/**
 * Glide's Transition declares a transition method; this stub declares nothing.
 */
public interface ResourceTransition<R> {
}
