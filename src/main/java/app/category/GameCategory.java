/*
 * Six game category constants with no fields or behaviour of their own.
 */
package app.category;

public enum GameCategory {
    KEEPFOREVER,
    WEEKEND,
    SUBSGAMES,
    F2P,
    COMINGSOON,
    ITCHANDINDIE
}
