/*
 * Pairs a column name with its activity list and its advert list.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

//包装类
public class ActiveChannelList {
    /**
     * column_name : 热门活动
     */
    public String column_name;
    public List<ActiveChannelReceive.BodyBean.ActiveBean> activeList;
    public List<ActiveChannelReceive.BodyBean.AdvertBean> advertList;

    public ActiveChannelList() {
    }

    /**
     * Stores the given list references directly without copying them, so later changes to those
     * lists show through this object. The empty constructor leaves all three fields null.
     */
    public ActiveChannelList(String column_name, List<ActiveChannelReceive.BodyBean.ActiveBean> activeList, List<ActiveChannelReceive.BodyBean.AdvertBean> advertList) {
        this.column_name = column_name;
        this.activeList = activeList;
        this.advertList = advertList;
    }
}
