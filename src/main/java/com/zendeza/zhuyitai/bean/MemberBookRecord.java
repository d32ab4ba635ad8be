/*
 * Holds a head status and a body that is a list, not an object. Each entry gives a selection date,
 * an address, a status string and the books with their counts.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MemberBookRecord {

   public HeadBean head;
   public List<BodyBean> body;

   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      public String bookSelectDate;
      public String address;
      public String bookSelectStatus;
      public List<MemberBookBean> memberBook;

      public static class MemberBookBean {
         public String bookName;
         /**
          * bookNum is an int, so a count that is absent reads as 0.
          */
         public int bookNum;
      }
   }

}
