/*
 * Holds a head status and a body with share info and a list of columns. Each column holds modules,
 * each module holds recommendations, and each recommendation holds comments. All four nested
 * levels implement Parcelable, so a whole column tree can be flattened into an Android Parcel and
 * rebuilt. Each writeToParcel writes its fields in a fixed order, and each protected Parcel
 * constructor reads them back in that same order. Nested lists are written with writeTypedList and
 * rebuilt through the child level's CREATOR.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OperationRoom {

   public HeadBean head;
   public BodyBean body;


   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean {
      public ShareInfo shareInfo;
      public List<ColumnsBean> columns;

      /**
       * ShareInfo is not Parcelable and only columns are flattened, so share data does not travel
       * with a parcelled column.
       */
      public static class ShareInfo {
         public String url;
         public String title;
         public String desc;
         public String pic;
      }

      public static class ColumnsBean implements Parcelable {
         public String column_id;
         public String pic_id;
         public String column_name;
         public String pic_path;
         /**
          * order_num is the only int in a column and goes through writeInt and readInt. Reading it
          * with readString would misalign every field after it.
          */
         public int order_num;
         public String pic_type;
         public List<ModulesBean> modules;

         /**
          * A public no-argument constructor for building instances directly; the Parcel
          * constructor is separate and is used only through CREATOR.
          */
         public ColumnsBean(){}

         @Override
         public int describeContents() {
            // 0 declares that the flattened column holds no file descriptors.
            return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.column_id);
            dest.writeString(this.pic_id);
            dest.writeString(this.column_name);
            dest.writeString(this.pic_path);
            dest.writeInt(this.order_num);
            dest.writeString(this.pic_type);
            // The module list is written last. writeTypedList asks each module to write itself,
            // and a null list is written as a marker that comes back as null.
            dest.writeTypedList(this.modules);
         }

         protected ColumnsBean(Parcel in) {
            this.column_id = in.readString();
            this.pic_id = in.readString();
            this.column_name = in.readString();
            this.pic_path = in.readString();
            this.order_num = in.readInt();
            this.pic_type = in.readString();
            // createTypedArrayList rebuilds each module through ModulesBean.CREATOR and returns an
            // ArrayList, so after unparceling the list is always an ArrayList, whatever type it
            // had before.
            this.modules = in.createTypedArrayList(ModulesBean.CREATOR);
         }

         /**
          * Android looks up this static field by name to rebuild columns; without it, unparceling
          * a column fails.
          */
         public static final Creator<ColumnsBean> CREATOR = new Creator<ColumnsBean>() {
            @Override
            public ColumnsBean createFromParcel(Parcel source) {
               return new ColumnsBean(source);
            }

            @Override
            public ColumnsBean[] newArray(int size) {
               // newArray only allocates the array, and its slots stay null until filled.
               return new ColumnsBean[size];
            }
         };

         public static class ModulesBean implements Parcelable {
            public String module_id;
            public String module_name;
            public String bg_image;
            public List<RecommendsBean> recommends;

            public ModulesBean(){

            }

            @Override
            public int describeContents() {
               return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
               dest.writeString(this.module_id);
               dest.writeString(this.module_name);
               dest.writeString(this.bg_image);
               // Recommendations are nested one level deeper and follow the same typed-list
               // pattern. The order here must match the reading constructor, with the list written
               // last.
               dest.writeTypedList(this.recommends);
            }

            protected ModulesBean(Parcel in) {
               this.module_id = in.readString();
               this.module_name = in.readString();
               this.bg_image = in.readString();
               this.recommends = in.createTypedArrayList(RecommendsBean.CREATOR);
            }

            public static final Creator<ModulesBean> CREATOR = new Creator<ModulesBean>() {
               @Override
               public ModulesBean createFromParcel(Parcel source) {
                  return new ModulesBean(source);
               }

               @Override
               public ModulesBean[] newArray(int size) {
                  return new ModulesBean[size];
               }
            };

            public static class RecommendsBean implements Parcelable {
               public String module_id;
               /**
                * content_type is an int and news_type is a String, so code that reads one cannot
                * assume the other is set or matches it.
                */
               public int content_type;//1文章,2专栏,3直播
               public String news_type;//1文章,2专栏,3直播
               public String content_id;
               public String link_url;
               public String pic_path;
               public String tag_id;
               public String tag_name;
               public String short_title;
               public String summary;
               public String time;
               public String work_post;
               public String address;

               public String work_unit;
               /**
                * These three start as empty strings, so an entry built in code reads "" rather
                * than null. A value set to null before parcelling comes back as null.
                */
               public String classify_id_l1_name = "";
               public String classify_id_l2_name = "";
               public String classify_id_l3_name = "";

               public List<CommentsBean> comments;

               public RecommendsBean(){

               }

               @Override
               public int describeContents() {
                  return 0;
               }

               @Override
               public void writeToParcel(Parcel dest, int flags) {
                  dest.writeString(this.module_id);
                  dest.writeInt(this.content_type);
                  dest.writeString(this.news_type);
                  dest.writeString(this.content_id);
                  dest.writeString(this.link_url);
                  dest.writeString(this.pic_path);
                  dest.writeString(this.tag_id);
                  dest.writeString(this.tag_name);
                  dest.writeString(this.short_title);
                  dest.writeString(this.summary);
                  dest.writeString(this.time);
                  dest.writeString(this.work_post);
                  dest.writeString(this.address);
                  dest.writeString(this.work_unit);
                  // The comment list sits between work_unit and the three classify names rather
                  // than at the end. The reading constructor keeps the same position, and moving
                  // it on only one side would make every later read take the wrong value.
                  dest.writeTypedList(this.comments);
                  dest.writeString(this.classify_id_l1_name);
                  dest.writeString(this.classify_id_l2_name);
                  dest.writeString(this.classify_id_l3_name);
               }

               protected RecommendsBean(Parcel in) {
                  this.module_id = in.readString();
                  // readInt here matches the writeInt used for content_type; every other scalar in
                  // this class is a string.
                  this.content_type = in.readInt();
                  this.news_type = in.readString();
                  this.content_id = in.readString();
                  this.link_url = in.readString();
                  this.pic_path = in.readString();
                  this.tag_id = in.readString();
                  this.tag_name = in.readString();
                  this.short_title = in.readString();
                  this.summary = in.readString();
                  this.time = in.readString();
                  this.work_post = in.readString();
                  this.address = in.readString();
                  this.work_unit = in.readString();
                  this.comments = in.createTypedArrayList(CommentsBean.CREATOR);
                  this.classify_id_l1_name = in.readString();
                  this.classify_id_l2_name = in.readString();
                  this.classify_id_l3_name = in.readString();
               }

               public static final Creator<RecommendsBean> CREATOR = new Creator<RecommendsBean>() {
                  @Override
                  public RecommendsBean createFromParcel(Parcel source) {
                     return new RecommendsBean(source);
                  }

                  @Override
                  public RecommendsBean[] newArray(int size) {
                     return new RecommendsBean[size];
                  }
               };

               /**
                * The innermost level has four strings and no nested list, so its write and its
                * read each step through four fields in the same order.
                */
               public static class CommentsBean implements Parcelable {

                  public String content;
                  public String user_pic;
                  public String nick_name;
                  public String create_date;

                  public CommentsBean(){

                  }

                  @Override
                  public int describeContents() {
                     return 0;
                  }

                  @Override
                  public void writeToParcel(Parcel dest, int flags) {
                     dest.writeString(this.content);
                     dest.writeString(this.user_pic);
                     dest.writeString(this.nick_name);
                     dest.writeString(this.create_date);
                  }

                  protected CommentsBean(Parcel in) {
                     this.content = in.readString();
                     this.user_pic = in.readString();
                     this.nick_name = in.readString();
                     this.create_date = in.readString();
                  }

                  /**
                   * Used by createTypedArrayList in RecommendsBean's Parcel constructor to rebuild
                   * each comment.
                   */
                  public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
                     @Override
                     public CommentsBean createFromParcel(Parcel source) {
                        return new CommentsBean(source);
                     }

                     @Override
                     public CommentsBean[] newArray(int size) {
                        return new CommentsBean[size];
                     }
                  };
               }
            }
         }
      }
   }
}
