/*
 * Holds one game's listing data: text fields for names, dates, price, store, publisher, developer,
 * platform and links, two Firebase Timestamps, a list of gallery picture strings, a coming-soon
 * flag and a map of translated short descriptions. It offers a no-argument constructor, a
 * name-only constructor and two full constructors that differ only in the start fields. Every
 * field also has a getter and a setter, so objects can be filled in one call or piece by piece.
 * Nothing ties the text dates to their Timestamp counterparts; each is set on its own.
 */
package de.dranotro.freepcgames.models;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.List;

public class RandomGame {

    private String gameName;
    private String vonBisDate;
    private String shortDescription; // Beschreibung
    private String picture; // Bild
    private String price; // Preis
    private String store;
    private String publisher;
    private String developer;
    private String plattform;
    private String links;
    private String releaseDate;
    private String kindOfProduct;
    private String kOrW;
    private String startsOn; // startet am ...
    /**
     * Set independently of vonBisDate; nothing keeps the string and the Timestamp consistent.
     */
    private Timestamp vonBisStamp;
    /**
     * Paired with startsOn in the same loose way; only the 19-argument constructor or
     * setStartsOnStamp fills it.
     */
    private Timestamp startsOnStamp; // Anfangtag
    private List<String> galeriePictures;
    /**
     * The JavaBeans property here is "comingSoon", because the accessors are isComingSoon and
     * setComingSoon.
     */
    private boolean isComingSoon;
    private HashMap<String, String> shortDescriptionTranslated;

    /**
     * A public no-argument constructor together with matching getters and setters is what
     * Firestore's object mapping requires. Every field starts as null, and isComingSoon as false.
     */
    public RandomGame() {}

    /**
     * Only gameName is set. All other references stay null, so callers must not assume any other
     * field is present.
     */
    public RandomGame(String gameName) {
        this.gameName = gameName;
    }

    /**
     * In this order galeriePictures and isComingSoon come before the two Timestamps, and startsOn
     * sits between kOrW and galeriePictures. Many neighbouring parameters are Strings, so a
     * misordered call still compiles.
     */
    public RandomGame(String gameName, String vonBisDate, String shortDescription, String picture,
                      String price, String store, String publisher, String developer,
                      String plattform, String links, String releaseDate, String kindOfProduct,
                      String kOrW, String startsOn, List<String> galeriePictures, boolean isComingSoon, Timestamp vonBisStamp,
                      Timestamp startsOnStamp, HashMap<String, String> shortDescriptionTranslated) {
        this.gameName = gameName;
        this.vonBisDate = vonBisDate;
        this.shortDescription = shortDescription;
        this.picture = picture;
        this.price = price;
        this.store = store;
        this.publisher = publisher;
        this.developer = developer;
        this.plattform = plattform;
        this.links = links;
        this.releaseDate = releaseDate;
        this.kindOfProduct = kindOfProduct;
        this.kOrW = kOrW;
        this.startsOn = startsOn;
        this.galeriePictures = galeriePictures;
        this.isComingSoon = isComingSoon;
        this.vonBisStamp = vonBisStamp;
        this.startsOnStamp = startsOnStamp;
        this.shortDescriptionTranslated = shortDescriptionTranslated;
    }

    /**
     * Same as the constructor above minus startsOn and startsOnStamp, which remain null when this
     * one is used.
     */
    public RandomGame(String gameName, String vonBisDate, String shortDescription, String picture,
                      String price, String store, String publisher, String developer, String plattform,
                      String links, String releaseDate, String kindOfProduct, String kOrW, List<String> galeriePictures, boolean isComingSoon,
                      Timestamp vonBisStamp, HashMap<String, String> shortDescriptionTranslated) {
        this.gameName = gameName;
        this.vonBisDate = vonBisDate;
        this.shortDescription = shortDescription;
        this.picture = picture;
        this.price = price;
        this.store = store;
        this.publisher = publisher;
        this.developer = developer;
        this.plattform = plattform;
        this.links = links;
        this.releaseDate = releaseDate;
        this.kindOfProduct = kindOfProduct;
        this.kOrW = kOrW;
        this.galeriePictures = galeriePictures;
        this.isComingSoon = isComingSoon;
        this.vonBisStamp = vonBisStamp;
        this.shortDescriptionTranslated = shortDescriptionTranslated;
    }



    public String getDeveloper() {
        return developer;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible in this object.
     */
    public List<String> getGaleriePictures() {
        return galeriePictures;
    }

    public String getGameName() {
        return gameName;
    }

    public String getKindOfProduct() {
        return kindOfProduct;
    }

    public String getLinks() {
        return links;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlattform() {
        return plattform;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the stored map itself; callers share it with this object.
     */
    public HashMap<String, String> getShortDescriptionTranslated() {
        return shortDescriptionTranslated;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public Timestamp getStartsOnStamp() {
        return startsOnStamp;
    }

    public String getStore() {
        return store;
    }

    public String getVonBisDate() {
        return vonBisDate;
    }

    public Timestamp getVonBisStamp() {
        return vonBisStamp;
    }

    public String getkOrW() {
        return kOrW;
    }

    public boolean isComingSoon() {
        return isComingSoon;
    }

    public void setComingSoon(boolean comingSoon) {
        isComingSoon = comingSoon;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setGaleriePictures(List<String> galeriePictures) {
        this.galeriePictures = galeriePictures;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setKindOfProduct(String kindOfProduct) {
        this.kindOfProduct = kindOfProduct;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlattform(String plattform) {
        this.plattform = plattform;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortDescriptionTranslated(HashMap<String, String> shortDescriptionTranslated) {
        this.shortDescriptionTranslated = shortDescriptionTranslated;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public void setStartsOnStamp(Timestamp startsOnStamp) {
        this.startsOnStamp = startsOnStamp;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setVonBisDate(String vonBisDate) {
        this.vonBisDate = vonBisDate;
    }

    public void setVonBisStamp(Timestamp vonBisStamp) {
        this.vonBisStamp = vonBisStamp;
    }

    public void setkOrW(String kOrW) {
        this.kOrW = kOrW;
    }
}
