package chihane.jdaddressselector;

import java.util.ArrayList;

/** Replacement of JDAddressSelector's OnAddressSelectedListener: told the chosen area of each level, top level first. */
public interface f_2 {
    void a(ArrayList<d_2> selected);
}
