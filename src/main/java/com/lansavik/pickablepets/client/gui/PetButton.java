/*
 * A hidden-by-default 88×20 button that shows one pet from the client-side pet cache. It keeps a
 * pet UUID and an index. When drawn, it looks up the pet's name and alive state by that UUID and
 * draws the name at the top left and a coloured alive or dead label right-aligned on the next
 * line. updateButton lets the same button be pointed at a different pet.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.utils.CachedPets;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PetButton extends Button {
    private static final ResourceLocation TEXTURE = new ResourceLocation("pickablepets", "textures/gui/altar.png");

    private static final MutableComponent ALIVE = Component.m_237115_("gui.pickablepets.alive");
    private static final MutableComponent DEAD = Component.m_237115_("gui.pickablepets.dead");

    private int index;
    private UUID petID;

    public PetButton(int x, int y, int index, UUID petID, OnPress onPress) {
        // The label is empty because the text is drawn from the cached pet data instead.
        super(x, y, 88, 20, Component.m_237119_(), onPress, f_252438_);

        this.index = index;
        this.petID = petID;
        this.f_93624_ = false;
    }

    public int getIndex() {
        return index;
    }

    public UUID getPetID() {
        return petID;
    }

    public void updateButton(UUID petID, int index) {
        // Only the pet ID changes; the index argument is not stored, so getIndex keeps the value
        // from the constructor.
        this.petID = petID;
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, TEXTURE);

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // The background comes from u=80, v=176 on the 512×256 sheet, or v=196 while hovered.
        guiGraphics.m_280411_(TEXTURE, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 80, 176 + (this.m_198029_() ? 20 : 0), this.f_93618_, this.f_93619_, 512, 256);
        guiGraphics.m_280430_(font, CachedPets.getPetName(petID), this.m_252754_() + 3, this.m_252907_() + 3, 0xFFFFFF);

        boolean isAlive = CachedPets.isPetAlive(petID);

        Component text = isAlive ? ALIVE : DEAD;
        FormattedCharSequence parsedComponent = text.m_7532_();
        int componentWidth = font.m_92724_(parsedComponent);

        // The status label ends 3 pixels from the right edge and sits one font line below the top,
        // green when alive and red when dead.
        int positionX = this.m_252754_() + this.f_93618_ - componentWidth - 3;
        int positionY = this.m_252907_();
        guiGraphics.m_280430_(font, text, positionX, positionY + font.f_92710_, isAlive ? 0x78FF78 : 0xFF7878);
    }
}
