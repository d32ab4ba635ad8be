/*
 * Has the same four fields and constructor order as UpdateCurrentPageData, so only the class tells
 * the two apart.
 */
package com.zendeza.zhuyitai.bean.eventbus;

/**
 * 更新缓存中的旧数据
 */

public class UpdatePrePageData {

    public boolean isAttention;
    public int position;
    public String flag;
    public String userOrTopicID;

    public UpdatePrePageData(boolean isAttention, int position, String flag, String userOrTopicID) {
        this.isAttention = isAttention;
        this.position = position;
        this.flag = flag;
        this.userOrTopicID = userOrTopicID;
    }
}
