/*
 * Serializable quiz item: one question with one wrong and one correct answer.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class SongEntity implements Serializable {

    public String question;// 问题
    public String err_answer;// 错误答案
    public String true_answer;// 正确答案

}
