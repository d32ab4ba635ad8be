package chihane.jdaddressselector;

import java.util.List;

/** Replacement of JDAddressSelector's DataProvider: asked for the areas of a level under the chosen parent, answers through the receiver (null ends the choice). */
public interface DataProvider {
    void provideData(int level, String parentId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<? extends ISelectAble> areas);
    }
}
