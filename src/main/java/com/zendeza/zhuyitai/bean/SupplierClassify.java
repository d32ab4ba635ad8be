/*
 * Holds supplier classification data: a msg/code/success head and a body with a recommended list
 * and a classify tree, both made of ClassifyEntity. Each ClassifyEntity has two id/name pairs,
 * classify_id/classify_name and dictId/dictName. dealData or the two-argument constructor copies
 * the first pair into the second. Entities are Parcelable and nest through children, so a whole
 * subtree is written and rebuilt recursively.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierClassify {
    public HeadEntity head;
    public BodyEntity body;

    public static class BodyEntity {
        public ArrayList<ClassifyEntity> recomends_classify;
        public ArrayList<ClassifyEntity> classifyTree;

        public static class ClassifyEntity implements Parcelable {

            public String classify_id;
            public String classify_name;

            public String dictId;
            public String dictName;

            public String parent_id;
            public String remark;
            /**
             * Child nodes of the same type, parceled recursively, so a node and all its
             * descendants go into one Parcel.
             */
            public List<ClassifyEntity> children;

            public ClassifyEntity() {
            }

            //如果classify_id为空，用dictId
            public void dealData() {
                // TextUtils.isEmpty treats null and "" alike, so an empty classify_id leaves
                // dictId untouched. For example, classify_id "12" with dictId "7" gives dictId
                // "12", while a null classify_id keeps "7".
                if (!TextUtils.isEmpty(classify_id)) {
                    dictId = classify_id;
                }
                // dictName follows the same rule on its own, so an entity can end up with its id
                // from one pair and its name from the other. Only this node changes; children are
                // not visited.
                if (!TextUtils.isEmpty(classify_name)) {
                    dictName = classify_name;
                }
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.classify_id);
                dest.writeString(this.classify_name);
                dest.writeString(this.dictId);
                dest.writeString(this.dictName);
                dest.writeString(this.parent_id);
                dest.writeString(this.remark);
                dest.writeTypedList(this.children);
            }

            /**
             * Fills both pairs with the same values, so dictId and dictName are set without a
             * later dealData call.
             */
            public ClassifyEntity(String classify_id, String classify_name) {
                this.classify_id = classify_id;
                this.classify_name = classify_name;
                this.dictId = classify_id;
                this.dictName = classify_name;
            }

            protected ClassifyEntity(Parcel in) {
                this.classify_id = in.readString();
                this.classify_name = in.readString();
                this.dictId = in.readString();
                this.dictName = in.readString();
                this.parent_id = in.readString();
                this.remark = in.readString();
                // Uses this class's own CREATOR, so each child is read by this same constructor
                // all the way down the tree.
                this.children = in.createTypedArrayList(CREATOR);
            }

            public static final Creator<ClassifyEntity> CREATOR = new Creator<ClassifyEntity>() {
                @Override
                public ClassifyEntity createFromParcel(Parcel source) {
                    return new ClassifyEntity(source);
                }

                @Override
                public ClassifyEntity[] newArray(int size) {
                    return new ClassifyEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    public static class HeadEntity {
        public String msg;
        public int code;
        public boolean success;
    }
}
