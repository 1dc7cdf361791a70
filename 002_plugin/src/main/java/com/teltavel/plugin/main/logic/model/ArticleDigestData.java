/*
 * Gson model for one article summary entry, each field taken from the JSON key named in its
 * annotation.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class ArticleDigestData {

    /**
     * mPriority and mTime are boxed Longs, so a missing key leaves them null rather than 0, and
     * unboxing them would then throw.
     */
    @SerializedName("type")
    public String mType;

    // 优先级
    @SerializedName("priority")
    public Long mPriority;

    // 时间戳
    @SerializedName("time")
    public Long mTime;

    // 文章标题
    @SerializedName("title")
    public String mTitle;

    // 文章的唯一ID
    @SerializedName("_id")
    public String m_id;

    // 消息内容
    @SerializedName("content")
    public String mContent;

    @Override
    public String toString() {
        // Fields print in alphabetical order rather than in declaration order.
        return "ArticleDigestData{" +
                "mContent='" + mContent + '\'' +
                ", mPriority=" + mPriority +
                ", mTime=" + mTime +
                ", mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", m_id='" + m_id + '\'' +
                '}';
    }
}
