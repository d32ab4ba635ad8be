/*
 * Holds a head status and a paged body whose rows each describe one forum session: its ids, plate
 * and topic names, date, start and end times, place and an int status.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingSchedule {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int pageSize;
      public int pageNum;
      public int total;
      public int records;
      public List<RowsEntity> rows;

      /**
       * This row type is also the element type of MeetingSearchForum's resultList, so any edit
       * here changes that result's shape as well.
       */
      public static class RowsEntity {

         public String forumId;
         public String forumPlateId;
         public int forumStatus;
         public String topicName;
         public String forumPlateName;
         public String forumName;
         public String forumDate;
         /**
          * calendarDay is a long, while forumDate and the times are strings, so numeric date
          * comparison can only use this field.
          */
         public long calendarDay;
         public String forumStartTime;
         public String forumEndTime;
         public String forumPlace;

      }

   }

}
