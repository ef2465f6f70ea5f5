// Stand-in for FML's @Mod: marks a mod's entry point, which the loader constructs.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface Mod {
    String value();

    Dist[] dist() default {};
}
