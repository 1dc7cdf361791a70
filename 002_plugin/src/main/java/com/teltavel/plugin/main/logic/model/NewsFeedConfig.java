/*
 * Gson model for a news feed module: article list and details URLs, paging values, and topics
 * parsed into the nested TopicData. Fields missing from the JSON keep their Java defaults, so
 * topicList is null, not empty, when function_list is absent.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsFeedConfig {

    // 新闻详情页的 URL
    @SerializedName("article_details_url")
    public String articleDetailsUrl;

    @SerializedName("article_list")
    public boolean articleList;

    // 新闻文章的服务器URL
    @SerializedName("article_url")
    public String articleUrl;

    /**
     * Read from the JSON key function_list; each array element becomes one TopicData.
     */
    @SerializedName("function_list")
    public List<TopicData> topicList;

    // 模块名称
    @SerializedName("module_name")
    public String moduleName;

    // 当前页数
    @SerializedName("page")
    public long page;

    // 每页大小
    @SerializedName("page_size")
    public long pageSize;


    /**
     * topicList prints through List.toString, which calls TopicData.toString on each element.
     */
    @Override
    public String toString() {
        return "NewsFeedConfig{" +
                "articleDetailsUrl='" + articleDetailsUrl + '\'' +
                ", articleList=" + articleList +
                ", articleUrl='" + articleUrl + '\'' +
                ", topicList=" + topicList +
                ", moduleName='" + moduleName + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }

    // 一个专辑的数据
    public static class TopicData {


        // 创建时间戳
        @SerializedName("create_time")
        public long createTime;
        // 专辑的图标
        @SerializedName("icon")
        public String icon;
        // 跳转类型
        @SerializedName("intent")
        public String jumpType;
        // 专辑名称
        @SerializedName("name")
        public String name;
        // 更新时间
        @SerializedName("last_time")
        public long operatingTime;
        /**
         * Raw string from the url key; nothing here parses or checks it.
         */
        @SerializedName("url")
        public String url;

        @Override
        public String toString() {
            return "TopicData{" +
                    "icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", operatingTime=" + operatingTime +
                    ", jumpType='" + jumpType + '\'' +
                    ", createTime=" + createTime +
                    '}';
        }
    }
}
