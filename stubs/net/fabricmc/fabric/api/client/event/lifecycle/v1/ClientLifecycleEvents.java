/* Stand-in for Fabric API's client lifecycle events: only the one fired as the client stops. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {

    /** Fired by the client as it stops. */
    public static final Event CLIENT_STOPPING = new Event();

    @FunctionalInterface
    public interface ClientStopping {
        void onClientStopping(Minecraft client);
    }

    /** The callbacks of one event, called in the order they were registered. */
    public static final class Event {

        private final List<ClientStopping> callbacks = new ArrayList<>();

        public void register(ClientStopping callback) {
            callbacks.add(callback);
        }

        public void fire(Minecraft client) {
            callbacks.forEach(callback -> callback.onClientStopping(client));
        }
    }
}
