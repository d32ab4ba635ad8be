/*
 * Holds a head status and a body with two lists. The first is a paged news list whose entries
 * carry classification ids, names and values at three levels, plus author, media, flags and
 * counters. The second is a hot-news list with a smaller subset of the same fields. Timestamps are
 * longs, counters are ints and flags are strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class OperationInfoList {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {

      /**
       * newsList is an object that wraps paging counts around its list, while hotNews is a bare
       * list with no paging.
       */
      public NewsListBean newsList;
      public List<HotNewsBean> hotNews;

      public static class NewsListBean {
         public int pageSize;
         public int pageNum;
         public int pages;
         public List<ListBean> list;

         public static class ListBean {
            public int comment_num;
            public String info_url;
            public String info_id;
            public String expert_id;
            /**
             * Dates here are long numbers, unlike the string dates used in several other beans.
             */
            public long modify_date;
            public String news_icon;
            public String phone_call;
            public String images_small;
            public String classify_id_l2_value;
            public String type_id;
            public String news_type;
            public long publish_time;
            public String classify_id_l2;
            public String info_abstract;
            public String classify_id_l1_name;
            public String classify_id_l3_name;
            public String authen_name;
            public String adapt_pic;
            public String info_title;
            public String user_pic;
            public String classify_id_l3_value;
            public String classify_id_l1;
            public String classify_id_l3;
            /**
             * is_column_top, is_expert and the allow_ flags are strings, while is_comment is an
             * int, so each needs the matching comparison.
             */
            public String is_column_top;
            public int browse_num;
            public String is_expert;
            public String classify_id_l2_name;
            public String allow_filter;//是否可以清除非医用户用户 0否1是
            public String create_user;
            public String nick_name;
            public String allow_recommend;//是否允许搜索或推荐 0否1是
            /**
             * images is an array while images_small is a single string. An absent array stays null
             * rather than empty.
             */
            public String[] images;
            public String expert_sketch;
            public int user_like_num;
            public String allow_search;//是否允许搜索或推荐 0否1是
            public String news_icon_url;
            public int total_browse_num;
            public int initial_expert_num;
            public int is_comment;
            public long create_date;
            public int like_num;
            public String classify_id_l1_value;
            public int initial_user_num;
            public int expert_like_num;
         }
      }

      /**
       * This class shares many field names with ListBean but is separate, so a field added to one
       * is not added to the other. It also has shortUrl, which ListBean lacks.
       */
      public static class HotNewsBean {
         public int comment_num;
         public String shortUrl;
         public String info_id;
         public long modify_date;
         public String news_icon;
         public String type_id;
         public String news_type;
         public long publish_time;
         public String info_abstract;
         public String info_title;
         public String classify_id_l1;
         public String classify_id_l3;
         public String classify_id_l2;
         public int total_browse_num;
         public int user_like_num;
         public int initial_expert_num;
         public String allow_filter;
         public String allow_recommend;
         public int browse_num;
         public String create_user;
         public int expert_like_num;
         public String allow_search;
         public String info_url;
         public int is_comment;
         public String images_small;
         public int initial_user_num;
         public long create_date;
         public int like_num;
      }
   }
}
