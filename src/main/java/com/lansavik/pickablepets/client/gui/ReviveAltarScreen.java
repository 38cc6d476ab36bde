/*
 * Client-only container screen for the revive altar: it lists the player's pets, shows where the
 * chosen one is, and asks the server to revive it. m_7856_ adds the select and revive buttons,
 * shows the loading label and sends AltarPacket; populatePetList then stores petIDS and builds up
 * to seven row buttons. The scroll wheel and thumb dragging change scrollOff, and every frame the
 * rows are rebound to petIDS from scrollOff onward. Clicking a row sets selectedPet, an index into
 * petIDS that the labels, the pet model, updateButtons and the revive click all read. The revive
 * click sends the chosen UUID and the altar's block position in a RevivePacket.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.network.AltarPacket;
import com.lansavik.pickablepets.network.RevivePacket;
import com.lansavik.pickablepets.utils.CachedPets;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReviveAltarScreen extends AbstractContainerScreen<ReviveAltarContainer> {
    /**
     * Single sheet holding the 276-wide panel, the enabled thumb at u = 288 and the disabled thumb
     * at u = 294; it is drawn as 512 by 256 texels.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("pickablepets",
                                                                         "textures/gui/altar.png"
    );
    /**
     * Static, so every new screen overwrites it from the config item id; nothing in this class
     * reads it.
     */
    private static ItemStack REVIVE_ITEM = null;
    /**
     * Index into petIDS, not a button slot; -1 means nothing is chosen, and every reader checks
     * this before calling petIDS.get.
     */
    private int selectedPet;
    /**
     * First petIDS index shown in the top row; wheel and drag clamp it to 0..size - 7.
     */
    private int scrollOff;
    /**
     * Set on a press over the scroll track and read by m_7979_ to turn vertical pointer movement
     * into a scroll offset.
     */
    private boolean isDragging;
    /**
     * True from m_7856_ until populatePetList runs; while it is set, the labels show the loading
     * text instead of pet data.
     */
    private boolean isLoading;
    private List<UUID> petIDS;
    /**
     * Length is min(pet count, 7); the buttons keep their slots and only the pet bound to each
     * changes when scrolling.
     */
    private PetButton[] petButtons;
    private AltarButton selectButton;
    private AltarButton reviveButton;

    public ReviveAltarScreen(ReviveAltarContainer i_container, Inventory i_player, Component i_name) {
        super(i_container, i_player, i_name);
        // GUI width and inventory label x position
        f_97726_ = 276;
        f_97730_ = 107;
        // Item looked up in PPRegistry.ITEMS by the id string from the ReviveAltarReviveItem
        // config value.
        REVIVE_ITEM = new ItemStack(PPRegistry.ITEMS.getRegistrar()
                                                    .get(new ResourceLocation(PickablePets.CONFIG.ReviveAltarReviveItem)
                                                    )
        );
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Select and revive share the spot (193, 51) from f_97735_/f_97736_; petButtonClick hides
        // and disables select and shows revive, so the two swap in place. Select's handler does
        // nothing.
        selectButton = this.m_142416_(new AltarButton(f_97735_ + 193,
                                                      f_97736_ + 51,
                                                      true,
                                                      Component.m_237115_("gui.pickablepets.select"),
                                                      (button) -> {
                                                      }
        ));
        selectButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pickablepets.select.tooltip")));
        reviveButton = this.m_142416_(new AltarButton(f_97735_ + 193,
                                                      f_97736_ + 51,
                                                      false,
                                                      Component.m_237115_("gui.pickablepets.revive"),
                                                      (button) -> {
                                                          reviveButtonClick();
                                                      }
        ));
        reviveButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.pickablepets.revive.tooltip")));
        // Reset before the request goes out, so a reopened screen shows the loading text and no
        // stale selection until the reply reaches populatePetList.
        isLoading = true;
        selectedPet = -1;
        // Request the pet list from the server
        AltarPacket.Client.sendToServer();
    }

    // Populate pets inventory and buttons
    public void populatePetList(List<UUID> newPetList) {
        // With an empty list, petIDS and petButtons stay as they were, but isLoading is still
        // cleared; if no list came before, the labels then show the no-pets text.
        if (!newPetList.isEmpty()) {
            this.petIDS = newPetList;

            // Same centring as the background origin in m_7286_, so the rows line up with the
            // texture. Rows start 16 pixels down and step by 20, so seven rows sit at top + 16
            // through top + 136.
            int left = (this.f_96543_ - f_97726_) / 2;
            int top = (this.f_96544_ - f_97727_) / 2;
            int buttonY = top + 16;
            final int rowHeight = 20;
            final int maxPetRows = 7;
            // Only the first seven UUIDs get buttons here; later pets appear when the render loop
            // rebinds the rows from scrollOff.
            int size = Math.min(newPetList.size(), maxPetRows);
            this.petButtons = new PetButton[size];
            for (int index = 0; index < size; index++) {
                this.petButtons[index] = this.m_142416_(new PetButton(left + 5,
                                                                      buttonY,
                                                                      index,
                                                                      newPetList.get(index),
                                                                      this::petButtonClick
                ));
                buttonY += rowHeight;
            }
        }
        // Cleared on both paths, so an empty reply still ends the loading state.
        isLoading = false;
    }

    // Pet button callback: select the pet and update the revive button
    private void petButtonClick(Button i_button) {
        // Only PetButton rows carry an index and a UUID; any other button passed in is ignored.
        if (i_button instanceof PetButton petButton) {
            // selectedPet is an index into the full petIDS list, not into the 7 visible buttons. The
            // scroll offset is added so that selection survives scrolling.
            selectedPet = petButton.getIndex() + scrollOff;

            if (selectedPet != -1) {
                // f_93623_ and f_93624_ are both cleared on selectButton and f_93624_ is set on
                // reviveButton, so revive takes select's place.
                selectButton.f_93623_ = false;
                selectButton.f_93624_ = false;
                reviveButton.f_93624_ = true;
                // f_93623_ on reviveButton is true only if the cached pet is not alive, the
                // container reports revive currency and Minecraft.m_91087_().f_91074_ is non-null.
                reviveButton.f_93623_ = !CachedPets.isPetAlive(petButton.getPetID()) &&
                                        f_97732_.hasReviveCurrency() &&
                                        Minecraft.m_91087_().f_91074_ != null;
            }
        }
    }

    // Revive button click callback
    private void reviveButtonClick() {
        // Currency is checked again at click time because the inventory may have changed since the
        // button state was last set.
        if (selectedPet != -1 && f_97732_.hasReviveCurrency()) {
            // The server gets the pet's UUID and the altar block position taken from the
            // container, not a row index.
            RevivePacket.Client.sendToServer(petIDS.get(selectedPet), f_97732_.getBlockPosition());
        }
    }

    // Set buttons available based on pet cache and player inventory item
    public void updateButtons() {
        // Recomputes revive's f_93623_ from the current cache and inventory: it is true only with
        // a selection, currency, a cached pet and a non-null f_91074_, and then only if that pet
        // is not alive. Each other case sets it false.
        if (selectedPet != -1 && f_97732_.hasReviveCurrency()) {
            UUID id = petIDS.get(selectedPet);
            LivingEntity pet = CachedPets.getPet(id);
            // A pet missing from CachedPets counts as not revivable, even when selectedPet is set.
            if (pet != null && Minecraft.m_91087_().f_91074_ != null) {
                boolean alive = CachedPets.isPetAlive(id);
                reviveButton.f_93623_ = !alive;
            } else {
                reviveButton.f_93623_ = false;
            }
        } else {
            reviveButton.f_93623_ = false;
        }
    }

    @Override
    public void m_88315_(GuiGraphics i_guiGraphics, int i_mouseX, int i_mouseY, float i_partialTicks) {
        // m_280273_ runs before super, and m_280072_ runs after the pet model at the end of the
        // method.
        this.m_280273_(i_guiGraphics, i_mouseX, i_mouseY, i_partialTicks);
        super.m_88315_(i_guiGraphics, i_mouseX, i_mouseY, i_partialTicks);

        // Render pets and scroller
        if (petIDS != null && !petIDS.isEmpty() && petButtons != null) {
            int leftOffset = (this.f_96543_ - f_97726_) / 2;
            int topOffset = (this.f_96544_ - f_97727_) / 2;

            // Shader and texture are set here because renderScroller draws from the same TEXTURE.
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderTexture(0, TEXTURE);
            renderScroller(i_guiGraphics, leftOffset, topOffset);

            // Each of the at most 7 buttons is rebound every frame to the pet at scrollOff + slot.
            // scrollOff is clamped to size - 7, so petIDS.get(listIndex) stays in range whenever there
            // are more than 7 pets. Button count equals min(size, 7), so with 7 or fewer pets
            // scrollOff stays 0.
            int listIndex = scrollOff;
            // For example, with 10 pets and scrollOff 3, the seven rows are bound to list entries
            // 3 through 9.
            for (PetButton button : petButtons) {
                button.updateButton(petIDS.get(listIndex), listIndex);
                button.f_93624_ = button.getIndex() < petIDS.size();
                listIndex++;
            }

            RenderSystem.enableDepthTest();
        }

        // The model comes from CachedPets.getRender, not getPet, and is skipped when that cache
        // has no entry.
        if (selectedPet != -1) {
            LivingEntity pet = CachedPets.getRender(petIDS.get(selectedPet));
            if (pet != null) {
                // Draws the entity in the box from (113, 17) to (162, 66) relative to
                // f_97735_/f_97736_ at size 30, with the pointer position passed in.
                InventoryScreen.m_274545_(i_guiGraphics,
                                          f_97735_ + 113,
                                          f_97736_ + 17,
                                          f_97735_ + 162,
                                          f_97736_ + 66,
                                          30,
                                          0.0625F,
                                          i_mouseX,
                                          i_mouseY,
                                          pet
                );
            }
        }
        this.m_280072_(i_guiGraphics, i_mouseX, i_mouseY);
    }

    // Render labels
    @Override
    protected void m_280003_(GuiGraphics i_guiGraphics, int i_x, int i_y) {
        super.m_280003_(i_guiGraphics, i_x, i_y);
        // Exactly one of three label sets is drawn: loading text, the selected pet's details, or
        // the no-pets text when the list is null or empty.
        if (isLoading) {
            MutableComponent loadingLabel = Component.m_237115_("gui.pickablepets.loading");
            FormattedCharSequence fCS = loadingLabel.m_7532_();
            // Labels are centered around x = 220
            final int labelWidth = 220;
            final int labelOffset = 25;
            // Centred on x = 220: a label 40 pixels wide starts at 200.
            i_guiGraphics.m_280614_(f_96547_,
                                    loadingLabel,
                                    labelWidth - f_96547_.m_92724_(fCS) / 2,
                                    labelOffset,
                                    0xffffff,
                                    false
            );
        } else if (petIDS != null && !petIDS.isEmpty()) {
            // With pets loaded but nothing selected, no extra labels are drawn.
            if (selectedPet != -1) {
                LivingEntity pet = CachedPets.getPet(petIDS.get(selectedPet));
                if (pet != null) {
                    // Render pet dimension
                    int labelOff = 6;
                    MutableComponent label = Component.m_237115_("gui.pickablepets.dim")
                                                      .m_130940_(ChatFormatting.UNDERLINE);
                    FormattedCharSequence fCS = label.m_7532_();
                    final int labelWidth = 220;
                    i_guiGraphics.m_280614_(f_96547_,
                                            label,
                                            labelWidth - f_96547_.m_92724_(fCS) / 2,
                                            labelOff,
                                            0xffffff,
                                            false
                    );
                    // Render pet dim value
                    label = Component.m_237115_(pet.m_9236_().m_46472_().m_135782_().toString());
                    // The dimension value is the id string of the pet's level, passed through the
                    // same m_237115_ call as the translation keys.
                    fCS = label.m_7532_();
                    // Each row moves down by the font's f_92710_ plus a gap of 2 or 3 pixels, so
                    // the headings and values stack under y = 6.
                    labelOff += (f_96547_.f_92710_ + 2);
                    i_guiGraphics.m_280614_(f_96547_,
                                            label,
                                            labelWidth - f_96547_.m_92724_(fCS) / 2,
                                            labelOff,
                                            0xF0964A,
                                            false
                    );
                    // Render pet position
                    label = Component.m_237115_("gui.pickablepets.pos").m_130940_(ChatFormatting.UNDERLINE);
                    fCS = label.m_7532_();
                    labelOff += (f_96547_.f_92710_ + 3);
                    i_guiGraphics.m_280614_(f_96547_,
                                            label,
                                            labelWidth - f_96547_.m_92724_(fCS) / 2,
                                            labelOff,
                                            0xffffff,
                                            false
                    );
                    // Render pet position value
                    label = CachedPets.isInItem(petIDS.get(selectedPet)) ? Component.m_237115_("gui.pickablepets" +
                                                                                              ".pos.item") : Component.m_237113_(
                            pet.m_20183_()
                               .m_123344_());
                    // When CachedPets.isInItem reports the pet is in an item, a fixed key replaces
                    // the coordinates from m_20183_.
                    fCS = label.m_7532_();
                    labelOff += (f_96547_.f_92710_ + 2);
                    i_guiGraphics.m_280614_(f_96547_,
                                            label,
                                            labelWidth - f_96547_.m_92724_(fCS) / 2,
                                            labelOff,
                                            0xF0964A,
                                            false
                    );
                }
            }
        } else {
            // Darker 0x404040 text, unlike the white loading text and the orange 0xF0964A value
            // rows.
            MutableComponent nopetLabel = Component.m_237115_("gui.pickablepets.nopets");
            FormattedCharSequence fCS = nopetLabel.m_7532_();
            final int labelWidth = 220;
            final int labelOffset = 25;
            i_guiGraphics.m_280614_(f_96547_,
                                    nopetLabel,
                                    labelWidth - f_96547_.m_92724_(fCS) / 2,
                                    labelOffset,
                                    0x404040,
                                    false
            );
        }
    }

    @Override
    protected void m_7286_(GuiGraphics i_guiGraphics, float i_partialTicks, int i_mouseX, int i_mouseY) {
        // Reset shader color to white
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the panel; f_97726_ is 276 from the constructor, and that width is the region
        // copied from the 512 by 256 sheet.
        int x = (this.f_96543_ - f_97726_) / 2;
        int y = (this.f_96544_ - f_97727_) / 2;
        // Background
        i_guiGraphics.m_280398_(TEXTURE, x, y, 0, 0.0F, 0.0F, f_97726_, f_97727_, 512, 256);
    }

    // Render pet slots scroller
    private void renderScroller(GuiGraphics i_guiGraphics, int i_leftOff, int i_topOff) {
        // The thumb track starts 17 pixels down at x + 94 and spans 139 pixels; the thumb is 6 by
        // 16 texels.
        final int visiblePetSlots = 7;
        // scrollPositions is the number of scroll positions. For example, 7 or fewer pets give 1 or
        // less, and the disabled thumb at u = 294 is drawn instead.
        int scrollPositions = petIDS.size() + 1 - visiblePetSlots;
        // Greater than 1 only with 8 or more pets, matching canScroll, so the enabled thumb is
        // drawn exactly when the list can scroll.
        if (scrollPositions > 1) {
            final int scrollerHeight = 27;
            final int scrollerEndOffset = 123;
            // The thumb steps scrollOff * scrollStep pixels and is capped at 123 so it stays inside
            // the track. For example, with 9 pets scrollPositions is 3, so leftover = 139 - (27 +
            // 2*139/3) = 20 and scrollStep = 1 + 6 + 46 = 53, giving thumb offsets of 0, 53 and 123.
            int leftover = 139 - (scrollerHeight + (scrollPositions - 1) * 139 / scrollPositions);
            int scrollStep = 1 + leftover / scrollPositions + 139 / scrollPositions;
            int scrollerOffset = Math.min(scrollerEndOffset, scrollOff * scrollStep);
            // The last offset always pins the thumb to the bottom of the track, whatever the
            // integer step gives.
            if (this.scrollOff == scrollPositions - 1) {
                scrollerOffset = scrollerEndOffset;
            }
            final int textureUStart = 288;
            final int textureVStart = 0;
            final int textureUSize = 6;
            final int textureVSize = 16;
            final int texturePixelWidth = 512;
            final int texturePixelHeight = 256;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            // Scroller
            i_guiGraphics.m_280163_(TEXTURE, i_leftOff + 94, i_topOff + 17 + scrollerOffset, textureUStart, textureVStart, textureUSize, textureVSize, texturePixelWidth, texturePixelHeight);
        } else {
            // Pets fit without scrolling, so the disabled thumb at u = 294 is drawn fixed at the
            // top of the track.
            final int textureUStart = 294;
            final int textureVStart = 0;
            final int textureUSize = 6;
            final int textureVSize = 16;
            final int texturePixelWidth = 512;
            final int texturePixelHeight = 256;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            // Scroller
            i_guiGraphics.m_280163_(TEXTURE, i_leftOff + 94, i_topOff + 17, textureUStart, textureVStart, textureUSize, textureVSize, texturePixelWidth, texturePixelHeight);
        }
    }

    // Has enough pets to scroll
    private boolean canScroll(int i_petListSize) {
        // 7 is the number of visible rows; m_6050_, m_6375_ and renderScroller's threshold all
        // agree with it.
        return i_petListSize > 7;
    }

    @Override
    public boolean m_6050_(double i_mouseX, double i_mouseY, double i_scrollX, double i_scrollY) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int size = this.petIDS.size();
            if (this.canScroll(size)) {
                final int visiblePetSlots = 7;
                int maxScroll = size - visiblePetSlots;
                // Subtracting i_scrollY makes a positive value move toward the list start. For
                // example, with 10 pets maxScroll is 3, and from scrollOff 3 a value of -1 gives
                // 4, which is clamped back to 3.
                this.scrollOff = Mth.m_14045_((int) (this.scrollOff - i_scrollY), 0, maxScroll);
            }

            // Returns true for any non-empty list even when it cannot scroll, so super only
            // handles the event when there are no pets.
            return true;
        } else {
            return super.m_6050_(i_mouseX, i_mouseY, i_scrollX, i_scrollY);
        }
    }

    @Override
    public boolean m_7979_(double i_mouseX, double i_mouseY, int i_button, double i_dragX, double i_dragY) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int size = this.petIDS.size();
            if (this.isDragging) {
                int yOff = this.f_97736_ + 18;
                int yOff2 = yOff + 139;
                final int visiblePetSlots = 7;
                int maxScroll = size - visiblePetSlots;
                // Maps the pointer to 0..1 over the 112 pixels the thumb can travel, with 13.5
                // pixels trimmed at each end so the thumb centre follows the pointer.
                float scrollPosition = (((float) i_mouseY - yOff) - 13.5F) / ((yOff2 - yOff) - 27.0F);
                scrollPosition = scrollPosition * maxScroll + 0.5F;
                // The added 0.5 makes the cast round to the nearest offset. With 9 pets, maxScroll
                // is 2; a pointer 69.5 pixels below yOff gives 56 / 112 = 0.5, then 1.5, so
                // scrollOff becomes 1.
                this.scrollOff = Mth.m_14045_((int) scrollPosition, 0, maxScroll);
                return true;
            } else {
                return super.m_7979_(i_mouseX, i_mouseY, i_button, i_dragX, i_dragY);
            }
        }
        return super.m_7979_(i_mouseX, i_mouseY, i_button, i_dragX, i_dragY);
    }

    @Override
    public boolean m_6375_(double i_mouseX, double i_mouseY, int i_button) {
        // isDragging is cleared on every press while pets are listed and set again only when the
        // list can scroll and the press lands in the 6-pixel-wide track between y + 18 and y +
        // 158.
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            this.isDragging = false;
            final int scrollerWidth = 6;
            int x = (f_96543_ - f_97726_) / 2;
            int y = (f_96544_ - f_97727_) / 2;
            if (canScroll(petIDS.size()) && i_mouseX > x + 94 &&
                i_mouseX < x + 94 + scrollerWidth &&
                i_mouseY > y + 18 &&
                i_mouseY <= y + 18 + 139 + 1) {
                this.isDragging = true;
            }
            // The press still goes to super, so the row, select and revive buttons get their
            // clicks even when dragging starts.
            return super.m_6375_(i_mouseX, i_mouseY, i_button);
        }

        return super.m_6375_(i_mouseX, i_mouseY, i_button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
