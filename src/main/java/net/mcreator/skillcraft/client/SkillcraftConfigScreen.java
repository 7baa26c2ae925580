/*
 * Builds a scrollable settings screen whose rows each create their own button or text box on their
 * first draw and move it on every later draw, because a row's position is only known while it
 * renders. Local display settings are read from and written to SkillcraftConfig, which is saved
 * when the screen closes. Server-side values (XP multipliers, combat stat toggles and point caps)
 * are read from SyncXpMultipliersPacket.ClientXpMultiplierCache. They are sent by packet only when
 * isPlayerOperator passes, then written straight back into that cache so the row shows the new
 * value at once. Mouse and keyboard input reach the list before the screen's own widgets.
 */
package net.mcreator.skillcraft.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.network.ToggleCombatStatPacket;
import net.mcreator.skillcraft.network.UpdateMaxPointsPacket;
import net.mcreator.skillcraft.network.UpdateXpMultiplierPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_6379;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Configuration screen for Skillcraft mod settings.
 */
public class SkillcraftConfigScreen extends class_437 {
    /**
     * Screen shown again when this one closes. Both the bottom button and method_25419 pass it to
     * method_1507 after saving.
     */
    private final class_437 parent;
    /**
     * Created in method_25426. The render and input overrides use it without a null check, so they
     * depend on method_25426 having run before any of them.
     */
    private OptionsList optionsList;

    /**
     * Height shared by every button and by the max-points text box, so each row's control fills 20
     * of the 25 pixels given by ITEM_HEIGHT.
     */
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Row spacing passed to the list as itemHeight. It leaves a 5-pixel gap below each 20-pixel
     * control.
     */
    private static final int ITEM_HEIGHT = 25;
    /**
     * With a 240-pixel-high screen, the list runs from y 32 down to 240 - 32 = 208, so it is 176
     * pixels tall.
     */
    private static final int HEADER_HEIGHT = 32;
    /**
     * The bottom button, placed at height - 27 (213 for a 240-pixel screen), lies inside this
     * footer band below the list's lower edge.
     */
    private static final int FOOTER_HEIGHT = 32;

