/*
 * Field names keep the snake_case of the answer's keys: log_id, words_result_num and words_result,
 * each with a plain getter and setter.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the text recognition service: the recognised lines in words_result.
 */
public class OCRResult implements Serializable {

    private long log_id;

    /**
     * Stored apart from the list; nothing here keeps it equal to words_result.size().
     */
    private int words_result_num;

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<WordsResult> words_result;

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public List<WordsResult> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<WordsResult> words_result) {
        this.words_result = words_result;
    }

    /**
     * One recognised line; words holds its text.
     */
    public static class WordsResult implements Serializable {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
