/*
 * Holds a paged list result: a head with a success flag, message and code, and a body with paging
 * counts and a list of entries, each with an id, classify name, URL, title and type.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingHelp {

   public HeadBean head;
   public BodyBean body;

   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      /**
       * The paging counts are primitive ints, so any that are never set read as 0 rather than
       * null.
       */
      public int records;
      public int page_num;
      public int page_size;
      public int total;
      public List<ChccInfosBean> chcc_infos;

      public static class ChccInfosBean {
         public String infoId;
         public String classifyName;
         public String infoUrl;
         public String title;
         public String newsType;
      }
   }
}
