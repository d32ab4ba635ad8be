/*
 * Models a configuration response made of columns, each holding content modules, each holding list
 * items: three nested parcelable types under a head with code, success flag and message. Parceling
 * a column writes its own fields, then its modules through writeTypedList, which in turn writes
 * each module's items. One writeToParcel call therefore captures the whole tree, and one Parcel
 * constructor call rebuilds it. Every level keeps its read order identical to its write order.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DesignToolConfig  {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * code : 0
         * success : true
         * msg : SUCCESS
         */

        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {

        /**
         * ArrayList is used at every level, the concrete type that list-of-Parcelable APIs such as
         * Bundle.putParcelableArrayList take.
         */
        public ArrayList<ColumnsBean> columns;

        /**
         * One column: six scalar fields plus its module list. order_num is carried as received,
         * and nothing here sorts columns by it.
         */
        public static class ColumnsBean implements Parcelable {
            public String column_id;
            public String pic_id;
            public String column_name;
            public int order_num;
            public String pic_path;
            public String pic_type;
            public ArrayList<ColumnContentsBean> column_contents;

            public ColumnsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is column_id, pic_id, column_name, order_num, pic_path, pic_type, then
                // column_contents. order_num is the only int and is written with writeInt between
                // the strings.
                dest.writeString(this.column_id);
                dest.writeString(this.pic_id);
                dest.writeString(this.column_name);
                dest.writeInt(this.order_num);
                dest.writeString(this.pic_path);
                dest.writeString(this.pic_type);
                // Writes the module count and then each module's own writeToParcel output; a null
                // list is written as count -1.
                dest.writeTypedList(this.column_contents);
            }

            /**
             * Rebuilds the fields in write order. createTypedArrayList calls
             * ColumnContentsBean.CREATOR once per module and returns null if the written count was
             * -1, so a null module list stays null.
             */
            protected ColumnsBean(Parcel in) {
                this.column_id = in.readString();
                this.pic_id = in.readString();
                this.column_name = in.readString();
                this.order_num = in.readInt();
                this.pic_path = in.readString();
                this.pic_type = in.readString();
                this.column_contents = in.createTypedArrayList(ColumnContentsBean.CREATOR);
            }

            /**
             * The framework looks this up by the name CREATOR; it only forwards to the Parcel
             * constructor.
             */
            public static final Creator<ColumnsBean> CREATOR = new Creator<ColumnsBean>() {
                @Override
                public ColumnsBean createFromParcel(Parcel source) {
                    return new ColumnsBean(source);
                }

                @Override
                public ColumnsBean[] newArray(int size) {
                    return new ColumnsBean[size];
                }
            };

            /**
             * The middle level: a module with an id, a name and its items.
             */
            public static class ColumnContentsBean implements Parcelable {

                public String module_id;
                public String module_name;
                public ArrayList<ListBean> list;

                public ColumnContentsBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes module_id, module_name, then list; the constructor below reads these
                    // three in the same order.
                    dest.writeString(this.module_id);
                    dest.writeString(this.module_name);
                    dest.writeTypedList(this.list);
                }

                protected ColumnContentsBean(Parcel in) {
                    this.module_id = in.readString();
                    this.module_name = in.readString();
                    // Each item is rebuilt by ListBean.CREATOR, and a module written with a null
                    // list reads back null.
                    this.list = in.createTypedArrayList(ListBean.CREATOR);
                }

                public static final Creator<ColumnContentsBean> CREATOR = new Creator<ColumnContentsBean>() {
                    @Override
                    public ColumnContentsBean createFromParcel(Parcel source) {
                        return new ColumnContentsBean(source);
                    }

                    @Override
                    public ColumnContentsBean[] newArray(int size) {
                        return new ColumnContentsBean[size];
                    }
                };

                /**
                 * A leaf item with eight strings and one int. content_type is the only int, and
                 * its slot must be read with readInt.
                 */
                public static class ListBean implements Parcelable {

                    public String content_id;
                    public String news_type;
                    public String type_id;
                    public String link_url;
                    public String pic_path;
                    public String short_title;
                    public int content_type;
                    public String show_name;
                    public String def_title_flag;

                    public ListBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The slot order is content_id, news_type, type_id, link_url, pic_path,
                        // short_title, content_type, show_name, def_title_flag. For example,
                        // dropping the writeInt here without changing the constructor would make
                        // readInt consume the bytes of the show_name string, corrupting that field
                        // and the ones after it.
                        dest.writeString(this.content_id);
                        dest.writeString(this.news_type);
                        dest.writeString(this.type_id);
                        dest.writeString(this.link_url);
                        dest.writeString(this.pic_path);
                        dest.writeString(this.short_title);
                        dest.writeInt(this.content_type);
                        dest.writeString(this.show_name);
                        dest.writeString(this.def_title_flag);
                    }

                    protected ListBean(Parcel in) {
                        this.content_id = in.readString();
                        this.news_type = in.readString();
                        this.type_id = in.readString();
                        this.link_url = in.readString();
                        this.pic_path = in.readString();
                        this.short_title = in.readString();
                        this.content_type = in.readInt();
                        this.show_name = in.readString();
                        this.def_title_flag = in.readString();
                    }

                    /**
                     * Public static final CREATOR, used directly by the createTypedArrayList call
                     * one level up.
                     */
                    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                        @Override
                        public ListBean createFromParcel(Parcel source) {
                            return new ListBean(source);
                        }

                        @Override
                        public ListBean[] newArray(int size) {
                            return new ListBean[size];
                        }
                    };
                }
            }
        }
    }
}
