/*
 * Pairs a ChatModell with a childName string. Both are stored as given, with no null checks, and
 * can be replaced through the setters.
 */
package de.dranotro.freepcgames.models;

public class ChatWithChild {

    private ChatModell chatModell;
    private String childName;

    public ChatWithChild(ChatModell chatModell, String childName) {
        this.chatModell = chatModell;
        this.childName = childName;
    }


    public ChatModell getChatModell() {
        return chatModell;
    }

    public String getChildName() {
        return childName;
    }

    public void setChatModell(ChatModell chatModell) {
        this.chatModell = chatModell;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
