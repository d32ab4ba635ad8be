package chihane.jdaddressselector;

/** Replacement of JDAddressSelector's ISelectAble: one selectable area. */
public interface ISelectAble {
    String getName();

    String getId();

    Object getArg();
}
