// Stand-in for FML's @EventBusSubscriber: the loader registers the class's static listeners on the named bus.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
    String modid();

    Bus bus();

    enum Bus {
        MOD
    }
}
