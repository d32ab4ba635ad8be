/*
 * Holds a service detail result. The body has a collect_id, the wisdom item, an expert count, and
 * lists of experts, infos and tags. The body and all four of its nested kinds implement
 * Parcelable, so a whole detail can be put into an Intent and rebuilt. The body writes its fields
 * in a fixed order, each nested bean writes its own fields the same way, and each CREATOR rebuilds
 * it by reading the same sequence back. ExpertsEntity and TagsEntity are also used directly by
 * ServiceList and ServiceOtherRecommand.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetail {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity implements Parcelable {

        public String collect_id;
        public WisdomEntity wisdom;
        public int expert_num;
        public List<ExpertsEntity> experts;
        public List<InfoEntity> infos;
        /**
         * tags is declared as ArrayList rather than List, which matches what createTypedArrayList
         * returns in the parcel constructor.
         */
        public ArrayList<TagsEntity> tags;

        /**
         * Having a no-argument constructor lets code build an empty body and fill it, apart from
         * the parcel path.
         */
        public BodyEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(collect_id);
            // writeParcelable stores WisdomEntity's class name before its fields, so the reader
            // can look it up with a class loader. A null wisdom is written as a null marker.
            parcel.writeParcelable(wisdom, i);
            parcel.writeInt(expert_num);
            // experts and tags are written with writeTypedList, which stores no class names, so
            // the reader must supply each element's CREATOR.
            parcel.writeTypedList(experts);
            // infos uses writeList instead. Each element is written as a tagged generic value, so
            // the matching read is readList into a list, not createTypedArrayList. Changing one
            // side without the other would misread every field after it.
            parcel.writeList(infos);
            parcel.writeTypedList(tags);
        }

        /**
         * One info entry in the detail: its view and like counts, its title and publish_time as a
         * long, ids, a picture and a url.
         */
        public static class InfoEntity implements Parcelable{

            public int browse_num;
            public int like_num;
            public String info_title;
            public long publish_time;
            public String info_id;
            public String type_id;
            public String info_pic;
            public String info_url;

            public InfoEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Fixed order of int, int, string, long, then four strings. The protected
                // constructor reads the same sequence. A mismatch of types, such as reading an int
                // where a long was written, would shift every later field.
                parcel.writeInt(browse_num);
                parcel.writeInt(like_num);
                parcel.writeString(info_title);
                parcel.writeLong(publish_time);
                parcel.writeString(info_id);
                parcel.writeString(type_id);
                parcel.writeString(info_pic);
                parcel.writeString(info_url);
            }

            protected InfoEntity(Parcel in) {
                browse_num = in.readInt();
                like_num = in.readInt();
                info_title = in.readString();
                publish_time = in.readLong();
                info_id = in.readString();
                type_id = in.readString();
                info_pic = in.readString();
                info_url = in.readString();
            }

            public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
                @Override
                public InfoEntity createFromParcel(Parcel in) {
                    return new InfoEntity(in);
                }

                @Override
                public InfoEntity[] newArray(int size) {
                    return new InfoEntity[size];
                }
            };
        }

        /**
         * One expert in the detail. The same class is reused for the expert lists in ServiceList
         * and ServiceOtherRecommand, so a change to its parcel order affects all three.
         */
        public static class ExpertsEntity implements Parcelable {

            public String work_unit;
            public String expert_profile_info;
            public String post;
            public String expert_name;
            public String industry;
            public String expert_pic;
            public String expert_id;
            public String collect_id;
            public String sketch;

            public ExpertsEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Nine strings are written from work_unit to sketch. The constructor below reads
                // them back in exactly this order.
                parcel.writeString(work_unit);
                parcel.writeString(expert_profile_info);
                parcel.writeString(post);
                parcel.writeString(expert_name);
                parcel.writeString(industry);
                parcel.writeString(expert_pic);
                parcel.writeString(expert_id);
                parcel.writeString(collect_id);
                parcel.writeString(sketch);
            }

            protected ExpertsEntity(Parcel in) {
                work_unit = in.readString();
                expert_profile_info = in.readString();
                post = in.readString();
                expert_name = in.readString();
                industry = in.readString();
                expert_pic = in.readString();
                expert_id = in.readString();
                collect_id = in.readString();
                sketch = in.readString();
            }

            public static final Creator<ExpertsEntity> CREATOR = new Creator<ExpertsEntity>() {
                @Override
                public ExpertsEntity createFromParcel(Parcel in) {
                    return new ExpertsEntity(in);
                }

                @Override
                public ExpertsEntity[] newArray(int size) {
                    return new ExpertsEntity[size];
                }
            };
        }

        /**
         * The central service item: its id, category, texts, share url, picture and price. Both
         * wisdom_price_type and wisdom_price are kept as strings.
         */
        public static class WisdomEntity implements Parcelable{
            public String wisdom_id;
            public String category_name;
            public String wisdom_sketch;
            public String category_id;
            public String remark;
            public String wisdom_info_share_url;
            public String wisdom_name;
            public String wisdom_pic;
            public String wisdom_sketch_info;
            public String wisdom_price_type;
            public String wisdom_price;

            public WisdomEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Eleven strings are written from wisdom_id to wisdom_price. The constructor must
                // read them in the same order, since a parcel holds no field names.
                parcel.writeString(wisdom_id);
                parcel.writeString(category_name);
                parcel.writeString(wisdom_sketch);
                parcel.writeString(category_id);
                parcel.writeString(remark);
                parcel.writeString(wisdom_info_share_url);
                parcel.writeString(wisdom_name);
                parcel.writeString(wisdom_pic);
                parcel.writeString(wisdom_sketch_info);
                parcel.writeString(wisdom_price_type);
                parcel.writeString(wisdom_price);
            }

            protected WisdomEntity(Parcel in) {
                wisdom_id = in.readString();
                category_name = in.readString();
                wisdom_sketch = in.readString();
                category_id = in.readString();
                remark = in.readString();
                wisdom_info_share_url = in.readString();
                wisdom_name = in.readString();
                wisdom_pic = in.readString();
                wisdom_sketch_info = in.readString();
                wisdom_price_type = in.readString();
                wisdom_price = in.readString();
            }

            public static final Creator<WisdomEntity> CREATOR = new Creator<WisdomEntity>() {
                @Override
                public WisdomEntity createFromParcel(Parcel in) {
                    return new WisdomEntity(in);
                }

                @Override
                public WisdomEntity[] newArray(int size) {
                    return new WisdomEntity[size];
                }
            };
        }

        /**
         * A tag pair that is written name first and then id. This is the reverse of
         * Search.BodyBean, which writes the id first.
         */
        public static class TagsEntity implements Parcelable{
            public String tag_name;
            public String tag_id;

            public TagsEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(tag_name);
                parcel.writeString(tag_id);
            }

            /**
             * Reads tag_name before tag_id, matching writeToParcel above.
             */
            protected TagsEntity(Parcel in) {
                tag_name = in.readString();
                tag_id = in.readString();
            }

            public static final Creator<TagsEntity> CREATOR = new Creator<TagsEntity>() {
                @Override
                public TagsEntity createFromParcel(Parcel in) {
                    return new TagsEntity(in);
                }

                @Override
                public TagsEntity[] newArray(int size) {
                    return new TagsEntity[size];
                }
            };
        }

        /**
         * Reads in the order writeToParcel writes: collect_id, wisdom, expert_num, experts, infos
         * and tags.
         */
        protected BodyEntity(Parcel in) {
            collect_id = in.readString();
            wisdom = in.readParcelable(WisdomEntity.class.getClassLoader());
            expert_num = in.readInt();
            experts = in.createTypedArrayList(ExpertsEntity.CREATOR);
            // readList appends into a list it is given, so a fresh ArrayList is made first. This
            // means infos is never null after unparceling, even though experts and tags can come
            // back null.
            infos = new ArrayList<InfoEntity>();
            // The loader is used to find the Parcelable class recorded for each info element.
            in.readList(infos, InfoEntity.class.getClassLoader());
            tags = in.createTypedArrayList(TagsEntity.CREATOR);
        }

        /**
         * Intents and Bundles use this CREATOR to rebuild a whole detail body, nested lists
         * included.
         */
        public static final Creator<BodyEntity> CREATOR = new Creator<BodyEntity>() {
            @Override
            public BodyEntity createFromParcel(Parcel in) {
                return new BodyEntity(in);
            }

            @Override
            public BodyEntity[] newArray(int size) {
                return new BodyEntity[size];
            }
        };
    }
}
