/*
 * Holds the top block of the activity channel page, built from types nested in
 * ActiveChannelReceive: hot activities, two single featured activities, a banner list, one news
 * item and one advert.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

/**
 * 活动频道顶部数据
 */
public class ActiveChannel {
    //    热门活动标记数据类型 1 隐藏 2 现实
    public int data_type;
    public List<ActiveChannelReceive.BodyBean.ActiveBean> hot_actives;
    public ActiveChannelReceive.BodyBean.ActiveBean first_active;
    public ActiveChannelReceive.BodyBean.ActiveBean second_active;
//    轮播数据
    public List<ActiveChannelReceive.BodyBean.AdvertBean> banner;
    //    右边持续更新
    public ActiveChannelReceive.BodyBean.NewsBean news;
    public ActiveChannelReceive.BodyBean.AdvertBean advert;



}
