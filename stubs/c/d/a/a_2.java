// Stand-in for a dialog library the app calls by shrunk names (c.d.a): the dialog's kind.
// NO_BUTTON is a dialog that adds no buttons of its own; the layout brings its own.
package c.d.a;

public enum a_2 {
    NO_BUTTON
}
