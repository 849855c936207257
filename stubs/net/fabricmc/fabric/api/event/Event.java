package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for the loader API library's event: listeners in order of registration, fired by the stand-in client. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}
