/*
 * Wraps one article id string, stored as passed with no null or format check.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class CancelVideoCollectEvent {
    public String articleId;

    public CancelVideoCollectEvent(String articleId) {
        this.articleId = articleId;
    }
}
