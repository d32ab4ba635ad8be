/*
 * Holds a head status and a list body of book entries. Each entry implements Parcelable:
 * writeToParcel flattens its seven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to rebuild single entries and
 * arrays of them.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberBooks {

   public HeadBean head;
   public List<BodyBean> body;

   public static class HeadBean {
      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyBean implements Parcelable {
      public String bookId;
      public String bookName;
      public String bookCover;
      public String editor;
      public String bookPrice;
      public int selectCount;
      /**
       * Starts as false. Being a primitive it is never null, and it travels through the parcel as
       * a single byte.
       */
      public boolean isPicked = false;

      public BodyBean(){

      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         // The write order is bookId, bookName, editor, bookPrice, bookCover, then selectCount and
         // isPicked. This differs from the declaration order, and the reading constructor mirrors
         // it exactly.
         dest.writeString(this.bookId);
         dest.writeString(this.bookName);
         dest.writeString(this.editor);
         dest.writeString(this.bookPrice);
         dest.writeString(this.bookCover);
         dest.writeInt(this.selectCount);
         // Stored as byte 1 for true and 0 for false; the reader turns any nonzero byte into true.
         dest.writeByte(this.isPicked ? (byte) 1 : (byte) 0);
      }

      protected BodyBean(Parcel in) {
         this.bookId = in.readString();
         this.bookName = in.readString();
         this.editor = in.readString();
         this.bookPrice = in.readString();
         this.bookCover = in.readString();
         this.selectCount = in.readInt();
         this.isPicked = in.readByte() != 0;
      }

      public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
         @Override
         public BodyBean createFromParcel(Parcel source) {
            return new BodyBean(source);
         }

         @Override
         public BodyBean[] newArray(int size) {
            return new BodyBean[size];
         }
      };
   }
}
