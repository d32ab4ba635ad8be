package chihane.jdaddressselector;

/** Replacement of JDAddressSelector's ISelectAble: one selectable area. */
public interface d_2 {
    String getName();

    String getId();

    Object getArg();
}
