/*
 * Holds an exam as the server sends it: three counts and a list of questions, each with an id, a
 * title, a multiple-choice flag and its answers.
 */
package com.allavik.train.ui.bean;

import java.util.List;

/** An exam (GET .../exam): its questions and the attempts left (course or chapter). */
public class ExamBean {
    private int questionNum;
    private int answerCount;
    private int examAnswerCount;
    private List<QuestionBean> question;

    public int getQuestionNum() { return questionNum; }

    public int getAnswerCount() { return answerCount; }

    public int getExamAnswerCount() { return examAnswerCount; }

    public List<QuestionBean> getQuestion() { return question; }

    public static class QuestionBean {
        private int id;
        private String title;
        private boolean multipleChoice;
        private List<AnswersBean> answers;

        public int getId() { return id; }

        public String getTitle() { return title; }

        public boolean isMultipleChoice() { return multipleChoice; }

        public List<AnswersBean> getAnswers() { return answers; }

        public static class AnswersBean {
            private String name;
            /**
             * Marked transient, so serialization leaves it out; it only holds the user's current
             * pick, flipped through setSelect while answering.
             */
            private transient boolean select;

            public String getName() { return name; }

            public boolean isSelect() { return select; }

            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
