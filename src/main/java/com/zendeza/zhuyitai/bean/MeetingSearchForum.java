/*
 * Holds a head status and a body with a page size and a result list. The list elements reuse
 * MeetingSchedule's row type, so forum search rows and schedule rows share one shape.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MeetingSearchForum {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int pageSize;
      public List<MeetingSchedule.BodyEntity.RowsEntity> resultList;

   }

}
