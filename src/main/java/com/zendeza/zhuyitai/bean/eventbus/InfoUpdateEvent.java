/*
 * Carries an info id with like, proLike and comment counts, optionally tagged with which list they
 * belong to.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class InfoUpdateEvent {

    public String infoId;
    public int likeNumber;
    public int proLikeNumber;//素材专有的
    public int commentsNumber;

    public String whichList;

    /**
     * Leaves whichList at its default null; use the five-argument constructor below to set it.
     */
    public InfoUpdateEvent(String infoId, int likeNumber, int proLikeNumber, int commentsNumber) {
        this.infoId = infoId;
        this.likeNumber = likeNumber;
        this.proLikeNumber = proLikeNumber;
        this.commentsNumber = commentsNumber;
    }

    public InfoUpdateEvent(String infoId, int likeNumber, int proLikeNumber, int commentsNumber, String whichList) {
        this.infoId = infoId;
        this.likeNumber = likeNumber;
        this.proLikeNumber = proLikeNumber;
        this.commentsNumber = commentsNumber;
        this.whichList = whichList;
    }

}
