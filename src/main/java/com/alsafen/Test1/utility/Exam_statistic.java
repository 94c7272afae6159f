/*
 * Holds one exam statistic row: an ID, a timesstep value and a score. The fragment list shows the
 * score and the ID, and reads the ID back to open a test.
 */
package com.alsafen.Test1.utility;

public class Exam_statistic {
    private  int ID;
    private int  timesstep;
    private int score;

    public  Exam_statistic(int ID, int timesstep, int score) {
        this.ID = ID;
        this.timesstep = timesstep;
        this.score = score;
    }

    //getters
    public int getID() { return ID; }

    public int getTimesstep() { return timesstep; }

    public int getScore() { return score; }

    //setters
    public void setID(int ID) { this.ID = ID; }

    public void setTimesstep(int timesstep) { this.timesstep = timesstep; }

    public void setScore(int score) { this.score = score; }

}
