// Stand-in for NeoForge's Dist: the physical side a mod entry point runs on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
