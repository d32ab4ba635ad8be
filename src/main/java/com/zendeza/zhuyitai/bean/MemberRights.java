/*
 * Holds a head status and a body of membership rights, all held as strings, including the counts,
 * prices and flags.
 */
package com.zendeza.zhuyitai.bean;

public class MemberRights {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      public String nick_name;
      public String user_pic;
      public String customer_code_url;
      public String customer_service_phone;
      public String customer_service_name;
      public String full_price;//原价
      public String member_price;//会员价格
      public String chcc_rights;//粮仓权益
      /**
       * This count, like together_day and order_count, is a string, so numeric use needs parsing
       * and a guard against null or non-numeric text.
       */
      public String transfer_count;
      public String together_day;
      public String order_count;
      public String xet_invite_url;
      public String hotline;
      /**
       * Because this is a String flag, compare it with equals rather than ==.
       */
      public String active_id;//用来判断是不是免费会员,1收费,0免费
      public String active_name;//智库免费会员通道,或者活动名称
      public String effectiveEndDate;
      public String book_select_status;//判断选书周期
   }
}
