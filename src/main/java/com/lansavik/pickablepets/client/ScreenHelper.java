/*
 * Refreshes the buttons of the revive altar screen when that is the screen open on the client, and
 * otherwise does nothing.
 */
package com.lansavik.pickablepets.client;

import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScreenHelper {
    public static void tryUpdateScreen(){
        if(Minecraft.m_91087_().f_91080_ instanceof ReviveAltarScreen screen){
            screen.updateButtons();
        }
    }
}
