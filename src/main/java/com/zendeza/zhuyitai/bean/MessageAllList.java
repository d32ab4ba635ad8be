/*
 * Holds a head status and a body with one entry per message category. The five category classes
 * add nothing to BaseMsgEntity; they are distinct types that share its seven string fields, so a
 * field added to the base appears in every category.
 */
package com.zendeza.zhuyitai.bean;

public class MessageAllList {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public ImportantMsgEntity importantMsg;
      public CommentMsgEntity commentMsg;
      public OrderMsgEntity orderMsg;
      public RemindMsgEntity remindMsg;
      public SysMsgEntity sysMsg;

      public static class ImportantMsgEntity extends BaseMsgEntity {
      }

      public static class CommentMsgEntity extends BaseMsgEntity {
      }

      public static class OrderMsgEntity extends BaseMsgEntity {
      }

      public static class RemindMsgEntity extends BaseMsgEntity {
      }

      public static class SysMsgEntity extends BaseMsgEntity {
      }

      public static class BaseMsgEntity {

         /**
          * unread_num is text, so it must be parsed before it can be used as a number.
          */
         public String unread_num;
         public String dict_name;
         public String msg_content;
         public String tmp_code;
         public String read_status;
         public String busi_id;
         public String create_date;
      }
   }
}
