/*
 * Holds a head status and a body with a page size and a list of guest results. Each result has a
 * name, picture, work unit and post, the topic's name, date and time as text, and the guest's id
 * and type.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingSearchGuest {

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

         public String name;
         public String headPic;
         public String workUnit;
         public String post;
         public String topicName;
         /**
          * Date and time are separate strings here, unlike MeetingSchedule's long calendarDay.
          */
         public String topicDate;
         public String topicTime;

         public String guestId;
         public String guestType;

      }

   }

}
