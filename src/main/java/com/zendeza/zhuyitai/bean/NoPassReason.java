/*
 * Holds a head status and a body carrying a single reason string for a rejection, which is null
 * when never set.
 */
package com.zendeza.zhuyitai.bean;

public class NoPassReason {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public String no_pass_reason;

   }

}
