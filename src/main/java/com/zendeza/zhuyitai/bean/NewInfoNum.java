/*
 * Holds a head status and a body with a single int count, which reads as 0 when never set.
 */
package com.zendeza.zhuyitai.bean;

public class NewInfoNum {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      public int news_num;
   }

}
