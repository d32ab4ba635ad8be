/*
 * Holds a head status and a body describing membership. The body has a member flag, member
 * details, status and date strings, contact and link URLs, a price and product name, and two
 * nested holders that each carry an int memberStatus.
 */
package com.zendeza.zhuyitai.bean;

public class MemberInfo {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      /**
       * A primitive boolean, so a missing value reads as false.
       */
      public boolean isMember;
      public UserMemberBean userMember;
      public String status;
      public String startDate;
      public String endDate;
      public String effectiveEndDate;
      public String telphone;
      public String H5Url;
      public String purchaseNotesUrl;
      public String purchaseAgreementUrl;
      public String price;
      public String produceName;
      public String memberH5Url;
      public SuperVipBean superVip;
      public ZskVipBean zskVip;

      public static class SuperVipBean {
         /**
          * An int status that reads as 0 when never set.
          */
         public int memberStatus;
      }

      public static class ZskVipBean {
         public int memberStatus;//1,是,0否
      }

      public static class UserMemberBean {

         public String memberName;
         public String post;
         public String workUnit;
         public String email;

      }

   }

}
