// Stand-in for Forge's event bus: each listener gets the posted events of its type or a subtype, in order.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

    @Override
    public <E> void addListener(Consumer<E> listener) {
        addListener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addListener(Class<?> eventType, Consumer<?> listener) {
        listeners.add(Map.entry(eventType, (Consumer<Object>) listener));
    }

    @Override
    public void post(Object event) {
        // Calls matching listeners in registration order, with no priorities or cancelling as
        // Forge's bus has.
        for (Map.Entry<Class<?>, Consumer<Object>> listener : List.copyOf(listeners)) {
            if (listener.getKey().isInstance(event)) {
                listener.getValue().accept(event);
            }
        }
    }
}
