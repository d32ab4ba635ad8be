/*
 * Holds a head status and a body with a page size and a list of topic results. Each result gives
 * the topic name, place, date, time and guest name, plus the topic and forum ids.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingSearchTopic {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int pageSize;

      public List<ResultListEntity> resultList;

      public static class ResultListEntity {

         public String topicName;
         public String forumPlace;
         public String topicDate;
         public String topicTime;
         public String guestName;
         /**
          * topicId and forumId are the only identifiers in each row; guests appear only as a
          * single name string.
          */
         public String topicId;
         public String forumId;

      }

   }

}
