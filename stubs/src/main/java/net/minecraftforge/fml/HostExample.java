// Host example (not a real API): does what Forge and Minecraft do to load this mod, then runs one world with one player.
package net.minecraftforge.fml;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.forge.PickablePetsClientForge;
import com.lansavik.pickablepets.forge.PickablePetsForge;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class HostExample {
    public static final UUID PLAYER_UUID = UUID.fromString("0b7a9ee4-5a2e-4c3e-9d8f-3c1f2a7b6d10");
    private static boolean modLoaded;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.m_91087_();
    public final LocalPlayer localPlayer;

    private HostExample(Path gameDirectory) {
        server = new MinecraftServer(gameDirectory.resolve("world"));
        LifecycleEvent.SERVER_BEFORE_START.invoker().stateChanged(server);
        level = server.m_129783_();
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(level);
        player = new ServerPlayer(level, PLAYER_UUID, "Steve");
        level.m_7967_(player);
        client.f_91073_ = new Level(level);
        client.f_91080_ = null;
        client.f_91076_ = null;
        localPlayer = client.f_91074_ = new LocalPlayer(client.f_91073_, PLAYER_UUID, "Steve");
    }

    // Loads the mod once in this JVM (its config from <gameDirectory>/config), then starts a server there and joins the player.
    public static HostExample start(Path gameDirectory) {
        if (!modLoaded) {
            Platform.setGameFolder(gameDirectory);
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            new PickablePetsForge();
            modBus.register(PickablePetsClientForge.class);
            // The three client events go out on the one mod bus in this fixed order, each reaching
            // only the static SubscribeEvent methods of registered classes.
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modLoaded = true;
        }
        return new HostExample(gameDirectory);
    }

    public void pressKey(int keyCode) {
        // Goes straight to the Architectury key event with scancode 0, action 1 (a GLFW press) and
        // no modifiers, with no window input involved.
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(client, keyCode, 0, 1, 0);
    }

    public void stop() {
        LifecycleEvent.SERVER_LEVEL_SAVE.invoker().act(level);
    }

    private static String modEntries(Registry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(PickablePets.MOD_ID)).map(Object::toString).collect(Collectors.joining(", "));
    }

    public static void main(String[] args) throws IllegalAccessException {
        HostExample host = start(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println("items: " + modEntries(BuiltInRegistries.ITEM));
        System.out.println("blocks: " + modEntries(BuiltInRegistries.BLOCK));
        System.out.println("block entities: " + modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("menus: " + modEntries(BuiltInRegistries.MENU));
        System.out.println("packets to the server: " + NetworkManager.receivers(NetworkManager.c2s()).keySet());
        System.out.println("packets to the client: " + NetworkManager.receivers(NetworkManager.s2c()).keySet());
        System.out.println("key mappings: " + host.client.keyMappings.stream().map(KeyMapping::getName).collect(Collectors.joining(", ")));
        StringBuilder config = new StringBuilder("config:");
        for (Field field : PickablePets.CONFIG.getClass().getFields()) config.append(' ').append(field.getName()).append('=').append(field.get(PickablePets.CONFIG));
        System.out.println(config);
        host.stop();
    }
}
