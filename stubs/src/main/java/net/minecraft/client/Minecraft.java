// Stand-in for Minecraft's client (not the real API): only the members this mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_; // player
    public Level f_91073_; // level
    public Screen f_91080_; // screen
    public Entity f_91076_; // crosshairPickEntity
    public final Font f_91062_ = new Font(); // font
    // registered key mappings (options.keyMappings)
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() { // getInstance
        return INSTANCE;
    }

    public EntityRenderDispatcher m_91290_() { // getEntityRenderDispatcher
        return entityRenderDispatcher;
    }

    public void m_91152_(Screen screen) { // setScreen
        f_91080_ = screen;
        // Inits the screen at a fixed 427×240, not the window's scaled size.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
