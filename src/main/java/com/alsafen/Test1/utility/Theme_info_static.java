/*
 * Holds per-theme counts: number of exams, correct answers, questions remaining and incorrect
 * questions. The fields are package-private and each has a getter and a setter.
 */
package com.alsafen.Test1.utility;

public class Theme_info_static {
        int Numberofexam;
        int correctanser ;
        int Questionrester ;
        int Questionincorrect;

    public int getQuestionrester() {
        return Questionrester;
    }

    public void setQuestionrester(int questionrester) {
        Questionrester = questionrester;
    }

    public int getQuestionincorrect() {
        return Questionincorrect;
    }

    public void setQuestionincorrect(int questionincorrect) {
        Questionincorrect = questionincorrect;
    }

    /**
     * The four-argument form sets all four counts.
     */
    public Theme_info_static(int numberofexam, int correctanser, int questionrester, int questionincorrect) {
        Numberofexam = numberofexam;
        this.correctanser = correctanser;
        Questionrester  = questionrester ;
        Questionincorrect = questionincorrect;
    }

    /**
     * Questionrester and Questionincorrect stay 0 with this constructor.
     */
    public Theme_info_static(int numberofexam, int correctanser) {
            Numberofexam = numberofexam;
            this.correctanser = correctanser;
        }

        public int getNumberofexam() { return Numberofexam; }

        public void setNumberofexam(int numberofexam) { Numberofexam = numberofexam; }

        public int getCorrectanser() { return correctanser; }

        public void setCorrectanser(int correctanser) { this.correctanser = correctanser; }
}
