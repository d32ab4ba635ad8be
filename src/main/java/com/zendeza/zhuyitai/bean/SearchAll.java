/*
 * Holds a combined search result. The top level has num, rows, newsNum and page counts, a head,
 * and five lists for activities, suppliers, experts, news and houses. All five lists share
 * DataEntity.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SearchAll {

    public int num;
    public int rows;
    public int newsNum;
    public int page;
    public HeadEntity head;
    public List<DataEntity> activeList;
    public List<DataEntity> supplierList;
    public List<DataEntity> expertList;
    public List<DataEntity> newsList;
    public List<DataEntity> houseList;

    /**
     * One shared item shape for every result list. data_type holds the value that tells the kinds
     * apart, and work_post is only one of its fields.
     */
    public static class DataEntity {

        public String abstracts;
        public String data_type;
        public String id;
        public String pic_url;
        public String title;
        public String work_post;
    }

    public static class HeadEntity {

        public boolean success;
        public int code;
        public String msg;
    }
}
