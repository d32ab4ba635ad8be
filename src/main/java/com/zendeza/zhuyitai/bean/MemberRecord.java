/*
 * Holds a head status and a list body of membership records. Each record has status text and a
 * status code, creation and effective dates, and a type name, all as strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MemberRecord {

   public HeadBean head;
   public List<BodyBean> body;

   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      public String memberStatus;
      public String memberStatusCode;
      public String createDate;
      public String effectiveStartDate;
      public String effectiveEndDate;
      public String memberTypeName;
   }

}
