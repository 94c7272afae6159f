/*
 * Holds one test question: its ID, an image string, two strings p1 and p2, four option strings Q1
 * to Q4, the answer string, an explanation and a theme number. ranswer derives the list of answer
 * tokens from Answer.
 */
package com.alsafen.Test1.utility;

public class Test {
        private int ID;
        private  String Q1;
        private  String Q2;
        private  String Q3;
        private  String Q4;
        private  String Answer;
        private String IDimg;
        private String Explication;
        private String p1;
        private String p2;
        private int Them;

    public Test(int ID, String idimg, String p1, String p2, String q1, String q2, String q3, String q4, String answer, String explication, int them) {
        this.ID = ID;
        Q1 = q1;
        Q2 = q2;
        Q3 = q3;
        Q4 = q4;
        Answer = answer;
        IDimg=idimg;
        Explication=explication;
        this.p1=p1;
        this.p2=p2;
        Them=them;
    }
    /**
     * Them stays 0 with this constructor, and the class has no getter or setter for it.
     */
    public Test(int ID,String idimg,String p1,String p2,String q1, String q2, String q3, String q4, String answer, String explication) {
        this.ID = ID;
        Q1 = q1;
        Q2 = q2;
        Q3 = q3;
        Q4 = q4;
        Answer = answer;
        IDimg=idimg;
        Explication=explication;
        this.p1=p1;
        this.p2=p2;
    }

    //setters
    public void setID(int ID) { this.ID = ID; }

    public void setIDimg(String IDimg) { this.IDimg = IDimg; }

    public void setP1(String p1) { this.p1 = p1; }

    public void setP2(String p2) { this.p2 = p2; }

    public void setQ1(String Q1) { this.Q1 = Q1; }

    public void setQ2(String Q2) { this.Q2 = Q2; }

    public void setQ3(String Q3) { this.Q3 = Q3; }

    public void setQ4(String Q4) { this.Q4 = Q4; }

    public void setAnswer(String Answer) { this.Answer = Answer; }

    public void setExplication(String Explication) { this.Explication = Explication; }

    //getters

    public int getID() { return ID; }

    public String getIDimg() { return IDimg; }

    public String getP1() { return p1; }

    public String getP2() { return p2; }

    public String getQ1() { return Q1; }

    public String getQ2() { return Q2; }

    public String getQ3() { return Q3; }

    public String getQ4() { return Q4; }

    public String getAnswer() { return Answer; }

    public String getExplication() { return Explication; }

    /**
     * Takes the text after the first ':' in Answer, trims it and splits it on '-'. For example,
     * "Answer: 1-3" becomes ["1", "3"]. If Answer has no colon, or nothing follows it, index 1
     * does not exist and the call throws; a null Answer throws as well.
     */
    public String[] ranswer(){
            return  Answer.split(":")[1].trim().split("-");

    }

}
