package com.zendeza.zhuyitai.listener;

public interface StatusSelectListener {
    void onStatusSelected(String status);
}
