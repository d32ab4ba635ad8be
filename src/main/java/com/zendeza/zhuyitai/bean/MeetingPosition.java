/*
 * Holds a head status and a body with a page size, a forum picture and a list of ongoing topics.
 * Each topic nests its forum and topic identifiers and a list of guests, each with an id, type,
 * name and post. There is no logic here: every field is public and starts as null or 0.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingPosition {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }


   public static class BodyBean {

      public int pageSize;
      public String forumPic;
      public List<OngoingTopicBean> ongoingTopic;

      public static class OngoingTopicBean {

         public String forumId;
         public String forumPlace;
         public String forumName;
         public String topicId;
         public String topicName;
         /**
          * A nested list that stays null when never set, so check for null before iterating it.
          */
         public List<GuestListBean> guestList;

         public static class GuestListBean {

            public String guestId;
            public String guestType;
            public String guestName;
            public String post;
         }
      }
   }
}
