// Stand-in for Forge's registry interface, with ids as "namespace:path" strings.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
    void register(String id, V value);

    V getValue(String id);

    String getKey(V value);
}
