/*
 * Models a response that lists several conferees. It reuses the parcelable, sortable record from
 * CommonConferee, so the list can be sorted by pinYin or passed through a Parcel.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ConfereesList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        public List<CommonConferee.BodyBean.CommonConfereeInfoBean> commonConferees;
    }
}
