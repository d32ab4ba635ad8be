/*
 * Carries one video's detail answer. The body and its two nested records are Parcelable, so the
 * whole body can be passed to another Android component: the body writes the video record and then
 * the share record, each through its own writeToParcel, then two ints and a string, and its Parcel
 * constructor reads them back in the same order. isMyCollected and isComment are ints, not
 * booleans. The head is not Parcelable and does not travel with the body.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean implements Parcelable {
        public VideoInfoBean videoInfo;
        public ShareInfoBean shareInfo;
        public int isMyCollected;
        public int isComment;
        public String reportCommentUrl;

        /**
         * Android looks up this public static final CREATOR by name when unparceling a BodyBean;
         * createFromParcel hands off to the Parcel constructor.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this one is
         * written out to let a BodyBean still be built without a Parcel.
         */
        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            // readParcelable needs the nested type's class loader to find its CREATOR; a null
            // written by writeParcelable reads back as null, so a missing videoInfo or shareInfo
            // stays null after the trip.
            this.videoInfo = in.readParcelable(VideoInfoBean.class.getClassLoader());
            this.shareInfo = in.readParcelable(ShareInfoBean.class.getClassLoader());
            // These reads must keep the order and types of the writes in writeToParcel, because
            // the Parcel holds no field names and a mismatch shifts every later value.
            this.isMyCollected = in.readInt();
            this.isComment = in.readInt();
            this.reportCommentUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.videoInfo, flags);
            dest.writeParcelable(this.shareInfo, flags);
            dest.writeInt(this.isMyCollected);
            dest.writeInt(this.isComment);
            dest.writeString(this.reportCommentUrl);
        }

        /**
         * 0 means the contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public static class VideoInfoBean implements Parcelable {
            public String vodVideoId;
            public String vodVideoPlayAuth;
            public String columnId;
            public String title;
            public String summary;
            public int pvNum;
            public int likeNum;
            public int collectNum;
            public int commentNum;

            public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
                @Override
                public VideoInfoBean createFromParcel(Parcel in) {
                    return new VideoInfoBean(in);
                }

                @Override
                public VideoInfoBean[] newArray(int size) {
                    return new VideoInfoBean[size];
                }
            };

            public VideoInfoBean() {
            }

            /**
             * Reads five strings and then four ints, matching writeToParcel one for one; a new
             * field must go into both methods at the same position.
             */
            protected VideoInfoBean(Parcel in) {
                this.vodVideoId = in.readString();
                this.vodVideoPlayAuth = in.readString();
                this.columnId = in.readString();
                this.title = in.readString();
                this.summary = in.readString();
                // If likeNum were read before pvNum, a video written with 120 views and 5 likes
                // would come back with 5 views and 120 likes.
                this.pvNum = in.readInt();
                this.likeNum = in.readInt();
                this.collectNum = in.readInt();
                this.commentNum = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.vodVideoId);
                dest.writeString(this.vodVideoPlayAuth);
                dest.writeString(this.columnId);
                dest.writeString(this.title);
                dest.writeString(this.summary);
                dest.writeInt(this.pvNum);
                dest.writeInt(this.likeNum);
                dest.writeInt(this.collectNum);
                dest.writeInt(this.commentNum);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static class ShareInfoBean implements Parcelable {
            public String linkUrl;
            public String iconUrl;
            public String title;
            public String description;

            public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
                @Override
                public ShareInfoBean createFromParcel(Parcel in) {
                    return new ShareInfoBean(in);
                }

                @Override
                public ShareInfoBean[] newArray(int size) {
                    return new ShareInfoBean[size];
                }
            };

            public ShareInfoBean() {
            }

            /**
             * Reads four strings in the order linkUrl, iconUrl, title, description, the same order
             * writeToParcel uses.
             */
            protected ShareInfoBean(Parcel in) {
                this.linkUrl = in.readString();
                this.iconUrl = in.readString();
                this.title = in.readString();
                this.description = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.linkUrl);
                dest.writeString(this.iconUrl);
                dest.writeString(this.title);
                dest.writeString(this.description);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
