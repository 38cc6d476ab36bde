// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.registry.menu;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Opening an extended menu sets both menus and the client screen within the same call, unlike
 * Architectury, which sends the extra data to the client over the network. Ids come from one
 * static counter starting at 1.
 */
public final class MenuRegistry {
    private static final Map<MenuType<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int nextId = 1;

    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new MenuType<>(factory::create);
    }

    public static <H extends AbstractContainerMenu, S extends Screen> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    public static ScreenFactory<?, ?> getScreenFactory(MenuType<?> type) {
        return SCREENS.get(type);
    }

    // Opens the server menu, then builds the client menu from the extra data and opens its screen.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
        int id = nextId++;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        provider.saveExtraData(buf);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null || !client.m_20148_().equals(player.m_20148_())) return;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(id, client.m_150109_(), buf);
        client.f_36096_ = clientMenu;
        Minecraft.m_91087_().m_91152_(((ScreenFactory) SCREENS.get(menu.m_6772_())).create(clientMenu, client.m_150109_(), provider.m_5446_()));
    }

    @FunctionalInterface
    public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory, FriendlyByteBuf buf);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen> {
        S create(H menu, Inventory inventory, Component title);
    }
}
