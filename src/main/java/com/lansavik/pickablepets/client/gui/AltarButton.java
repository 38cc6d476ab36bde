/*
 * A fixed-size 75×18 button drawn from the altar GUI texture, with a hover variant and centred
 * text that is greyed out when the button is not active.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AltarButton extends Button {
    private static final ResourceLocation TEXTURE = new ResourceLocation("pickablepets", "textures/gui/altar.png");

    public AltarButton(int x, int y, boolean active, Component component, OnPress onPress) {
        super(x, y, 75, 18, component, onPress, Button.f_252438_);
        // The constructor's flag sets visibility, and the button always starts inactive.
        this.f_93624_ = active;
        this.f_93623_ = false;
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // The background is taken from the 512×256 sheet at u=0, v=176, moving down 18 pixels to
        // v=194 while hovered.
        guiGraphics.m_280411_(TEXTURE, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 0, 176 + (this.m_198029_() ? 18 : 0), this.f_93618_, this.f_93619_, 512, 256);

        int textColor = this.f_93623_ ? 0xFFFFFF : 0xA0A0A0;

        // The text is centred horizontally, and (18 - 8) / 2 = 5 centres an 8-pixel line
        // vertically; the alpha is shifted into the top byte of the colour.
        guiGraphics.m_280653_(font, m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, textColor | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }
}
