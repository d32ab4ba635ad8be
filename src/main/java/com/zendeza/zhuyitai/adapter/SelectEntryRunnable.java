/*
 * When run, copies the listener's row entity into its adapter's selectedEntity, after being posted
 * to the row view.
 */
package com.zendeza.zhuyitai.adapter;

class SelectEntryRunnable implements Runnable {

    final CheckedChangeListener listener;

    SelectEntryRunnable(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.selectedEntity = listener.entity;
    }
}
