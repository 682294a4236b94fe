// Stand-in for Android-PickerView's wheel, which no registry serves: told the index the
// wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
