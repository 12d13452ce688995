/*
 * Lets any object supply the one string a picker view shows for it.
 */
package app.picker;

public interface PickerItem {

    String getPickerViewText();
}
