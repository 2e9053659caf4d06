package app.listeners;

import de.dranotro.freepcgames.MainActivity;

public class AdLoaderOwner implements c.e.b.b.a.h0.b_2.c_2 {
    public final MainActivity.AdLoadTask owner;

    public AdLoaderOwner(MainActivity.AdLoadTask owner) {
        this.owner = owner;
    }
}
