// Stand-in for Forge's event bus interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <E> void addListener(Consumer<E> listener);

    void addListener(Class<?> eventType, Consumer<?> listener);

    void post(Object event);
}
