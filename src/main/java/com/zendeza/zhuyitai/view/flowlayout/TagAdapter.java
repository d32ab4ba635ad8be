/*
 * Holds the item list and gives TagFlowLayout one view per item through getView; the count and the
 * items both come from that list.
 */
package com.zendeza.zhuyitai.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views that a TagFlowLayout shows, one per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList is backed by the array without copying it, so later changes to its
        // elements show up here.
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Called once per position by TagFlowLayout.setAdapter, with that layout as parent.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
