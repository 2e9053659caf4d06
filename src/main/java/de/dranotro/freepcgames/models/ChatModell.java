/*
 * Holds one chat message together with its sender's name, UID, image URL and premium flag, and the
 * game it belongs to. It can be filled either field by field, through the empty constructor and
 * the setters, or in one call with the full constructor.
 */
package de.dranotro.freepcgames.models;

public class ChatModell {

    // f√ºr den Chat
    private String userName;
    private String msg;
    private String userUID; // UserUID
    private String gameName;
    private String uImage; // image-url
    private boolean premium;

    public ChatModell() {}



    /**
     * The parameter order (userName, userUID, msg, …) differs from the field order. Since the
     * first three are all Strings, swapped arguments would compile without error.
     */
    public ChatModell(String userName, String userUID, String msg, String gameName, String uImage, boolean premium) {
        this.userName = userName;
        this.userUID = userUID;
        this.msg = msg;
        this.gameName = gameName;
        this.uImage = uImage;
        this.premium = premium;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUID() {
        return userUID;
    }

    public String getuImage() {
        return uImage;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setuImage(String uImage) {
        this.uImage = uImage;
    }

}
