/*
 * Models a page of design cards. The body carries paging values and info_list, a list of cards
 * that can each be written to and rebuilt from an Android Parcel. A card parcels its own strings
 * and ints, then nests its tag and designer lists through typed-list calls, so one write captures
 * the whole card with its children. Each of the three parcelable types pairs writeToParcel with a
 * Parcel constructor that must read exactly what was written, in the same order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DesignToolCard {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        /**
         * have_more : 0
         * page_size : 1
         */

        public int have_more;
        public int page_size;
        public List<InfoListBean> info_list;

        /**
         * One card. Its fields are declared in a different order from the one used when parceling,
         * so the parceling methods, not the declarations, define the order in the Parcel.
         */
        public static class InfoListBean implements Parcelable {

            public String info_id;
            public String classify_id_l1_name;
            public String adapt_pic;
            public String classify_id_l1_value;
            public String classify_id_l3_value;
            public String classify_id_l2_name;
            public String info_title;
            /**
             * imgCount, user_like_num, expert_like_num and is_4X3 are ints. Even is_4X3 is an int
             * rather than a boolean, and it travels through writeInt/readInt.
             */
            public int imgCount;
            public int user_like_num;
            public int expert_like_num;
            public String designerUnit;
            public String classify_id_l3_name;
            public String info_url;
            public String share_url;
            public String images_small;
            public String info_abstract;
            public String classify_id_l2_value;
            public int is_4X3;
            public String collect_id;
            public List<TagsBean> tags;
            public List<DesignerBean> designer;

            /**
             * A tag pair of name and id, both strings, parceled name first. DesignToolClassTag
             * declares the same shape, but the two are separate types and cannot be assigned to
             * each other.
             */
            public static class TagsBean implements Parcelable {
                /**
                 * tag_name : 家具
                 * tag_id : 11
                 */

                public String tag_name;
                public String tag_id;

                public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
                    @Override
                    public TagsBean createFromParcel(Parcel in) {
                        return new TagsBean(in);
                    }

                    @Override
                    public TagsBean[] newArray(int size) {
                        return new TagsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(this.tag_name);
                    parcel.writeString(this.tag_id);
                }

                /**
                 * No-argument constructor for building a tag in code.
                 */
                public TagsBean() {

                }

                protected TagsBean(Parcel in) {
                    this.tag_name = in.readString();
                    this.tag_id = in.readString();
                }
            }

            /**
             * A designer reference with three strings, parceled in the order user_id,
             * designer_name, add_id.
             */
            public static class DesignerBean implements Parcelable {

                public String user_id;
                public String designer_name;
                public String add_id;

                public static final Creator<DesignerBean> CREATOR = new Creator<DesignerBean>() {
                    @Override
                    public DesignerBean createFromParcel(Parcel in) {
                        return new DesignerBean(in);
                    }

                    @Override
                    public DesignerBean[] newArray(int size) {
                        return new DesignerBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public DesignerBean() {
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(this.user_id);
                    parcel.writeString(this.designer_name);
                    parcel.writeString(this.add_id);
                }

                /**
                 * Reads the three strings in writeToParcel order.
                 */
                protected DesignerBean(Parcel in) {
                    user_id = in.readString();
                    designer_name = in.readString();
                    add_id = in.readString();
                }
            }

            public InfoListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.adapt_pic);
                dest.writeString(this.info_id);
                dest.writeString(this.info_title);
                dest.writeString(this.collect_id);
                dest.writeString(this.images_small);
                dest.writeInt(this.imgCount);
                dest.writeInt(this.is_4X3);
                dest.writeString(this.info_url);
                dest.writeString(this.share_url);
                dest.writeString(this.info_abstract);
                dest.writeInt(this.user_like_num);
                dest.writeInt(this.expert_like_num);
                dest.writeString(this.classify_id_l1_name);
                dest.writeString(this.classify_id_l1_value);
                dest.writeString(this.classify_id_l2_name);
                dest.writeString(this.classify_id_l2_value);
                dest.writeString(this.classify_id_l3_value);
                dest.writeString(this.classify_id_l3_name);
                // writeTypedList writes the list size and then each tag's own writeToParcel
                // output, without class names. A null list is written as size -1.
                dest.writeTypedList(this.tags);
                dest.writeString(this.designerUnit);
                dest.writeTypedList(this.designer);
            }

            /**
             * Reads in the exact writeToParcel order. For example, if classify_id_l3_name were
             * read before classify_id_l3_value, the two strings would swap.
             */
            protected InfoListBean(Parcel in) {
                this.adapt_pic = in.readString();
                this.info_id = in.readString();
                this.info_title = in.readString();
                this.collect_id = in.readString();
                this.images_small = in.readString();
                this.imgCount = in.readInt();
                this.is_4X3 = in.readInt();
                this.info_url = in.readString();
                this.share_url = in.readString();
                this.info_abstract = in.readString();
                this.user_like_num = in.readInt();
                this.expert_like_num = in.readInt();
                this.classify_id_l1_name = in.readString();
                this.classify_id_l1_value = in.readString();
                this.classify_id_l2_name = in.readString();
                this.classify_id_l2_value = in.readString();
                this.classify_id_l3_value = in.readString();
                this.classify_id_l3_name = in.readString();
                // createTypedArrayList rebuilds the list with TagsBean.CREATOR and returns null
                // when the written size was -1, so a null tags list is still null after the round
                // trip.
                this.tags = in.createTypedArrayList(TagsBean.CREATOR);
                this.designerUnit = in.readString();
                // Works the same way for designer, which is read after designerUnit because it was
                // written after it.
                this.designer = in.createTypedArrayList(DesignerBean.CREATOR);
            }

            /**
             * This is a static field, so its place after the constructor does not matter; the
             * framework looks it up by the name CREATOR.
             */
            public static final Creator<InfoListBean> CREATOR = new Creator<InfoListBean>() {
                @Override
                public InfoListBean createFromParcel(Parcel source) {
                    return new InfoListBean(source);
                }

                @Override
                public InfoListBean[] newArray(int size) {
                    return new InfoListBean[size];
                }
            };
        }
    }
}
