/*
 * Holds a theme ID, an exercise ID, a count of correct answers and a total question count, each
 * with a getter and a setter.
 */
package com.alsafen.Test1.utility;

/**
 * The two-argument constructor leaves IDTHEME and ALLQUESTION at 0.
 */
public class THEME_EXERCICE_INFO {
    private int IDTHEME;
    private int IDEXERCICE;
    private int CORRECTANSER ;
    private int PASSED;
    private int ALLQUESTION;


    /**
     * The four-argument form fills every value that a getter exposes.
     */
    public THEME_EXERCICE_INFO(int idtheme, int idexercice, int correctanser, int allquestion) {
        IDTHEME = idtheme;
        IDEXERCICE = idexercice;
        CORRECTANSER = correctanser;
        ALLQUESTION = allquestion;
    }

    public THEME_EXERCICE_INFO(int idexercice, int correctanser) {
        IDEXERCICE = idexercice;
        CORRECTANSER = correctanser;
    }

    //getters
    public int getIDTHEME() { return IDTHEME; }

    public int getIDEXERCICE() { return IDEXERCICE; }

    public int getCORRECTANSER() { return CORRECTANSER; }

    public int getALLQUESTION() { return ALLQUESTION; }

    //setters
    public void setIDTHEME(int IDTHEME) { this.IDTHEME = IDTHEME; }

    public void setIDEXERCICE(int IDEXERCICE) { this.IDEXERCICE = IDEXERCICE; }

    public void setCORRECTANSER(int CORRECTANSER) { this.CORRECTANSER = CORRECTANSER; }

    public void setALLQUESTION(int ALLQUESTION) { this.ALLQUESTION = ALLQUESTION; }
}
