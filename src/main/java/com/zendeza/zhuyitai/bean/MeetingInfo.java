/*
 * Holds a meeting result: a head status, and a body with an ad entry, a current date, a date list
 * and a list of forum plates. The plate entry implements Parcelable so it can be flattened into an
 * Android Parcel. Its writer and its reading constructor must keep the same field order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeetingInfo {

   public HeadEntity head;
   public BodyEntity body;

   public static class HeadEntity {

      public boolean success;
      public String msg;
      public int code;
   }

   public static class BodyEntity {

      /**
       * Typed by a nested class of Construct, so the shape of this field changes whenever that
       * class changes.
       */
      public Construct.BodyBean.AdsBean ad;
      public String currentDate;
      public List<String> dateList;
      /**
       * Declared as ArrayList rather than List, which is the concrete type that Android's
       * parcelable-array-list methods accept.
       */
      public ArrayList<ForumPlateListEntity> forumPlateList;

      public static class ForumPlateListEntity implements Parcelable {

         public String plateId;
         public String plateName;

         public ForumPlateListEntity() {

         }

         @Override
         public int describeContents() {
            // 0 declares that the flattened plate holds no file descriptors.
            return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
            // plateId is written first, then plateName, and the Parcel constructor reads them back
            // in exactly this order. Swapping the lines here without swapping them there would
            // cross the two values.
            dest.writeString(this.plateId);
            dest.writeString(this.plateName);
         }

         protected ForumPlateListEntity(Parcel in) {
            this.plateId = in.readString();
            this.plateName = in.readString();
         }

         public static final Creator<ForumPlateListEntity> CREATOR = new Creator<ForumPlateListEntity>() {
            @Override
            public ForumPlateListEntity createFromParcel(Parcel source) {
               return new ForumPlateListEntity(source);
            }

            @Override
            public ForumPlateListEntity[] newArray(int size) {
               return new ForumPlateListEntity[size];
            }
         };
      }
   }
}
