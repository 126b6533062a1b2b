/*
 * Builds a three-tab settings screen whose widgets take their starting values from the shared
 * SwapConfig instance and write each change straight back through its setters. Every tab switch
 * and every reset reruns the init method, which clears the old widgets and lays out the tab row,
 * the four widgets of the chosen tab and the bottom button row again. Toggle buttons keep their
 * own on/off copy, and sliders turn a 0..1 position into stepped millisecond delays. The config is
 * saved on Done and on every close, and control then returns to the parent screen.
 */
package com.zenvifen.swaphelper.gui;

import com.zenvifen.swaphelper.config.SwapConfig;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6599;

public final class SwapHelperConfigScreen extends class_437 {
    /**
     * Screen shown again on close; it is null when the key binding opens this screen, and then
     * closing leaves no screen open.
     */
    private final class_437 parent;
    /**
     * Init never resets this, so a rebuild after Reset keeps the user on the same tab.
     */
    private int currentTab = 0; // 0 = General, 1 = Swap Rules, 2 = Delays

    public SwapHelperConfigScreen(class_437 parent) {
        super(class_2561.method_43471("swaphelper.gui.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Clears the widgets from the previous build; without this, each tab switch or reset would
        // stack a new set of buttons over the old ones.
        this.method_37067();
        int centerX = this.field_22789 / 2;
        
        // Tab buttons
        int tabWidth = 90;
        int tabSpacing = 6;
        // Three 90-wide tabs plus two 6-wide gaps give 282, so the tabs start at centerX - 141,
        // centerX - 45 and centerX + 51.
        int totalTabWidth = tabWidth * 3 + tabSpacing * 2;
        int tabStartX = centerX - totalTabWidth / 2;
        
        class_4185 generalTab = class_4185.method_46430(
                class_2561.method_43471("swaphelper.gui.tab.general"),
                button -> switchTab(0))
                .method_46434(tabStartX, 32, tabWidth, 20)
                .method_46431();
        // The button of the tab already shown is made inactive, which marks it as selected and
        // stops it from triggering a pointless rebuild.
        generalTab.field_22763 = currentTab != 0;
        this.method_37063(generalTab);

        class_4185 swapsTab = class_4185.method_46430(
                class_2561.method_43471("swaphelper.gui.tab.swaps"),
                button -> switchTab(1))
                .method_46434(tabStartX + tabWidth + tabSpacing, 32, tabWidth, 20)
                .method_46431();
        swapsTab.field_22763 = currentTab != 1;
        this.method_37063(swapsTab);

        class_4185 delaysTab = class_4185.method_46430(
                class_2561.method_43471("swaphelper.gui.tab.delays"),
                button -> switchTab(2))
                .method_46434(tabStartX + (tabWidth + tabSpacing) * 2, 32, tabWidth, 20)
                .method_46431();
        delaysTab.field_22763 = currentTab != 2;
        this.method_37063(delaysTab);

        // Content area, placed below the title and tabs
        int contentY = 64;
        int widgetWidth = 200;
        int widgetHeight = 20;
        // Rows are 24 apart with 20-high widgets, which leaves a 4-pixel gap, so the four rows sit
        // at y 64, 88, 112 and 136.
        int widgetSpacing = 24;

        // Fetched once per build, and the setter lambdas below capture it, so each click changes
        // the live config at once rather than on Done.
        SwapConfig config = SwapConfig.getInstance();

        // Any index other than 0 or 1 falls through to the delays branch.
        if (currentTab == 0) {
            // General tab
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.enabled",
                    config.isEnabled(), val -> config.setEnabled(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.toggle_sound",
                    config.isToggleSound(), val -> config.setToggleSound(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing * 2,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.shield_slam",
                    config.isShieldSlam(), val -> config.setShieldSlam(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing * 3,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.visible_swap",
                    config.isVisibleSwap(), val -> config.setVisibleSwap(val)));
        } else if (currentTab == 1) {
            // Swap rules tab
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.sword_to_mace",
                    config.isSwordToMace(), val -> config.setSwordToMace(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.axe_to_mace",
                    config.isAxeToMace(), val -> config.setAxeToMace(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing * 2,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.mace_to_sword",
                    config.isMaceToSword(), val -> config.setMaceToSword(val)));
            this.method_37063(createToggleButton(centerX - widgetWidth / 2, contentY + widgetSpacing * 3,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.mace_to_axe",
                    config.isMaceToAxe(), val -> config.setMaceToAxe(val)));
        } else {
            // Delays tab (sliders)
            this.method_37063(new DelaySliderWidget(centerX - widgetWidth / 2, contentY,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.sword_to_mace_delay",
                    config.getSwordToMaceDelayMs(), val -> config.setSwordToMaceDelayMs(val)));
            this.method_37063(new DelaySliderWidget(centerX - widgetWidth / 2, contentY + widgetSpacing,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.axe_to_mace_delay",
                    config.getAxeToMaceDelayMs(), val -> config.setAxeToMaceDelayMs(val)));
            this.method_37063(new DelaySliderWidget(centerX - widgetWidth / 2, contentY + widgetSpacing * 2,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.mace_to_sword_delay",
                    config.getMaceToSwordDelayMs(), val -> config.setMaceToSwordDelayMs(val)));
            this.method_37063(new DelaySliderWidget(centerX - widgetWidth / 2, contentY + widgetSpacing * 3,
                    widgetWidth, widgetHeight,
                    "swaphelper.gui.mace_to_axe_delay",
                    config.getMaceToAxeDelayMs(), val -> config.setMaceToAxeDelayMs(val)));
        }

        // Bottom buttons
        int bottomY = this.field_22790 - 32;
        // Three 95-wide buttons at centerX - 150, centerX - 47 and centerX + 55 span 300 pixels
        // centred on the screen, with gaps of 8 and 7, in a row 32 pixels above the bottom edge.
        int btnW = 95;
        
        class_4185 resetBtn = class_4185.method_46430(
                        class_2561.method_43471("swaphelper.gui.reset"),
                        button -> {
                            // The rebuild after the reset is needed because toggle buttons hold
                            // their own copy of the value and sliders hold their position; without
                            // it they would keep showing the old settings.
                            SwapConfig.getInstance().resetToDefaults();
                            this.method_25426();
                        })
                .method_46434(centerX - 150, bottomY, btnW, 20)
                .method_46431();
        this.method_37063(resetBtn);

        class_4185 controlsBtn = class_4185.method_46430(
                        class_2561.method_43471("swaphelper.gui.controls"),
                        button -> {
                            if (this.field_22787 != null) {
                                // Passing this screen as the parent lets the controls screen come
                                // back here when it closes.
                                this.field_22787.method_1507(new class_6599(this, this.field_22787.field_1690));
                            }
                        })
                .method_46434(centerX - 47, bottomY, btnW, 20)
                .method_46431();
        this.method_37063(controlsBtn);

        class_4185 doneBtn = class_4185.method_46430(
                        class_2561.method_43471("swaphelper.gui.done"),
                        button -> {
                            // Close, called next, saves the config again and then hands the
                            // display back to the parent.
                            SwapConfig.getInstance().save();
                            this.method_25419();
                        })
                .method_46434(centerX + 55, bottomY, btnW, 20)
                .method_46431();
        this.method_37063(doneBtn);
    }

    /**
     * Only sets the index and rebuilds; nothing is saved here, since every widget has already
     * written its change through a setter.
     */
    private void switchTab(int tab) {
        this.currentTab = tab;
        this.method_25426();
    }

    private class_4185 createToggleButton(int x, int y, int width, int height,
                                            String key, boolean initialValue, Consumer<Boolean> onToggle) {
        // A local holder gives the click lambda a mutable flag, because captured locals must be
        // effectively final; each button gets its own holder.
        final class StateHolder {
            boolean value = initialValue;
        }
        StateHolder state = new StateHolder();
        
        return class_4185.method_46430(
                        formatToggleText(key, state.value),
                        button -> {
                            // The new value is flipped from the button's own copy, not reread from
                            // the config; the config is updated first, then the label is redrawn
                            // with the same value.
                            state.value = !state.value;
                            onToggle.accept(state.value);
                            button.method_25355(formatToggleText(key, state.value));
                        })
                .method_46434(x, y, width, height)
                .method_46431();
    }

    /**
     * Fills the translation key's one argument with the literal ON or OFF, so true gives the key's
     * text with ON inserted.
     */
    private class_2561 formatToggleText(String key, boolean val) {
        String onOff = val ? "ON" : "OFF";
        return class_2561.method_43469(key, onOff);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Widgets are drawn first, so the title drawn after them lands on top, centred at half the
        // width in white (0xFFFFFF).
        super.method_25394(context, mouseX, mouseY, delta);
        // Title at y=14, above the tabs
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Saving here covers every way of leaving, including Escape, not only the Done button.
        SwapConfig.getInstance().save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Slider for a delay from 0 to MAX_MS milliseconds that stores its position as a fraction in
     * 0..1 and reports multiples of 10.
     */
    private static final class DelaySliderWidget extends class_357 {
        private final String translationKey;
        private final Consumer<Integer> onValueChange;
        private static final int MAX_MS = 500;

        public DelaySliderWidget(int x, int y, int width, int height,
                                  String translationKey, int initialMs,
                                  Consumer<Integer> onValueChange) {
            // The start position is the delay as a fraction of 500, clamped, so 250 ms starts at
            // 0.5 and 600 ms is pinned to 1.0.
            super(x, y, width, height, class_2561.method_43473(), 
                  Math.clamp(initialMs / (double) MAX_MS, 0.0, 1.0));
            this.translationKey = translationKey;
            this.onValueChange = onValueChange;
            // Called once here so the label shows the starting delay before the first drag, with
            // the delay number as the key's argument.
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            int ms = getDelayMs();
            this.method_25355(class_2561.method_43469(translationKey, ms));
        }

        @Override
        protected void method_25344() {
            // Runs on each change of position, so during a drag the config setter is called again
            // and again with the stepped value.
            int ms = getDelayMs();
            onValueChange.accept(ms);
        }

        /**
         * Example: position 0.4567 gives 228.35, which rounds to 228 and then drops to 220 under
         * integer division; position 1.0 gives exactly 500, so results run from 0 to 500 in steps
         * of 10.
         */
        private int getDelayMs() {
            // Step by 10ms
            int raw = (int) Math.round(this.field_22753 * MAX_MS);
            return (raw / 10) * 10; // Round down to a multiple of 10ms
        }
    }
}
