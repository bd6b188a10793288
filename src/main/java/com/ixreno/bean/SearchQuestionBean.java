/*
 * Holds a question-search reply: a result string and a list of entries. Each entry carries HTML
 * for the question, analysis, answer and choice answer, plus knowledge point, difficulty, subject
 * and a list of ability id and name pairs. There is no logic beyond field access.
 */
package com.ixreno.bean;

import java.util.List;

public class SearchQuestionBean {

    private String result;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each String field starts as "", so a getter returns an empty string instead of null when
         * the reply leaves the field out. This holds unless a setter is later passed null.
         */
        private String html_question = "";
        private String html_analysis = "";
        private String html_answer = "";
        /**
         * This field name begins with a capital H, while its accessors are getHtml_chioce_answer
         * and setHtml_chioce_answer. A field-based mapper uses the key Html_chioce_answer, and an
         * accessor-based one uses html_chioce_answer. Keep the spelling as it is, because renaming
         * either side changes which key is read.
         */
        private String Html_chioce_answer = "";
        private String knowledge_point = "";
        private String difficulty = "";
        private String subject = "";
        /**
         * Unlike the String fields, this list has no default, so getAbility returns null when it
         * was never set.
         */
        private List<AbilityBean> ability;

        public String getHtml_question() {
            return html_question;
        }

        public void setHtml_question(String html_question) {
            this.html_question = html_question;
        }

        public String getHtml_analysis() {
            return html_analysis;
        }

        public void setHtml_analysis(String html_analysis) {
            this.html_analysis = html_analysis;
        }

        public String getHtml_answer() {
            return html_answer;
        }

        public void setHtml_answer(String html_answer) {
            this.html_answer = html_answer;
        }

        public String getKnowledge_point() {
            return knowledge_point;
        }

        public void setKnowledge_point(String knowledge_point) {
            this.knowledge_point = knowledge_point;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public List<AbilityBean> getAbility() {
            return ability;
        }

        public void setAbility(List<AbilityBean> ability) {
            this.ability = ability;
        }

        public String getHtml_chioce_answer() {
            return Html_chioce_answer;
        }

        /**
         * No "this." is needed because the parameter differs from the field only in the case of
         * its first letter. Correcting that case would make the assignment write the parameter
         * onto itself.
         */
        public void setHtml_chioce_answer(String html_chioce_answer) {
            Html_chioce_answer = html_chioce_answer;
        }

        /**
         * One ability tag attached to a question: a boxed id, which is null if absent, and a name.
         */
        public static class AbilityBean {

            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }


}
