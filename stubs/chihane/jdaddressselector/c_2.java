package chihane.jdaddressselector;

import java.util.List;

/** Replacement of JDAddressSelector's AddressProvider: asked for the areas of a level under the chosen parent, answers through the receiver (null ends the choice). */
public interface c_2 {
    void a(int level, String parentId, a_2 receiver);

    interface a_2 {
        void a(List<? extends d_2> areas);
    }
}
