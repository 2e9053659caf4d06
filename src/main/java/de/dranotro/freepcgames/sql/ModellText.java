package de.dranotro.freepcgames.sql;

/**
 * One row of the claimed games table: the game name and its price.
 */
public class ModellText {
    public int _id;
    public String text;
    public String price;

    public ModellText() {}

    public ModellText(String text, String price) {
        this.text = text;
        this.price = price;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getText() {
        return text;
    }

    public String getPrice() {
        return price;
    }
}
