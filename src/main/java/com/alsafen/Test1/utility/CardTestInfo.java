/*
 * Holds a test number, a rating value, a score and an open flag, where Topen starts false unless
 * the three-argument form with a boolean sets it.
 */
package com.alsafen.Test1.utility;

public class CardTestInfo {
    private int Tnum;
    private int Tratingbar;
    private boolean Topen=false;
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Topen keeps its default of false here.
     */
    public CardTestInfo(int tnum, int tratingbar,int score) {
        Tnum = tnum;
        Tratingbar = tratingbar;
        this.score=score;
    }

    /**
     * Leaves Tratingbar at 0 and Topen false.
     */
    public CardTestInfo(int tnum,int score) {
        Tnum = tnum;
        this.score=score;
    }

    /**
     * Leaves Tratingbar at 0.
     */
    public CardTestInfo(int tnum,int score ,boolean topen) {
        Tnum = tnum;
        this.score=score;
        Topen = topen;
    }

    public int getTnum() {
        return Tnum;
    }

    public void setTnum(int tnum) {
        Tnum = tnum;
    }

    public int getTratingbar() {
        return Tratingbar;
    }

    public void setTratingbar(int tratingbar) {
        Tratingbar = tratingbar;
    }

    public boolean isTopen() {
        return Topen;
    }

    public void setTopen(boolean topen) {
        Topen = topen;
    }


}
