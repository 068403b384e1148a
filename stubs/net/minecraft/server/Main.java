// Stand-in for the Minecraft server: loads the mod as Forge does, then lets one player act through commands on standard input.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;
import vazkii.botania.common.entity.GaiaGuardianEntity;
import vazkii.botania.common.item.BotaniaItems;

public final class Main {
    public static final Map<CreativeModeTab, List<Item>> TABS = new LinkedHashMap<>();
    private static String modId;

    private Main() {
    }

    @SuppressWarnings("unchecked")
    public static void load(Path gameDir) throws Exception {
        Path modsToml = Path.of(Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
        Path root = modsToml.getParent().getParent();
        try (BufferedReader reader = Files.newBufferedReader(modsToml)) {
            modId = ((List<Config>) new TomlParser().parse(reader).get("mods")).get(0).get("modId");
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
                    classes.add(Class.forName(className, false, Main.class.getClassLoader()));
                } else if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                    MutableComponent.LANGUAGE.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                } else if (name.matches("data/[^/]+/recipes/.+\\.json")) {
                    RunicAltarBlockEntity.Recipe recipe = new Gson().fromJson(Files.readString(file), RunicAltarBlockEntity.Recipe.class);
                    // Keeps only runic altar recipes; the game's recipe manager loads every recipe
                    // type.
                    if (recipe.type().equals("botania:runic_altar")) {
                        RunicAltarBlockEntity.RECIPES.add(recipe);
                    }
                }
            }
        }

        // Botania registers these rings itself in the game; here they are put into the registry by
        // hand before the mod is built.
        ForgeRegistries.ITEMS.register("botania:thor_ring", BotaniaItems.thorRing);
        ForgeRegistries.ITEMS.register("botania:loki_ring", BotaniaItems.lokiRing);
        ForgeRegistries.ITEMS.register("botania:odin_ring", BotaniaItems.odinRing);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                // Static handlers always go on the Forge event bus here, even where the annotation
                // asks for the mod bus, which Forge honours.
                registerStaticListeners(type);
            }
        }

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.post(new RegisterEvent());
        loadConfigs(gameDir);
        modEventBus.post(new FMLCommonSetupEvent());
        // Only these two tabs get a contents event; Forge fires it for each tab being built.
        for (CreativeModeTab tab : List.of(CreativeModeTabs.f_256797_, CreativeModeTabs.f_256968_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modEventBus.post(event);
            TABS.put(tab, event.getItems());
            System.out.println("tab " + tab.name() + ": " + event.getItems().stream().map(ForgeRegistries.ITEMS::getKey).toList());
        }
    }

    public static void loadConfigs(Path gameDir) throws IOException {
        for (Map.Entry<ForgeConfigSpec, ModConfig.Type> config : ModLoadingContext.get().getConfigs().entrySet()) {
            // Every config type is read from the config folder; Forge reads SERVER configs from
            // each world's serverconfig folder instead.
            String fileName = modId + "-" + config.getValue().name().toLowerCase(Locale.ROOT) + ".toml";
            config.getKey().load(gameDir.resolve("config").resolve(fileName));
        }
    }

    private static void registerStaticListeners(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                MinecraftForge.EVENT_BUS.addListener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    /**
     * Reads text commands from standard input, one per line, rather than starting a dedicated
     * server like Minecraft's Main.
     */
    public static void main(String[] args) throws Exception {
        load(Path.of("run"));
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 64.0, 0.5);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            int entitiesBefore = level.getEntities().size();
            switch (words[0]) {
                case "give" -> give(player, words[1]);
                case "hit" -> hit(player, words[1]);
                case "wait" -> {
                    level.tick(Long.parseLong(words[1]) * 20L);
                    System.out.println("game time: " + level.m_46467_() + " ticks");
                }
                case "tooltip" -> tooltip(player);
                case "craft" -> craft(player, words);
                case "" -> {
                }
                default -> System.out.println("unknown command: " + words[0]);
            }
            for (Entity entity : level.getEntities().subList(entitiesBefore, level.getEntities().size())) {
                if (entity instanceof ItemEntity drop) {
                    System.out.println("dropped " + describe(drop.getItem()) + " at " + drop.m_20183_());
                }
            }
            player.getMessages().forEach(message -> System.out.println("message: " + message.getString()));
            player.getMessages().clear();
            level.getSounds().forEach(sound -> System.out.println("sound: " + sound.name()));
            level.getSounds().clear();
        }
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            System.out.println("unknown item: " + id);
        }
        return item;
    }

    private static String describe(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
    }

    private static void give(ServerPlayer player, String id) {
        Item item = item(id);
        if (item != null) {
            player.m_150109_().m_6836_(0, new ItemStack(item, 1));
            System.out.println("main hand: " + id);
        }
    }

    private static void hit(ServerPlayer player, String target) {
        Level level = player.m_9236_();
        LivingEntity entity = target.equals("guardian") ? new GaiaGuardianEntity(level) : new LivingEntity(level, 20.0F);
        entity.m_6034_(player.m_20185_() + 1.0, player.m_20186_(), player.m_20189_());
        player.attack(entity);
        System.out.println(target + ": " + entity);
        if (!player.m_21205_().m_41619_()) {
            System.out.println("cooldown on held item: " + player.m_36335_().get(player.m_21205_().m_41720_()) + " ticks");
        }
    }

    private static void tooltip(ServerPlayer player) {
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            System.out.println("empty hand");
            return;
        }
        String id = ForgeRegistries.ITEMS.getKey(held.m_41720_());
        System.out.println(Component.m_237115_("item." + id.replace(':', '.')).getString());
        List<Component> lines = new ArrayList<>();
        held.m_41720_().m_7373_(held, player.m_9236_(), lines, TooltipFlag.NORMAL);
        for (Component line : lines) {
            System.out.println("  " + line.getString() + " " + ((MutableComponent) line).getStyle());
        }
    }

    private static void craft(ServerPlayer player, String[] words) {
        RunicAltarBlockEntity altar = new RunicAltarBlockEntity();
        for (int i = 1; i < words.length; i++) {
            Item item = item(words[i]);
            if (item == null) {
                return;
            }
            altar.getItemHandler().m_6836_(i - 1, new ItemStack(item, 1));
        }
        BlockPos pos = player.m_20183_();
        player.m_9236_().setBlockEntity(new BlockPos(pos.x() + 2, pos.y(), pos.z()), altar);
        if (!altar.craft(player.m_9236_(), player)) {
            System.out.println("no recipe matches");
            return;
        }
        List<String> held = new ArrayList<>();
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (!player.m_150109_().m_8020_(slot).m_41619_()) {
                held.add(describe(player.m_150109_().m_8020_(slot)));
            }
        }
        System.out.println("player holds: " + held);
    }
}
