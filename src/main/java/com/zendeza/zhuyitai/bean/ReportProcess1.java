/*
 * Holds a process under the usual head: the body has one process record, a list of phases and a
 * list of dimensions. The body, phase and dimension types implement Parcelable, so the body can be
 * flattened into an Android Parcel and rebuilt. The process record reuses the phase type, so it is
 * flattened the same way as each phase. In each type, writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel keeps values in sequence without
 * names.
 */
package com.zendeza.zhuyitai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReportProcess1 {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity implements Parcelable {
        /**
         * Its type is PhasesEntity, so process-level fields such as processName share one class
         * with the phase fields.
         */
        public PhasesEntity process;
        public List<PhasesEntity> phases;
        public List<DimensionsEntity> dimensions;

        public static class PhasesEntity implements Parcelable {
            public String processId;
            public String summary;
            public String processName;
            public String processDesc;
            public String shortName;
            public String phaseId;
            public String numName;
            public String phaseName;
            public String phaseDesc;
            public String iconUrl;
            public String iconCloseUrl;
            public String imgUrl;
            public int phaseNum;
            public int enableStatus;
            public String createDate;
            public String modifyUser;
            public String modifyDate;
            public String createUser;

            /**
             * Reads eighteen values in the order writeToParcel writes them: twelve strings, then
             * the two ints, then four strings. A new field must go at the same position in both
             * methods.
             */
            protected PhasesEntity(Parcel in) {
                processId = in.readString();
                summary = in.readString();
                processName = in.readString();
                processDesc = in.readString();
                shortName = in.readString();
                phaseId = in.readString();
                numName = in.readString();
                phaseName = in.readString();
                phaseDesc = in.readString();
                iconUrl = in.readString();
                iconCloseUrl = in.readString();
                imgUrl = in.readString();
                // A read taken out of order does not match values by name, so the values get mixed
                // up; that is why these two ints must stay between the same strings on both sides.
                phaseNum = in.readInt();
                enableStatus = in.readInt();
                createDate = in.readString();
                modifyUser = in.readString();
                modifyDate = in.readString();
                createUser = in.readString();
            }

            /**
             * Writes values in exactly the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(processId);
                dest.writeString(summary);
                dest.writeString(processName);
                dest.writeString(processDesc);
                dest.writeString(shortName);
                dest.writeString(phaseId);
                dest.writeString(numName);
                dest.writeString(phaseName);
                dest.writeString(phaseDesc);
                dest.writeString(iconUrl);
                dest.writeString(iconCloseUrl);
                dest.writeString(imgUrl);
                dest.writeInt(phaseNum);
                dest.writeInt(enableStatus);
                dest.writeString(createDate);
                dest.writeString(modifyUser);
                dest.writeString(modifyDate);
                dest.writeString(createUser);
            }

            /**
             * Zero marks that the flattened data holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks for a public static CREATOR field to rebuild instances. BodyEntity's
             * readParcelable and readList calls reach this field through the class name stored
             * with each value.
             */
            public static final Creator<PhasesEntity> CREATOR = new Creator<PhasesEntity>() {
                @Override
                public PhasesEntity createFromParcel(Parcel in) {
                    return new PhasesEntity(in);
                }

                @Override
                public PhasesEntity[] newArray(int size) {
                    return new PhasesEntity[size];
                }
            };

            /**
             * This empty constructor builds an instance without a Parcel; strings start null and
             * ints start 0.
             */
            public PhasesEntity() {
            }
        }

        public static class DimensionsEntity implements Parcelable {
            public String dimensionId;
            public int dimensionNum;
            public String processId;
            public String dimensionName;

            /**
             * Mirrors writeToParcel: id, number, process id, then name. dimensionNum is the only
             * int among them and must be read at the second position.
             */
            protected DimensionsEntity(Parcel in) {
                dimensionId = in.readString();
                dimensionNum = in.readInt();
                processId = in.readString();
                dimensionName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(dimensionId);
                dest.writeInt(dimensionNum);
                dest.writeString(processId);
                dest.writeString(dimensionName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * readList in BodyEntity finds this CREATOR through the class name stored with each
             * element, so renaming it breaks restoring dimensions.
             */
            public static final Creator<DimensionsEntity> CREATOR = new Creator<DimensionsEntity>() {
                @Override
                public DimensionsEntity createFromParcel(Parcel in) {
                    return new DimensionsEntity(in);
                }

                @Override
                public DimensionsEntity[] newArray(int size) {
                    return new DimensionsEntity[size];
                }
            };

            public DimensionsEntity() {
            }
        }

        /**
         * Restores process first, then phases, then dimensions, matching writeToParcel. readList
         * appends, so each list is created empty before it is filled. A list written as null comes
         * back empty, while a null process comes back as null.
         */
        protected BodyEntity(Parcel in) {
            // The class loader resolves the class name stored by writeParcelable back to
            // PhasesEntity.
            process = in.readParcelable(PhasesEntity.class.getClassLoader());
            phases = new ArrayList<PhasesEntity>();
            in.readList(phases, PhasesEntity.class.getClassLoader());
            dimensions = new ArrayList<DimensionsEntity>();
            in.readList(dimensions, DimensionsEntity.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the data, so the reader can find the
            // right CREATOR; flags are passed on unchanged.
            dest.writeParcelable(process, flags);
            // writeList stores each element's class and contents. This works only while the
            // element type is one that Parcel can flatten, such as a Parcelable.
            dest.writeList(phases);
            dest.writeList(dimensions);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This lets the whole body be flattened and rebuilt, for example inside an Intent or
         * Bundle.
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

        /**
         * This empty constructor leaves process and both lists null; only the Parcel constructor
         * creates the lists.
         */
        public BodyEntity() {
        }
    }
}
