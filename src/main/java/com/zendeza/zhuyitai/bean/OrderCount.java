/*
 * Holds a head status and a body of six int counts. Each reads as 0 when never set, so a missing
 * count looks the same as a real zero.
 */
package com.zendeza.zhuyitai.bean;

public class OrderCount {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int order_in;
      public int order_paid;
      public int order_all;
      public int phone;
      public int active_num;
      public int other_num;

   }

}
