// Stand-in for Minecraft's ServerPlayer: keeps the messages shown to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * Records the message; Minecraft sends it to the client.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return messages;
    }
}
