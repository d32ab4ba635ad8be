/*
 * Holds a head status and a body with a page size and a list of messages. Each message has a
 * dictionary name, content, template code, business id, type and creation time.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class Message {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int page_size;
      public List<MsgListEntity> msg_list;

      public static class MsgListEntity {

         public String dict_name;
         public String msg_content;
         public String tmp_code;
         public String busi_id;
         /**
          * create_date is a long here but a String in MessageAllList's entries, so the two cannot
          * share formatting code unchanged.
          */
         public long create_date;
         public String msg_type;

      }

   }

}
