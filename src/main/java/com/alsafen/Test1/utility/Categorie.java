/*
 * Holds a category's ID, name, image string, number and table name, with a getter and a setter for
 * each.
 */
package com.alsafen.Test1.utility;

public class Categorie {
    private String TABLENAME;
    private int ID;
    private String Name;
    private String Image;
    private  int Number;


    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    /**
     * Neither constructor sets TABLENAME; it stays null until setTABLENAME is called.
     */
    public Categorie(int ID, String name, String image, int number) {
        this.ID = ID;
        Name = name;
        Image = image;
        Number = number;
    }

    /**
     * Number stays 0 with this constructor.
     */
    public Categorie(int ID, String name,String image) {
        this.ID = ID;
        Name = name;
        Image = image;
    }



    public String getTABLENAME() { return TABLENAME; }

    public void setTABLENAME(String TABLENAME) { this.TABLENAME = TABLENAME; }

    public int getID() { return ID; }

    public void setID(int ID) { this.ID = ID; }

    public String getName() { return Name; }

    public void setName(String name) { Name = name; }

    public String getImage() { return Image; }

    public void setImage(String image) { Image = image; }

}
