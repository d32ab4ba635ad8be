/*
 * Carries an attention flag, an int position, a flag string and a user-or-topic id, all copied in
 * by the constructor; it has the same fields as UpdatePrePageData.
 */
package com.zendeza.zhuyitai.bean.eventbus;

/**
 * 更新最新数据
 */

public class UpdateCurrentPageData {

    public boolean isAttention;
    public int position;
    public String flag;
    public String userOrTopicID;

    public UpdateCurrentPageData(boolean isAttention, int position, String flag, String userOrTopicID) {
        this.isAttention = isAttention;
        this.position = position;
        this.flag = flag;
        this.userOrTopicID = userOrTopicID;
    }
}
