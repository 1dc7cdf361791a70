/*
 * Gift code entry that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * The nested Span, a pair of start and end longs, is written and read through its own Parcelable
 * methods. equals and hashCode both use only mId, mName and span, so two entries that agree on
 * those count as equal even when icon, content, description, code or publish time differ.
 */
package com.teltavel.plugin.main.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GiftCodeData implements Parcelable {

    /**
     * Gson creates instances without running the Parcel constructor, so fields absent from the
     * JSON stay null or 0.
     */
    @SerializedName("_id")
    public String mId;
    @SerializedName("icon")
    public String mIcon;
    @SerializedName("name")
    public String mName;
    @SerializedName("span")
    public Span span;
    @SerializedName("publish")
    public long mPublishTime;
    @SerializedName("content")
    public String mContent;
    @SerializedName("des")
    public String mDes;
    @SerializedName("code")
    public String mCode;

    /**
     * Reads in the exact order writeToParcel writes: id, icon, name, span, publish time, content,
     * description, code; changing one side alone shifts every later field.
     */
    public GiftCodeData(Parcel in) {
        mId = in.readString();
        mIcon = in.readString();
        mName = in.readString();
        // Span's class loader lets the nested Parcelable's CREATOR be found.
        span = in.readParcelable(Span.class.getClassLoader());
        mPublishTime = in.readLong();
        mContent = in.readString();
        mDes = in.readString();
        mCode = in.readString();
    }

    /**
     * Parcel unmarshalling finds this static CREATOR by name and rebuilds entries through the
     * Parcel constructor.
     */
    public static final Creator<GiftCodeData> CREATOR = new Creator<GiftCodeData>() {
        @Override
        public GiftCodeData createFromParcel(Parcel in) {
            return new GiftCodeData(in);
        }

        @Override
        public GiftCodeData[] newArray(int size) {
            return new GiftCodeData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftCodeData)) {
            return false;
        }

        GiftCodeData itemObj = (GiftCodeData) obj;
        // Compares id, name and span only, matching hashCode; this object's mId, mName and span
        // are dereferenced, so they must be non-null.
        return this.mId.equals(itemObj.mId) && this.mName.equals(itemObj.mName) && this.span.equals(itemObj.span);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entries share a hash code in hash-based
        // collections.
        return Objects.hash(mId, mName, span);
    }

    public static class Span implements Parcelable {

        @SerializedName("start")
        public long mStartTime;
        @SerializedName("end")
        public long mEndTime;

        public Span(Parcel in) {
            mStartTime = in.readLong();
            mEndTime = in.readLong();
        }

        public static final Creator<Span> CREATOR = new Creator<Span>() {
            @Override
            public Span createFromParcel(Parcel in) {
                return new Span(in);
            }

            @Override
            public Span[] newArray(int size) {
                return new Span[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires exactly the Span class, while the outer equals accepts subclasses through
            // instanceof.
            if (o == null || Span.class != o.getClass()) return false;
            Span span = (Span) o;
            return mStartTime == span.mStartTime && mEndTime == span.mEndTime;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mStartTime, mEndTime);
        }

        @Override
        public String toString() {
            // Prints the long times inside quotes.
            return "Span{" +
                    "mStartTime='" + mStartTime + '\'' +
                    ", mEndTime='" + mEndTime + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes start and then end, the order the Span Parcel constructor reads them.
            dest.writeLong(mStartTime);
            dest.writeLong(mEndTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GiftCodeData{" +
                "mId='" + mId + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mName='" + mName + '\'' +
                ", span=" + span +
                ", mPublishTime=" + mPublishTime +
                ", mContent=" + mContent +
                ", mDes='" + mDes + '\'' +
                ", mCode='" + mCode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mIcon);
        dest.writeString(mName);
        // Written as a nested Parcelable together with its class name, with the flags passed on
        // unchanged.
        dest.writeParcelable(span, flags);
        dest.writeLong(mPublishTime);
        dest.writeString(mContent);
        dest.writeString(mDes);
        dest.writeString(mCode);
    }
}
