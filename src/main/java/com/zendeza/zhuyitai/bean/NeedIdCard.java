/*
 * Holds a head status and a body with two string flags that decide whether the area and the ID
 * number are required.
 */
package com.zendeza.zhuyitai.bean;

public class NeedIdCard {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public String isRequiredFromArea;//是否要求填在此省份 0否1是 需要结合省份判断是否需要
      /**
       * Both flags are strings, so compare them with equals.
       */
      public String isRequiredIdCardNum;//是否要求填写身份证号 0否1是

   }

}
