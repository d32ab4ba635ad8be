/*
 * Holds a head status and a body with an order id, a price string and a helper QR URL.
 */
package com.zendeza.zhuyitai.bean;

public class MemberSuccess {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {

      public String orderId;
      public String price;
      public String helperQrUrl;

   }

}
