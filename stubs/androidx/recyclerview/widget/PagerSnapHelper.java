// Stand-in for androidx.recyclerview (PagerSnapHelper): made by the app but never attached to a list, so it
// holds nothing.
package androidx.recyclerview.widget;

public class PagerSnapHelper {
}
