/*
 * Holds a description, a card ID string, a category number and a numeric ID. CardId is reached
 * through two pairs of accessors, getCardId/setCardId and getSigneId/setSigne, which both read and
 * write the same field.
 */
package com.alsafen.Test1.utility;

public class FlagsSinge {
    private  String description;
    private String CardId;
    private int Categorie;
    private int _ID;


    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public int getCategorie() {
        return Categorie;
    }

    public void setCategorie(int categorie) {
        Categorie = categorie;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    /**
     * The ID parameter goes into _ID and Cardid into CardId.
     */
    public FlagsSinge(int ID, String Cardid, String description, int categorie) {
        this.description = description;
        CardId=Cardid;
        Categorie = categorie;
        _ID = ID;
    }

    /**
     * CardId stays null, and Categorie and _ID stay 0.
     */
    public FlagsSinge(String description) {
        this.description = description;
    }

    /**
     * Leaves every field at its default of null or 0.
     */
    public  FlagsSinge(){}

    /**
     * signeId is stored in CardId, while Categorie and _ID stay 0.
     */
    public FlagsSinge(String description, String signeId) {
        this.description = description;
        this.CardId = signeId;
    }

    //setterrs
    public void setDescription(String description) { this.description = description; }

    /**
     * Writes the same CardId field as setCardId.
     */
    public void setSigne(String Signe) { this.CardId = Signe; }

    //getters
    public String getDescription() { return description; }

    /**
     * Returns CardId, the same value as getCardId.
     */
    public String getSigneId() { return CardId; }
}
