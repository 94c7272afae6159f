package com.alsafen.Test1.utility;

/**
 * The field Tnum holds the value passed as reponse. getReponse and setReponse read and write that
 * field.
 */
public class QandA {
    String Question;
    String Tnum;

    public QandA(String question, String reponse) {
        Question = question;
        Tnum = reponse;
    }

    public String getQuestion() {
        return Question;
    }

    public String getReponse() {
        return Tnum;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setReponse(String reponse) {
        Tnum = reponse;
    }
}
