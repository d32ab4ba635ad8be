/*
 * Holds a room-plan detail result in two parts. The head carries a success flag, a code and a msg.
 * The body carries a basicInfo tree, four image entries and two flags. Only the basicInfo tree
 * implements Parcelable, so it is the only part that can be placed in a Bundle or Intent and
 * rebuilt. Each of its nested beans writes its fields in a fixed order in writeToParcel, and its
 * CREATOR rebuilds it through a constructor that reads the fields back in that same order. The
 * other body members are plain fields and have no parcel form.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomPlanDetail {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {

        public boolean isMember;
        public BasicInfoBean basicInfo;
        /**
         * houseDeviceInfo, sheBeiInfo, machInfo and descriptionInfo all share OtherBean, so each
         * is only an imgSize and url pair of strings.
         */
        public OtherBean houseDeviceInfo;
        public OtherBean sheBeiInfo;
        public OtherBean machInfo;
        /**
         * This body-level ifSale is separate from the per-item ifSale in each RecommendListBean.
         */
        public boolean ifSale;
        public OtherBean descriptionInfo;

        /**
         * This is the parcelable part of the body, so it can be handed on by itself while the rest
         * of BodyBean stays behind.
         */
        public static class BasicInfoBean implements Parcelable {
            public HouseBasicBean houseBasic;
            public String infoImg;
            public String recommendInfo;
            public String housePrice;
            public List<String> tagNameList;
            public List<RecommendListBean> recommendList;
            public List<StandardListBean> standardList;


            /**
             * Reads must follow writeToParcel exactly: houseBasic, then infoImg, recommendInfo and
             * housePrice, then the string list, then the two typed lists. Swapping any two reads
             * would shift every later value into the wrong field.
             */
            protected BasicInfoBean(Parcel in) {
                // readParcelable reads the class name that writeParcelable stored and looks it up
                // with this loader. If a null houseBasic was written, it comes back as null.
                houseBasic = in.readParcelable(HouseBasicBean.class.getClassLoader());
                infoImg = in.readString();
                recommendInfo = in.readString();
                housePrice = in.readString();
                // writeStringList writes a count of -1 for a null list, and createStringArrayList
                // turns that back into null. So tagNameList can be null after a round trip.
                tagNameList = in.createStringArrayList();
                // Each element is rebuilt by RecommendListBean.CREATOR. This only works because
                // writeTypedList stores no class names, so the reader must already know the
                // element type.
                recommendList = in.createTypedArrayList(RecommendListBean.CREATOR);
                standardList = in.createTypedArrayList(StandardListBean.CREATOR);
            }

            /**
             * Android's parcel readers, such as readParcelable and createTypedArrayList in the
             * enclosing beans, use this CREATOR to rebuild instances and arrays.
             */
            public static final Creator<BasicInfoBean> CREATOR = new Creator<BasicInfoBean>() {
                @Override
                public BasicInfoBean createFromParcel(Parcel in) {
                    return new BasicInfoBean(in);
                }

                @Override
                public BasicInfoBean[] newArray(int size) {
                    return new BasicInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(houseBasic, flags);
                dest.writeString(infoImg);
                dest.writeString(recommendInfo);
                dest.writeString(housePrice);
                dest.writeStringList(tagNameList);
                // writeTypedList writes the list size and then each element's own writeToParcel
                // output. A null list is written as size -1.
                dest.writeTypedList(recommendList);
                dest.writeTypedList(standardList);
            }

            /**
             * Holds the house's identity and classification as thirteen strings. They are written
             * and read in the same fixed order, so a new field must be added at the same position
             * in both places.
             */
            public static class HouseBasicBean implements Parcelable {

                public String classifyIdL1Name;
                public String classifyIdL2;
                public String classifyIdL2Name;
                public String classifyIdL3;
                public String classifyIdL3Name;
                public String classifyNameL1;
                public String classifyNameL2;
                public String classifyNameL3;
                public String houseId;
                public String info;
                public String name;
                public String smallImg;
                public String source;


                /**
                 * Same order as writeToParcel below: classifyIdL1Name first, source last.
                 */
                protected HouseBasicBean(Parcel in) {
                    classifyIdL1Name = in.readString();
                    classifyIdL2 = in.readString();
                    classifyIdL2Name = in.readString();
                    classifyIdL3 = in.readString();
                    classifyIdL3Name = in.readString();
                    classifyNameL1 = in.readString();
                    classifyNameL2 = in.readString();
                    classifyNameL3 = in.readString();
                    houseId = in.readString();
                    info = in.readString();
                    name = in.readString();
                    smallImg = in.readString();
                    source = in.readString();
                }

                public static final Creator<HouseBasicBean> CREATOR = new Creator<HouseBasicBean>() {
                    @Override
                    public HouseBasicBean createFromParcel(Parcel in) {
                        return new HouseBasicBean(in);
                    }

                    @Override
                    public HouseBasicBean[] newArray(int size) {
                        return new HouseBasicBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(classifyIdL1Name);
                    dest.writeString(classifyIdL2);
                    dest.writeString(classifyIdL2Name);
                    dest.writeString(classifyIdL3);
                    dest.writeString(classifyIdL3Name);
                    dest.writeString(classifyNameL1);
                    dest.writeString(classifyNameL2);
                    dest.writeString(classifyNameL3);
                    dest.writeString(houseId);
                    dest.writeString(info);
                    dest.writeString(name);
                    dest.writeString(smallImg);
                    dest.writeString(source);
                }
            }

            /**
             * One recommended house in basicInfo.recommendList. It carries its own sale flag and
             * list of tag names.
             */
            public static class RecommendListBean implements Parcelable {

                public String houseId;
                public boolean ifSale;
                public String name;
                public String smallImg;
                public String source;
                public List<String> tagNameStrList;

                protected RecommendListBean(Parcel in) {
                    houseId = in.readString();
                    // The boolean travels as a byte, and any non-zero byte reads back as true. For
                    // example, ifSale true is written as 1, and 1 != 0 gives true.
                    ifSale = in.readByte() != 0;
                    name = in.readString();
                    smallImg = in.readString();
                    source = in.readString();
                    // As with tagNameList, a null tagNameStrList is written as -1 and comes back
                    // as null.
                    tagNameStrList = in.createStringArrayList();
                }

                public static final Creator<RecommendListBean> CREATOR = new Creator<RecommendListBean>() {
                    @Override
                    public RecommendListBean createFromParcel(Parcel in) {
                        return new RecommendListBean(in);
                    }

                    @Override
                    public RecommendListBean[] newArray(int size) {
                        return new RecommendListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(houseId);
                    // Parcel has no plain boolean write here, so true becomes 1 and false becomes
                    // 0. The constructor above must read the byte at this same position.
                    dest.writeByte((byte) (ifSale ? 1 : 0));
                    dest.writeString(name);
                    dest.writeString(smallImg);
                    dest.writeString(source);
                    dest.writeStringList(tagNameStrList);
                }
            }

            /**
             * One standard item, with the same five string fields as RoomPlanStandard.RowsBean. It
             * is written and read in the order version, content, itemId, name, source.
             */
            public static class StandardListBean implements Parcelable {
                public String version;
                public String content;
                public String itemId;
                public String name;
                public String source;


                protected StandardListBean(Parcel in) {
                    version = in.readString();
                    content = in.readString();
                    itemId = in.readString();
                    name = in.readString();
                    source = in.readString();
                }

                public static final Creator<StandardListBean> CREATOR = new Creator<StandardListBean>() {
                    @Override
                    public StandardListBean createFromParcel(Parcel in) {
                        return new StandardListBean(in);
                    }

                    @Override
                    public StandardListBean[] newArray(int size) {
                        return new StandardListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(version);
                    dest.writeString(content);
                    dest.writeString(itemId);
                    dest.writeString(name);
                    dest.writeString(source);
                }
            }
        }

        /**
         * A plain image entry of size text and url. It is not Parcelable, so it cannot travel
         * inside the parceled BasicInfoBean.
         */
        public static class OtherBean {
            public String imgSize;
            public String url;
        }
    }


}
