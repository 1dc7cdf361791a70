package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

/**
 * 知识竞赛问题的解析结果
 */
public class KnowledgeContestAnswer {

    // 问题的答案
    @SerializedName("answer")
    public String answer;
}
