/*
 * Holds a head status and a paged body listing online question entries. Each entry has a title,
 * picture flag, expert details, times, location and counts. Every field is a String, including the
 * paging numbers.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class OnlineExpertList {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {

      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      /**
       * These paging values are strings here while other beans use int, so code reading them must
       * parse them and handle null.
       */
      public String total;
      public String page_size;
      public String page_num;
      public String records;

      public List<OnlineAsksBean> online_asks;

      public static class OnlineAsksBean {
         public String info_title;//标题
         public String def_pic_flag;//1是配图 0不是
         public String expert_pic;//专家头像
         public String publish_time;
         public String content_id;//id
         public String expert_name;
         public String expert_id;
         public String location;
         public String short_title;
         public String start_time;
         public String end_time;
         public String browse_num;//浏览量
         public String like_info_num;//点赞量
      }
   }
}