    /**
     * The title passed to super is what method_25394 later draws, centered at y 10, through
     * field_22785.
     */
    public SkillcraftConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Skillcraft Configuration"));
        this.parent = parent;
    }

    /**
     * Rebuilds the whole list on every call, so each entry starts with no widgets and creates them
     * on its first draw. The order of the add calls is the order on screen: local toggles first,
     * then the multiplier section, then the combat stat section, then the XP display section.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Create scrollable options list
        this.optionsList = new OptionsList(this.field_22787, this.field_22789, this.field_22790, HEADER_HEIGHT, this.field_22790 - FOOTER_HEIGHT, ITEM_HEIGHT);

        // Force config to load before querying settings so UI reflects saved values
        SkillcraftConfig.get();

        // HUD display toggles
        this.optionsList.addHudToggle();
        // Added directly after the HUD toggle so the two HUD rows sit together.
        this.optionsList.addHudSizeSelector();

        // Cape particles toggle
        this.optionsList.addCapeParticlesToggle();

        // Level-up popups toggle
        this.optionsList.addLevelUpPopupsToggle();

        // Damage numbers toggle
        this.optionsList.addDamageNumbersToggle();

        // Health bars toggle
        this.optionsList.addHealthBarsToggle();

        // XP Multipliers section
        this.optionsList.addSectionHeader("XP Multipliers (Server Owner Only)");
        // The global multiplier row comes first in its section. The loop below then adds one row
        // per SkillType in the enum's declared order.
        this.optionsList.addGlobalXpMultiplier();

        // Per-skill XP multiplier options
        for (SkillType skill : SkillType.values()) {
            // Each row keeps its SkillType for its whole life and reads and sends only that
            // skill's multiplier.
            this.optionsList.addXpMultiplierOption(skill);
        }

        // Combat Stat Settings section (Max Points + Toggles)
        this.optionsList.addSectionHeader("Combat Stat Limits (Server Owner Only)");
        // Each stat gets its enable toggle followed directly by its max-points box, so the two
        // rows for one stat are always adjacent.
        for (CombatStat stat : CombatStat.values()) {
            this.optionsList.addCombatStatToggle(stat);
            this.optionsList.addMaxPointsPerStat(stat);
        }

        // XP Display toggles
        this.optionsList.addSectionHeader("XP Display Settings");
        for (SkillType skill : SkillType.values()) {
            // These rows change local config only and, unlike the two sections above, make no
            // permission check.
            this.optionsList.addOption(skill);
        }

        // Added with method_25429, while the bottom button uses method_37063. The list is drawn by
        // hand in method_25394.
        this.method_25429(this.optionsList);

        // Done button at bottom
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> {
            // Save configuration
            SkillcraftConfig.save();
            // Return to parent screen
            this.field_22787.method_1507(this.parent);
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, BUTTON_HEIGHT).method_46431());
    }

    /**
     * Replaces the inherited background with a single fill over the whole screen. 0xD0101010 is
     * ARGB with alpha 0xD0 (208 of 255), so the layer is a mostly opaque near-black.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Dark transparent background
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101010);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters here. The inherited render draws the bottom button first, the list is
        // drawn after so its rows lie over those widgets, and the title is drawn last so nothing
        // covers it.
        super.method_25394(graphics, mouseX, mouseY, partialTick); // Render buttons first

        // Render list on top of the widgets
        this.optionsList.method_25394(graphics, mouseX, mouseY, partialTick);

        // Title text at top on top of everything
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
    }

    /**
     * The list gets the click first. Only when no row consumes it does the inherited handler see
     * it.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check the list first
        if (this.optionsList.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        // Then check other widgets
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Release, drag, scroll, key and character events all follow the same order: the list first,
     * and the inherited handler only when the list returns false.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (this.optionsList.method_25406(mouseX, mouseY, button)) {
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * A drag that the list reports as handled never reaches the screen's own widgets.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.optionsList.method_25403(mouseX, mouseY, button, dragX, dragY)) {
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Scrolling is offered to the list first, so wheel movement over the rows is handled there
     * before the screen itself.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.optionsList.method_25401(mouseX, mouseY, scrollX, scrollY)) {
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Key presses go to the list before the inherited handler, so a key the list consumes never
     * reaches the screen itself.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.optionsList.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters follow the same order, so text meant for a focused edit box inside a row is
     * offered to the list first.
     */
    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        if (this.optionsList.method_25400(codePoint, modifiers)) {
            return true;
        }
        return super.method_25400(codePoint, modifiers);
    }

    /**
     * Has the same effect as the bottom button: save the config, then show the parent. The HUD
     * visibility, HUD size and XP display rows change settings without saving, so they are
     * persisted only through one of these two paths.
     */
    @Override
    public void method_25419() {
        // Save and close
        SkillcraftConfig.save();
        this.field_22787.method_1507(this.parent);
    }

    /**
     * Scrollable list of configuration options.
     */
    private class OptionsList extends class_4265<OptionsList.BaseEntry> {
        // References to all added entries
        private final List<BaseEntry> entries = new ArrayList<>();

        /**
         * The list's top is y0 and its height is y1 - y0. With y0 32 and y1 208, the list is 176
         * pixels tall starting at y 32.
         */
        public OptionsList(class_310 mc, int width, int height, int y0, int y1, int itemHeight) {
            super(mc, width, y1 - y0, y0, itemHeight);
        }

        /**
         * Every add method follows this pattern: create the entry, record it in entries, then hand
         * it to method_25321. Calling them in a different order changes the row order on screen.
         */
        public void addHudToggle() {
            HudToggleEntry entry = new HudToggleEntry();
            entries.add(entry);
            method_25321(entry);
        }

        public void addHudSizeSelector() {
            HudSizeEntry entry = new HudSizeEntry();
            entries.add(entry);
            method_25321(entry);
        }

        public void addCapeParticlesToggle() {
            CapeParticlesToggleEntry entry = new CapeParticlesToggleEntry();
            entries.add(entry);
            method_25321(entry);
        }

        public void addLevelUpPopupsToggle() {
            LevelUpPopupsToggleEntry entry = new LevelUpPopupsToggleEntry();
            entries.add(entry);
            method_25321(entry);
        }

        public void addDamageNumbersToggle() {
            DamageNumbersToggleEntry entry = new DamageNumbersToggleEntry();
            entries.add(entry);
            method_25321(entry);
        }

        public void addHealthBarsToggle() {
            HealthBarsToggleEntry entry = new HealthBarsToggleEntry();
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * A header holds only its title and exposes no children, so it takes no focus or clicks.
         */
        public void addSectionHeader(String sectionName) {
            SectionHeaderEntry entry = new SectionHeaderEntry(sectionName);
            entries.add(entry);
            method_25321(entry);
        }

        public void addGlobalXpMultiplier() {
            GlobalXpMultiplierEntry entry = new GlobalXpMultiplierEntry();
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * The stat passed here fixes, for the row's whole life, which cache slot it reads and
         * which stat its packets name.
         */
        public void addMaxPointsPerStat(CombatStat stat) {
            MaxPointsPerStatEntry entry = new MaxPointsPerStatEntry(stat);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * Called just before addMaxPointsPerStat for the same stat in method_25426, so the toggle
         * row sits above the cap row.
         */
        public void addCombatStatToggle(CombatStat stat) {
            CombatStatToggleEntry entry = new CombatStatToggleEntry(stat);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * The skill fixes which multiplier this row reads from the cache and sends to the server.
         */
        public void addXpMultiplierOption(SkillType skill) {
            XpMultiplierEntry entry = new XpMultiplierEntry(skill);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * Adds a row for the local per-skill XP display flag, which needs no permission.
         */
        public void addOption(SkillType skill) {
            OptionEntry entry = new OptionEntry(skill);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * Row width is capped at 310 and otherwise leaves 20 pixels on each side. A 400-pixel
         * screen gives 310 and a 300-pixel screen gives 260.
         */
        @Override
        public int method_25322() {
            return Math.min(310, this.field_22758 - 40);
        }

        @Override
        protected int method_25329() {
            // Puts this x just past the right edge of the centered rows. With width 400 and row
            // width 310 it is 200 + 155 + 4 = 359.
            return this.field_22758 / 2 + method_25322() / 2 + 4;
        }

        /**
         * Checks if the current player has operator (OP) level permissions (level 2+).
         */
        private boolean isPlayerOperator() {
            class_746 player = SkillcraftConfigScreen.this.field_22787.field_1724;
            // With no player object, the check fails and every server-setting control is disabled.
            if (player == null) {
                return false;
            }
            // Operator level 2 or higher allows XP multiplier modification
            return player.method_5687(2);
        }

        // Allow the containing screen to fetch the focused child
        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }

        /**
         * Shared base for every row type. It adds nothing, so each subclass supplies its own
         * drawing, children and click routing.
         */
        private abstract class BaseEntry extends class_4265.class_4266<BaseEntry> {
            // Base class for all entry types
        }

        /**
         * List entry for toggling skills HUD visibility.
         */
        private class HudToggleEntry extends BaseEntry {
            /**
             * Null until the row's first draw, so the children lists below are empty until then.
             */
            private class_4185 button;

            private HudToggleEntry() {
            }

            private class_2561 getButtonText() {
                // Reads the flag on every call, so the label always matches the config, for
                // example "Skills HUD Overlay: " followed by a green "VISIBLE".
                boolean visible = SkillcraftConfig.isSkillsHudVisible();
                class_2561 status = visible
                        ? class_2561.method_43470("VISIBLE").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("HIDDEN").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470("Skills HUD Overlay: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // The button is created here rather than in the constructor because left, top and
                // width are only known during rendering.
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.isSkillsHudVisible();
                        // Only the in-memory setting changes here. It is persisted when the screen
                        // saves on close, unlike the cape, popup, damage number and health bar
                        // rows, which also save on each click.
                        SkillcraftConfig.setSkillsHudVisible(newValue);
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Scrolling changes top from frame to frame, so the existing button is moved
                    // and resized to keep it on its row.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // Before the first draw the row exposes no children, so it cannot take focus or
                // keyboard input.
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // The parameter named button hides the field, hence this.button. The click reaches
                // the widget only when its method_25405 accepts the coordinates; otherwise the row
                // reports the click as unhandled.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for toggling cape particles visibility.
         */
        private class CapeParticlesToggleEntry extends BaseEntry {
            /**
             * Null until the first draw, like the other toggle rows.
             */
            private class_4185 button;

            private CapeParticlesToggleEntry() {
            }

            private class_2561 getButtonText() {
                // Reads the current flag on every call, so the label never lags behind the config.
                boolean visible = SkillcraftConfig.areCapeParticlesVisible();
                class_2561 status = visible
                        ? class_2561.method_43470("VISIBLE").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("HIDDEN").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470("Cape Particles: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.areCapeParticlesVisible();
                        SkillcraftConfig.setCapeParticlesVisible(newValue);
                        // Saves on every click, in addition to the save when the screen closes.
                        SkillcraftConfig.save();
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Moved each frame to follow scrolling.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // Returns no children before the first draw.
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // this.button is needed because the int parameter shares the field's name.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for toggling level-up popups visibility.
         */
        private class LevelUpPopupsToggleEntry extends BaseEntry {
            private class_4185 button;

            private LevelUpPopupsToggleEntry() {
            }

            private class_2561 getButtonText() {
                // Rebuilt from the config on every call, including just after a click.
                boolean visible = SkillcraftConfig.areLevelUpPopupsVisible();
                class_2561 status = visible
                        ? class_2561.method_43470("VISIBLE").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("HIDDEN").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470("Level Up Popups: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.areLevelUpPopupsVisible();
                        SkillcraftConfig.setLevelUpPopupsVisible(newValue);
                        // Persisted on every click, in addition to the save when the screen
                        // closes.
                        SkillcraftConfig.save();
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Kept on its row while the list scrolls.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // The click is forwarded only when the pointer is over this row's button.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for toggling damage numbers visibility.
         */
        private class DamageNumbersToggleEntry extends BaseEntry {
            private class_4185 button;

            private DamageNumbersToggleEntry() {
            }

            private class_2561 getButtonText() {
                // Label and color follow the current config flag.
                boolean visible = SkillcraftConfig.areDamageNumbersVisible();
                class_2561 status = visible
                        ? class_2561.method_43470("VISIBLE").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("HIDDEN").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470("Damage Numbers: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.areDamageNumbersVisible();
                        SkillcraftConfig.setDamageNumbersVisible(newValue);
                        // Saves immediately after the flag is flipped.
                        SkillcraftConfig.save();
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Repositioned and resized each frame.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // A click over the button goes to it; anything else returns false.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for toggling health bars visibility.
         */
        private class HealthBarsToggleEntry extends BaseEntry {
            private class_4185 button;

            private HealthBarsToggleEntry() {
            }

            private class_2561 getButtonText() {
                // Label and color are taken from the config each time.
                boolean visible = SkillcraftConfig.areHealthBarsVisible();
                class_2561 status = visible
                        ? class_2561.method_43470("VISIBLE").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("HIDDEN").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470("Health Bars: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.areHealthBarsVisible();
                        SkillcraftConfig.setHealthBarsVisible(newValue);
                        // Persisted at once, like the other three per-click-saving toggles.
                        SkillcraftConfig.save();
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Follows the row's position as the list scrolls.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // A click away from the button is left unhandled.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for selecting HUD overlay size.
         */
        private class HudSizeEntry extends BaseEntry {
            private class_4185 button;

            private HudSizeEntry() {
            }

            private class_2561 getButtonText() {
                String size = SkillcraftConfig.getHudOverlaySize();
                // Capitalizes the first letter, so "medium" shows as "Medium". An empty size
                // string would make substring throw, so this code relies on the config never
                // returning one.
                String displaySize = size.substring(0, 1).toUpperCase() + size.substring(1);
                // "small" is orange and "large" is blue. Any other value, including "medium", is
                // green.
                int color = size.equals("small") ? 0xFFAA00 : (size.equals("large") ? 0x55AAFF : 0x55FF55);
                class_2561 sizeText = class_2561.method_43470(displaySize).method_27694(style -> style.method_36139(color));
                return class_2561.method_43470("HUD Overlay Size: ").method_10852(sizeText);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        String current = SkillcraftConfig.getHudOverlaySize();
                        // Cycles small to medium to large and back to small. Any unrecognized
                        // value jumps to "small".
                        String next = current.equals("small") ? "medium" : (current.equals("medium") ? "large" : "small");
                        // No save here. Like the HUD toggle, this setting relies on the save when
                        // the screen closes.
                        SkillcraftConfig.setHudOverlaySize(next);
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Scrolling moves the row, so the button is placed again every frame.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Forwards only clicks that land on the button.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for global XP multiplier with +/- buttons.
         */
        private class GlobalXpMultiplierEntry extends BaseEntry {
            private class_4185 minusButton;
            private class_4185 plusButton;
            /**
             * Last value read from the client cache, starting at 1.0. The plus and minus handlers
             * step from it, so it must be current before a click.
             */
            private double cachedMultiplier = 1.0;

            private GlobalXpMultiplierEntry() {
            }

            private String getMultiplierText() {
                // Refreshes cachedMultiplier as a side effect on every render, then formats with
                // one decimal, so 2.0 shows as "2.0x".
                cachedMultiplier = SyncXpMultipliersPacket.ClientXpMultiplierCache.getGlobalMultiplier();
                return String.format("%.1fx", cachedMultiplier);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Read once per frame and used both to set the two buttons' active flags and to
                // decide whether the hint is drawn.
                boolean isOp = isPlayerOperator();

                // Single-line layout: label on left, [-] [value] [+] on right
                int buttonWidth = 20;
                int valueWidth = 40;
                int spacing = 4;
                int rightEdge = left + width;

                // Position elements from right to left
                int plusX = rightEdge - buttonWidth;
                // Elements are placed from the right edge. With left 0 and width 310, plus sits at
                // 290, the value slot spans 246 to 286, and minus sits at 222.
                int valueX = plusX - valueWidth - spacing;
                int minusX = valueX - buttonWidth - spacing;

                // Draw label on left side
                String label = "§6Global XP Multiplier:";
                // Drawn at left + 4, top + 5, level with the value text on the right.
                graphics.method_51433(SkillcraftConfigScreen.this.field_22793, label, left + 4, top + 5, 0xFFAA00, false);

                // Create or update minus button
                if (minusButton == null) {
                    minusButton = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                        if (isPlayerOperator()) {
                            // The lower bound is 0.1: at 0.1, 0.1 - 0.1 = 0.0 is raised back to
                            // 0.1, so further presses change nothing.
                            double newMult = Math.max(0.1, cachedMultiplier - 0.1);
                            // Round to avoid floating point errors and match server validation
                            newMult = Math.round(newMult * 10.0) / 10.0;
                            // The rounding above has already turned a step like 0.7 + 0.1 =
                            // 0.7999999999999999 into 0.8 before it is sent.
                            UpdateXpMultiplierPacket.sendGlobalUpdate(newMult);
                            // Update cache immediately for responsive UI
                            SyncXpMultipliersPacket.ClientXpMultiplierCache.updateGlobalMultiplier(newMult);
                            // Keeps the row's field in step with the cache, so a second quick
                            // click steps from the new value and not the old one.
                            cachedMultiplier = newMult;
                        }
                    }).method_46434(minusX, top, buttonWidth, BUTTON_HEIGHT).method_46431();
                } else {
                    minusButton.method_46421(minusX);
                    minusButton.method_46419(top);
                }
                // Reset every frame from isOp, so a change in permission while the screen is open
                // shows on the next draw.
                minusButton.field_22763 = isOp;

                // Create or update plus button
                if (plusButton == null) {
                    plusButton = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                        if (isPlayerOperator()) {
                            // The upper bound is 10.0: 9.95 + 0.1 = 10.05 is clamped to 10.0 and
                            // stays there after rounding.
                            double newMult = Math.min(10.0, cachedMultiplier + 0.1);
                            // Round to avoid floating point errors and match server validation
                            newMult = Math.round(newMult * 10.0) / 10.0;
                            // Sends the rounded global value before the cache is updated below.
                            UpdateXpMultiplierPacket.sendGlobalUpdate(newMult);
                            // Update cache immediately for responsive UI
                            SyncXpMultipliersPacket.ClientXpMultiplierCache.updateGlobalMultiplier(newMult);
                            // The next press steps from this value.
                            cachedMultiplier = newMult;
                        }
                    }).method_46434(plusX, top, buttonWidth, BUTTON_HEIGHT).method_46431();
                } else {
                    plusButton.method_46421(plusX);
                    plusButton.method_46419(top);
                }
                // The plus button uses the same per-frame active flag as minus.
                plusButton.field_22763 = isOp;

                // Render buttons
                minusButton.method_25394(graphics, mouseX, mouseY, partialTick);
                plusButton.method_25394(graphics, mouseX, mouseY, partialTick);

                // Draw value text between buttons
                int valueColor;
                // The color is chosen from cachedMultiplier before getMultiplierText refreshes it
                // below, so it uses the value from the previous frame or the last click.
                if (cachedMultiplier > 1.0) {
                    valueColor = 0x55FF55; // Green for > 1x
                } else if (cachedMultiplier < 1.0) {
                    valueColor = 0xFF5555; // Red for < 1x
                } else {
                    valueColor = 0xFFFFFF; // White for 1.0x
                }
                String valueText = getMultiplierText();
                int textWidth = SkillcraftConfigScreen.this.field_22793.method_1727(valueText);
                // Centers the text in the 40-pixel value slot: a 22-pixel-wide string starts at
                // valueX + 9.
                int textX = valueX + (valueWidth - textWidth) / 2;
                graphics.method_51433(SkillcraftConfigScreen.this.field_22793, valueText, textX, top + 5, valueColor, false);

                // Show "OP Required" hint if not operator
                if (!isOp) {
                    String hint = "§7(Requires OP)";
                    // Drawn under the label at top + 14, and only for players who fail the
                    // operator check.
                    graphics.method_51433(SkillcraftConfigScreen.this.field_22793, hint, left + 4, top + 14, 0x888888, false);
                }
            }

            @Override
            public List<? extends class_364> method_25396() {
                // Minus is listed before plus. Each is left out until it has been created on the
                // first draw.
                List<class_364> list = new ArrayList<>();
                if (minusButton != null) list.add(minusButton);
                if (plusButton != null) list.add(plusButton);
                return list;
            }

            @Override
            public List<? extends class_6379> method_37025() {
                List<class_6379> list = new ArrayList<>();
                if (minusButton != null) list.add(minusButton);
                if (plusButton != null) list.add(plusButton);
                return list;
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Checks minus first, then plus. The two buttons do not overlap, so at most one
                // can match.
                if (minusButton != null && minusButton.method_25405(mouseX, mouseY)) {
                    return minusButton.method_25402(mouseX, mouseY, button);
                }
                if (plusButton != null && plusButton.method_25405(mouseX, mouseY)) {
                    return plusButton.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for the maximum points of a combat stat, edited in a text box.
         */
        private class MaxPointsPerStatEntry extends BaseEntry {
            private final CombatStat stat;
            private class_342 editBox;
            /**
             * Last known cap for this stat, where 0 means unlimited. It is filled from the cache
             * when the box is first created and after each applied value.
             */
            private int cachedMaxPoints = 0;

            public MaxPointsPerStatEntry(CombatStat stat) {
                this.stat = stat;
            }

            private void updateFromCache() {
                // Called only when the box is created, so later changes to the cache do not alter
                // the text already in the box.
                cachedMaxPoints = SyncXpMultipliersPacket.ClientXpMultiplierCache.getMaxPointsPerStat(stat);
            }

            private void applyValue() {
                // Non-operators cannot apply a value, even if Enter reaches the box.
                if (!isPlayerOperator()) return;

                // Trimmed, so " 12 " parses as 12.
                String text = editBox.method_1882().trim();
                int newValue;

                // Allow blank, 0 to mean unlimited (stored as 0 in mod)
                if (text.isEmpty() || text.equalsIgnoreCase("unlimited") || text.equals("0")) {
                    // Blank text, "unlimited" in any letter case, and "0" all mean no cap and are
                    // stored as 0.
                    newValue = 0;
                } else {
                    try {
                        // A value too large for an int, such as "3000000000", throws here and
                        // takes the reset path. A negative number such as "-5" becomes 0, meaning
                        // unlimited.
                        newValue = Integer.parseInt(text);
                        if (newValue < 0) {
                            newValue = 0; // Negative treated as unlimited
                        }
                    } catch (NumberFormatException e) {
                        // On text that is not a number, the box is restored to the last known
                        // value and nothing is sent.
                        editBox.method_1852(cachedMaxPoints == 0 ? "0" : String.valueOf(cachedMaxPoints));
                        return;
                    }
                }

                // Send to server
                UpdateMaxPointsPacket.send(stat, newValue);
                // Update cache immediately for responsive UI
                SyncXpMultipliersPacket.ClientXpMultiplierCache.updateMaxPointsPerStat(stat, newValue);
                // The cache and the field are updated without waiting for any server reply, so the
                // row shows the new cap right away.
                cachedMaxPoints = newValue;
                // Rewrites the box with the normalized number, so "-5" or "unlimited" is shown
                // afterwards as "0".
                editBox.method_1852(newValue == 0 ? "0" : String.valueOf(newValue));
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Read once per frame for the box's method_1888 flag and the hint.
                boolean isOp = isPlayerOperator();

                // Layout: label on left, [editbox]
                int editBoxWidth = 60;
                int rightEdge = left + width;
                // The box is 60 pixels wide and right-aligned. With left 0 and width 310 it spans
                // 250 to 310.
                int editBoxX = rightEdge - editBoxWidth;

                // Draw label on left
                String label = stat.getDisplayName() + ":";
                graphics.method_51433(SkillcraftConfigScreen.this.field_22793, label, left + 4, top + 5, 0xFFFFFF, false);

                // Create or update edit box
                if (editBox == null) {
                    // Loads the cap right before the box is built, so the box's first text matches
                    // the cache.
                    updateFromCache();
                    editBox = new class_342(
                            SkillcraftConfigScreen.this.field_22793, editBoxX, top, editBoxWidth, BUTTON_HEIGHT,
                            class_2561.method_43470("Max Points"));
                    editBox.method_1852(cachedMaxPoints == 0 ? "0" : String.valueOf(cachedMaxPoints));
                    editBox.method_47404(class_2561.method_43470("0 = unlimited"));
                    // The responder does nothing, so typing alone never sends anything. Only
                    // Enter, handled in method_25404, calls applyValue.
                    editBox.method_1863(text -> {
                        // Don't apply immediately, only on Enter
                    });
                } else {
                    editBox.method_46421(editBoxX);
                    editBox.method_46419(top);
                    editBox.method_25358(editBoxWidth);
                }
                // Set each frame from the permission check. Non-operators still see the box, but
                // with method_1888 called with false.
                editBox.method_1888(isOp);

                // Render edit box
                editBox.method_25394(graphics, mouseX, mouseY, partialTick);

                // Show hint if not operator
                if (!isOp) {
                    String hint = "§7(Requires OP)";
                    graphics.method_51433(SkillcraftConfigScreen.this.field_22793, hint, left + 4, top + 14, 0x888888, false);
                }
            }

            @Override
            public List<? extends class_364> method_25396() {
                return editBox != null ? List.of(editBox) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return editBox != null ? List.of(editBox) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                if (editBox != null) {
                    // Clicking the box focuses it. A click routed to this row but outside the box
                    // unfocuses it without applying the typed text.
                    if (editBox.method_25405(mouseX, mouseY)) {
                        editBox.method_25365(true);
                        return editBox.method_25402(mouseX, mouseY, button);
                    } else {
                        // Lose focus when clicking elsewhere
                        editBox.method_25365(false);
                    }
                }
                return false;
            }

            @Override
            public boolean method_25404(int keyCode, int scanCode, int modifiers) {
                // Keys are handled only while the box is focused. Otherwise the row returns false
                // and the key passes on.
                if (editBox != null && editBox.method_25370()) {
                    // Enter key applies the value
                    if (keyCode == 257 || keyCode == 335) { // ENTER or KP_ENTER
                        // 257 and 335 are the GLFW codes for Enter and keypad Enter. The value is
                        // applied and the box unfocused, and returning true stops further
                        // handling.
                        applyValue();
                        editBox.method_25365(false);
                        return true;
                    }
                    // Any other key is passed to the box for normal editing.
                    return editBox.method_25404(keyCode, scanCode, modifiers);
                }
                return false;
            }

            @Override
            public boolean method_25400(char codePoint, int modifiers) {
                if (editBox != null && editBox.method_25370()) {
                    // Characters are forwarded only while the box is focused, so typing meant for
                    // one stat's box never lands in another's.
                    return editBox.method_25400(codePoint, modifiers);
                }
                return false;
            }
        }

        /**
         * List entry for toggling combat stat growth on/off.
         */
        private class CombatStatToggleEntry extends BaseEntry {
            private final CombatStat stat;
            private class_4185 button;
            /**
             * Starts as true and is refreshed from the cache on every getButtonText call.
             */
            private boolean cachedEnabled = true;

            public CombatStatToggleEntry(CombatStat stat) {
                this.stat = stat;
            }

            private void updateFromCache() {
                // Reads this stat's enabled flag from the client cache, not from SkillcraftConfig.
                cachedEnabled = SyncXpMultipliersPacket.ClientXpMultiplierCache.isCombatStatEnabled(stat);
            }

            private class_2561 getButtonText() {
                // Refreshing here means the label always shows the cached state, and the click
                // handler flips the value seen on the last render.
                updateFromCache();
                class_2561 status = cachedEnabled
                        ? class_2561.method_43470("ENABLED").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("DISABLED").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470(stat.getDisplayName() + ": ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                boolean isOp = isPlayerOperator();

                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        if (isPlayerOperator()) {
                            // Flips the value read on the last render: if the cache showed
                            // ENABLED, a click sends false.
                            boolean newValue = !cachedEnabled;
                            // Send to server
                            ToggleCombatStatPacket.send(stat, newValue);
                            // Update cache immediately for responsive UI
                            SyncXpMultipliersPacket.ClientXpMultiplierCache.updateCombatStatEnabled(stat, newValue);
                            cachedEnabled = newValue;
                            // getButtonText reads the cache again, which now holds newValue, so
                            // the label changes on the same click.
                            btn.method_25355(getButtonText());
                        }
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    // The text is rebuilt every frame, so any change in the cache shows up without
                    // reopening the screen.
                    button.method_25355(getButtonText());
                }
                // The active flag follows the permission check every frame.
                button.field_22763 = isOp;

                button.method_25394(graphics, mouseX, mouseY, partialTick);

                // The hint at top + 14 appears only for players who fail the check.
                if (!isOp) {
                    String hint = "§7(Requires OP)";
                    graphics.method_51433(SkillcraftConfigScreen.this.field_22793, hint, left + 4, top + 14, 0x888888, false);
                }
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Clicks reach the button only when its method_25405 accepts them. The handler
                // itself checks permission again.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * List entry for per-skill XP multiplier with +/- buttons.
         */
        private class XpMultiplierEntry extends BaseEntry {
            private final SkillType skill;
            private class_4185 minusButton;
            private class_4185 plusButton;
            /**
             * Last value read for this skill, starting at 1.0. The plus and minus handlers step
             * from it.
             */
            private double cachedMultiplier = 1.0;

            public XpMultiplierEntry(SkillType skill) {
                this.skill = skill;
            }

            private String getMultiplierText() {
                // Reads this skill's own multiplier, which is separate from the global one shown
                // in the row above.
                cachedMultiplier = SyncXpMultipliersPacket.ClientXpMultiplierCache.getSkillMultiplier(skill);
                return String.format("%.1fx", cachedMultiplier);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Used for both buttons' active flags in this frame.
                boolean isOp = isPlayerOperator();

                // Single-line layout: label on left, [-] [value] [+] on right
                int buttonWidth = 20;
                int valueWidth = 40;
                int spacing = 4;
                int rightEdge = left + width;

                // Position elements from right to left
                int plusX = rightEdge - buttonWidth;
                // Uses the same right-to-left layout as the global row, so the buttons line up
                // across rows.
                int valueX = plusX - valueWidth - spacing;
                int minusX = valueX - buttonWidth - spacing;

                // Draw label on left side
                String skillName = skill.getDisplayName() + " XP:";
                graphics.method_51433(SkillcraftConfigScreen.this.field_22793, skillName, left + 4, top + 5, 0xFFFFFF, false);

                // Create or update minus button
                if (minusButton == null) {
                    minusButton = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                        if (isPlayerOperator()) {
                            // Same bounds as the global row, 0.1 to 10.0. For example, 1.0 steps
                            // down to 0.9.
                            double newMult = Math.max(0.1, cachedMultiplier - 0.1);
                            // Round to avoid floating point errors and match server validation
                            newMult = Math.round(newMult * 10.0) / 10.0;
                            // Sends only this skill's value. The global multiplier is untouched.
                            UpdateXpMultiplierPacket.sendSkillUpdate(skill, newMult);
                            // Update cache immediately for responsive UI
                            SyncXpMultipliersPacket.ClientXpMultiplierCache.updateSkillMultiplier(skill, newMult);
                            // Stepping continues from this value until the next render reads the
                            // cache again.
                            cachedMultiplier = newMult;
                        }
                    }).method_46434(minusX, top, buttonWidth, BUTTON_HEIGHT).method_46431();
                } else {
                    minusButton.method_46421(minusX);
                    minusButton.method_46419(top);
                }
                // Reset from isOp on each frame.
                minusButton.field_22763 = isOp;

                // Create or update plus button
                if (plusButton == null) {
                    plusButton = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                        if (isPlayerOperator()) {
                            // Capped at 10.0 before rounding to one decimal.
                            double newMult = Math.min(10.0, cachedMultiplier + 0.1);
                            // Round to avoid floating point errors and match server validation
                            newMult = Math.round(newMult * 10.0) / 10.0;
                            // Sends the new value for this skill only.
                            UpdateXpMultiplierPacket.sendSkillUpdate(skill, newMult);
                            // Update cache immediately for responsive UI
                            SyncXpMultipliersPacket.ClientXpMultiplierCache.updateSkillMultiplier(skill, newMult);
                            cachedMultiplier = newMult;
                        }
                    }).method_46434(plusX, top, buttonWidth, BUTTON_HEIGHT).method_46431();
                } else {
                    plusButton.method_46421(plusX);
                    plusButton.method_46419(top);
                }
                plusButton.field_22763 = isOp;

                // Render buttons
                minusButton.method_25394(graphics, mouseX, mouseY, partialTick);
                plusButton.method_25394(graphics, mouseX, mouseY, partialTick);

                // Draw value text between buttons
                int valueColor;
                // As in the global row, the color comes from the value cached before
                // getMultiplierText refreshes it.
                if (cachedMultiplier > 1.0) {
                    valueColor = 0x55FF55; // Green for > 1x
                } else if (cachedMultiplier < 1.0) {
                    valueColor = 0xFF5555; // Red for < 1x
                } else {
                    valueColor = 0xFFFFFF; // White for 1.0x
                }
                String valueText = getMultiplierText();
                int textWidth = SkillcraftConfigScreen.this.field_22793.method_1727(valueText);
                // Centered in the 40-pixel slot between minus and plus.
                int textX = valueX + (valueWidth - textWidth) / 2;
                // Unlike the global row, no "(Requires OP)" hint is drawn. Non-operators see only
                // the disabled buttons.
                graphics.method_51433(SkillcraftConfigScreen.this.field_22793, valueText, textX, top + 5, valueColor, false);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // Lists minus before plus, skipping any button not yet created.
                List<class_364> list = new ArrayList<>();
                if (minusButton != null) list.add(minusButton);
                if (plusButton != null) list.add(plusButton);
                return list;
            }

            @Override
            public List<? extends class_6379> method_37025() {
                List<class_6379> list = new ArrayList<>();
                if (minusButton != null) list.add(minusButton);
                if (plusButton != null) list.add(plusButton);
                return list;
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // At most one of the two non-overlapping buttons can match the click.
                if (minusButton != null && minusButton.method_25405(mouseX, mouseY)) {
                    return minusButton.method_25402(mouseX, mouseY, button);
                }
                if (plusButton != null && plusButton.method_25405(mouseX, mouseY)) {
                    return plusButton.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }

        /**
         * Section header entry for organizing options.
         */
        private class SectionHeaderEntry extends BaseEntry {
            private final String title;

            public SectionHeaderEntry(String title) {
                this.title = title;
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Draw section header centered
                int centerX = left + width / 2;

                // Draw title with underline
                graphics.method_25300(SkillcraftConfigScreen.this.field_22793, "§e§l" + title, centerX, top + 5, 0xFFFF00);

                // Draw underline
                int textWidth = SkillcraftConfigScreen.this.field_22793.method_1727(title);
                // The underline width comes from the plain title, without the §e§l prefix. It is
                // padded 5 pixels on each side and drawn 1 pixel tall at top + 16, so a 100-pixel
                // title centered at 200 gives a line from 145 to 255.
                graphics.method_25294(centerX - textWidth / 2 - 5, top + 16, centerX + textWidth / 2 + 5, top + 17, 0xFFFFFF00);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // With no children, the header cannot take focus, clicks or keyboard input.
                return List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return List.of();
            }
        }

        /**
         * Generic entry for toggling skill XP display.
         */
        private class OptionEntry extends BaseEntry {
            private final SkillType skill;
            private class_4185 button;

            public OptionEntry(SkillType skill) {
                this.skill = skill;
            }

            private class_2561 getButtonText() {
                // Reads the local per-skill flag, giving a label such as the skill's name followed
                // by " XP Display: " and a green "ON".
                boolean enabled = SkillcraftConfig.isSkillXpDisplayEnabled(skill);
                class_2561 status = enabled
                        ? class_2561.method_43470("ON").method_27694(style -> style.method_36139(0x55FF55))
                        : class_2561.method_43470("OFF").method_27694(style -> style.method_36139(0xFF5555));
                return class_2561.method_43470(skill.getDisplayName() + " XP Display: ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                if (button == null) {
                    button = class_4185.method_46430(getButtonText(), btn -> {
                        boolean newValue = !SkillcraftConfig.isSkillXpDisplayEnabled(skill);
                        // Not saved here. The change is persisted by the save when the screen
                        // closes.
                        SkillcraftConfig.setSkillXpDisplay(skill, newValue);
                        btn.method_25355(getButtonText());
                    }).method_46434(left, top, width, BUTTON_HEIGHT).method_46431();
                } else {
                    // Repositioned each frame to follow scrolling.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                }

                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Forwards the click only when it lands on this row's button.
                if (this.button != null && this.button.method_25405(mouseX, mouseY)) {
                    return this.button.method_25402(mouseX, mouseY, button);
                }
                return false;
            }
        }
    }
}
