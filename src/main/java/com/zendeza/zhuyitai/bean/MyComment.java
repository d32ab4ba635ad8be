/*
 * Holds a head status and a paged body whose rows each group comments under one info item. A row
 * has a comment count, the creating user, the info id and title, and child comments, each with an
 * id, content and int audit status.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class MyComment {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;

   }

   public static class BodyEntity {

      public int page_size;
      public int records;
      public List<RowsEntity> rows;

      public static class RowsEntity {

         public int commonNum;
         public String createUser;
         /**
          * A nested list of child comments for each row; it stays null when never set.
          */
         public List<ChildNodeEntity> childNode;
         public String infoId;
         public String infoTitle;

         public static class ChildNodeEntity {

            public String commentId;
            public String commentContent;
            public int auditStatus;

         }
      }
   }
}
