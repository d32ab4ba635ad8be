package chihane.jdaddressselector;

import java.util.ArrayList;

/** Replacement of JDAddressSelector's SelectedListener: told the chosen area of each level, top level first. */
public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selected);
}
