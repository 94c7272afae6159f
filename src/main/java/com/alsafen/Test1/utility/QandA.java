/*
 * Holds a question string and its answer string, Reponse, with a getter and setter for each. The
 * fields are package-private, so other classes in this package can also reach them directly.
 */
package com.alsafen.Test1.utility;

public class QandA {
    String Question;
    String Reponse;

    public QandA(String question, String reponse) {
        Question = question;
        Reponse = reponse;
    }

    public String getQuestion() {
        return Question;
    }

    public String getReponse() {
        return Reponse;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setReponse(String reponse) {
        Reponse = reponse;
    }
}
