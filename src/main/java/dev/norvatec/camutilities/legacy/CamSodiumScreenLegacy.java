/*
 * Builds a tabbed settings panel for camera zoom, third-person distance, two perspective presets
 * and a cinematic mode. Sliders write into the shared CamConfig singleton, and toggle buttons flip
 * state in the CameraStateManager singleton. func_73866_w_ lays out the tab row and then calls
 * buildTabContent. A tab click goes through selectTab and rebuildTabContent, which swap out only
 * the option widgets. Three nested widget classes draw translucent boxes framed by drawOutline,
 * and the slider turns mouse position into stepped values that it reports through a callback. The
 * config is saved by each Reset handler and by func_146281_b.
 */
package dev.norvatec.camutilities.legacy;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.state.CameraStateManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class CamSodiumScreenLegacy extends GuiScreen {

    /**
     * Static, so the chosen tab survives every func_73866_w_ call and every new instance of the
     * screen. Indexes 0 to 4 follow the order of tabNames and the cases in buildTabContent.
     */
    private static int activeTab = 0;
    /**
     * Tabs are created once per func_73866_w_ and kept, while optionWidgets tracks exactly what
     * buildTabContent added so a rebuild can pull those out of field_146292_n without touching the
     * tabs.
     */
    private final List<SodiumTabButton112> tabButtons = new ArrayList<>();
    private final List<GuiButton> optionWidgets = new ArrayList<>();

    /**
     * Frames a w by h box with four one-pixel bands passed as corner pairs. The top and bottom
     * bands span the full width, and the sides run only from y+1 to y+h-1, so each corner pixel is
     * painted once and translucent border colors stay even.
     */
    public static void drawOutline(int x, int y, int w, int h, int color) {
        func_73734_a(x, y, x + w, y + 1, color);
        func_73734_a(x, y + h - 1, x + w, y + h, color);
        func_73734_a(x, y + 1, x + 1, y + h - 1, color);
        func_73734_a(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    @Override
    public void func_73866_w_() {
        // Clearing all three lists first makes a repeated call rebuild from scratch instead of
        // stacking duplicate widgets.
        super.func_73866_w_();
        this.field_146292_n.clear();
        this.tabButtons.clear();
        this.optionWidgets.clear();

        // The panel is a 252 by 130 box centred on the screen, and integer division floors odd
        // remainders. For example, a width of 427 gives startX 87.
        int totalWidth = 252;
        int startX = (this.field_146294_l - totalWidth) / 2;
        int startY = (this.field_146295_m - 130) / 2;

        String[] tabNames = {"Zoom", "Distance", "Preset 1", "Preset 2", "Cinematic"};
        int tabCount = tabNames.length;
        int tabGap = 3;
        // Five tabs with four 3-px gaps give (252 - 12) / 5 = 48 px each. Tab i starts at startX +
        // 51*i, and the last tab ends exactly at startX + 252.
        int tabWidth = (totalWidth - (tabCount - 1) * tabGap) / tabCount;
        int tabHeight = 18;

        for (int i = 0; i < tabCount; i++) {
            // A lambda may capture only an effectively final local, and i changes, so each tab
            // gets its own copy of the index.
            final int index = i;
            // Ids 100 + i keep the tab ids apart from the 200-based ids used for content widgets.
            SodiumTabButton112 tabBtn = new SodiumTabButton112(
                    100 + i, startX + i * (tabWidth + tabGap), startY, tabWidth, tabHeight, tabNames[i],
                    btn -> selectTab(index)
            );
            tabBtn.setSelected(i == activeTab);
            tabButtons.add(tabBtn);
            this.field_146292_n.add(tabBtn);
        }

        buildTabContent();
    }

    /**
     * Records the tab in the static field, moves the highlight and rebuilds only the content rows.
     * The tab buttons themselves are kept.
     */
    private void selectTab(int index) {
        activeTab = index;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(i == index);
        }
        rebuildTabContent();
    }

    private void rebuildTabContent() {
        // Removes exactly the widgets that addControl registered. Without the clear that follows,
        // the next rebuild would try to remove stale widgets again and the list would keep
        // growing.
        for (GuiButton widget : optionWidgets) {
            this.field_146292_n.remove(widget);
        }
        optionWidgets.clear();
        buildTabContent();
    }

    /**
     * Registers a widget in both lists. A content widget added any other way would survive a tab
     * switch.
     */
    private void addControl(GuiButton widget) {
        optionWidgets.add(widget);
        this.field_146292_n.add(widget);
    }

    /**
     * Reads both singletons afresh on each call, so sliders start from current config values. The
     * geometry here repeats func_73866_w_, and the two must change together.
     */
    private void buildTabContent() {
        CamConfig config = CamConfig.getInstance();
        CameraStateManager state = CameraStateManager.getInstance();

        int totalWidth = 252;
        int startX = (this.field_146294_l - totalWidth) / 2;
        int startY = (this.field_146295_m - 130) / 2;
        // Content starts 22 px below the tab row, which is the 18-px tab height plus a 4-px gap.
        int contentY = startY + 22;

        int fullW = totalWidth;
        int colGap = 4;
        // (252 - 4) / 2 = 124, so column 2 starts at startX + 128 and ends at startX + 252, flush
        // with the full-width rows.
        int halfW = (totalWidth - colGap) / 2;
        int col1X = startX;
        int col2X = startX + halfW + colGap;

        int rowH = 19;
        int rowGap = 3;
        int y0 = contentY;
        // Rows are 19 px tall, placed every 22 px. y4 ends at contentY + 88 + 19 = startY + 129,
        // inside the 130-px panel, and only the preset tabs use that row.
        int y1 = contentY + (rowH + rowGap);
        int y2 = contentY + (rowH + rowGap) * 2;
        int y3 = contentY + (rowH + rowGap) * 3;
        int y4 = contentY + (rowH + rowGap) * 4;

        // Content ids rise from 200 by one per widget. A preset tab, with one toggle, six sliders
        // and two buttons, uses ids 200 to 208.
        int nextId = 200;

        switch (activeTab) {
            case 0: // Zoom
                // Each slider takes min, max, current value and step, and its callback writes into
                // the config field on every change. Fields held as float are narrowed with
                // floatValue(). Nothing is saved until a Reset or func_146281_b.
                addControl(new SodiumSlider112(nextId++, col1X, y0, fullW, rowH, "Zoom Factor", "x", 1.2, 50.0, config.baseZoomFactor, 0.5, val -> config.baseZoomFactor = val));
                addControl(new SodiumSlider112(nextId++, col1X, y1, halfW, rowH, "Smooth", "", 0.05, 1.0, config.zoomSmoothness, 0.05, val -> config.zoomSmoothness = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col2X, y1, halfW, rowH, "Step", "x", 0.1, 2.0, config.zoomStep, 0.1, val -> config.zoomStep = val));
                addControl(new SodiumSlider112(nextId++, col1X, y2, halfW, rowH, "Min", "x", 1.1, 5.0, config.minZoomFactor, 0.1, val -> config.minZoomFactor = val));
                addControl(new SodiumSlider112(nextId++, col2X, y2, halfW, rowH, "Max", "x", 5.0, 100.0, config.maxZoomFactor, 5.0, val -> config.maxZoomFactor = val));
                // Writes the defaults and saves, then rebuilds, because each slider copied its
                // value when it was built and would otherwise keep showing the old number.
                addControl(new SodiumButton112(nextId++, col1X, y3, halfW, rowH, "Reset", btn -> {
                    config.baseZoomFactor = 4.0;
                    config.zoomSmoothness = 0.25f;
                    config.zoomStep = 0.5;
                    config.minZoomFactor = 1.2;
                    config.maxZoomFactor = 50.0;
                    config.save();
                    rebuildTabContent();
                }));
                // Passes null to func_147108_a on field_146297_k, the same action as every tab's
                // Done button.
                addControl(new SodiumButton112(nextId++, col2X, y3, halfW, rowH, "Done", btn -> this.field_146297_k.func_147108_a(null)));
                break;
            case 1: // Distance
                addControl(new SodiumSlider112(nextId++, col1X, y0, fullW, rowH, "Distance", "m", 0.5, 100.0, config.defaultThirdPersonDistance, 0.5, val -> config.defaultThirdPersonDistance = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col1X, y1, halfW, rowH, "Smooth", "", 0.05, 1.0, config.distanceSmoothness, 0.05, val -> config.distanceSmoothness = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col2X, y1, halfW, rowH, "Step", "m", 0.1, 2.0, config.distanceStep, 0.1, val -> config.distanceStep = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col1X, y2, fullW, rowH, "Max Limit", "m", 4.0, 100.0, config.maxThirdPersonDistance, 2.0, val -> config.maxThirdPersonDistance = val.floatValue()));
                addControl(new SodiumButton112(nextId++, col1X, y3, halfW, rowH, "Reset", btn -> {
                    config.defaultThirdPersonDistance = 4.0f;
                    config.maxThirdPersonDistance = 100.0f;
                    config.distanceStep = 0.5f;
                    config.distanceSmoothness = 0.25f;
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton112(nextId++, col2X, y3, halfW, rowH, "Done", btn -> this.field_146297_k.func_147108_a(null)));
                break;
            case 2: // Preset 1
            {
                // The slider lambdas below capture p, so they edit whichever preset object
                // config.preset1 held when this tab was built.
                CamConfig.PerspectivePreset p = config.preset1;
                // The label reflects whether index 1 is the active perspective. The handler
                // toggles it, then re-reads the state and rewrites only its own label, with no
                // rebuild.
                SodiumButton112 toggleBtn = new SodiumButton112(nextId++, col1X, y0, fullW, rowH, state.getActivePerspectiveIndex() == 1 ? "Preset 1: ACTIVE" : "Preset 1: INACTIVE", null);
                toggleBtn.setAction(btn -> {
                    state.togglePerspective(1);
                    btn.field_146126_j = state.getActivePerspectiveIndex() == 1 ? "Preset 1: ACTIVE" : "Preset 1: INACTIVE";
                });
                addControl(toggleBtn);
                addControl(new SodiumSlider112(nextId++, col1X, y1, halfW, rowH, "Offset X", "", -10.0, 10.0, p.offsetX, 0.1, val -> p.offsetX = val));
                addControl(new SodiumSlider112(nextId++, col2X, y1, halfW, rowH, "Offset Y", "", -10.0, 10.0, p.offsetY, 0.1, val -> p.offsetY = val));
                addControl(new SodiumSlider112(nextId++, col1X, y2, halfW, rowH, "Offset Z", "", -10.0, 10.0, p.offsetZ, 0.1, val -> p.offsetZ = val));
                addControl(new SodiumSlider112(nextId++, col2X, y2, halfW, rowH, "Distance", "m", 0.5, 100.0, p.distance, 0.5, val -> p.distance = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col1X, y3, halfW, rowH, "Pitch", "°", -90.0, 90.0, p.pitchTilt, 1.0, val -> p.pitchTilt = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col2X, y3, halfW, rowH, "Yaw", "°", -180.0, 180.0, p.yawTilt, 1.0, val -> p.yawTilt = val.floatValue()));
                addControl(new SodiumButton112(nextId++, col1X, y4, halfW, rowH, "Reset", btn -> {
                    // Replaces preset1 with a new object rather than editing its fields, so the
                    // rebuild is required. Without it, the sliders would keep writing into the
                    // discarded object.
                    config.preset1 = new CamConfig.PerspectivePreset(0.0, 0.0, 0.0, 0.0f, 0.0f, 4.0f);
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton112(nextId++, col2X, y4, halfW, rowH, "Done", btn -> this.field_146297_k.func_147108_a(null)));
                break;
            }
            case 3: // Preset 2
            {
                // Mirrors the Preset 1 tab but uses index 2, config.preset2 and its own reset
                // defaults.
                CamConfig.PerspectivePreset p = config.preset2;
                SodiumButton112 toggleBtn = new SodiumButton112(nextId++, col1X, y0, fullW, rowH, state.getActivePerspectiveIndex() == 2 ? "Preset 2: ACTIVE" : "Preset 2: INACTIVE", null);
                toggleBtn.setAction(btn -> {
                    state.togglePerspective(2);
                    btn.field_146126_j = state.getActivePerspectiveIndex() == 2 ? "Preset 2: ACTIVE" : "Preset 2: INACTIVE";
                });
                addControl(toggleBtn);
                addControl(new SodiumSlider112(nextId++, col1X, y1, halfW, rowH, "Offset X", "", -10.0, 10.0, p.offsetX, 0.1, val -> p.offsetX = val));
                addControl(new SodiumSlider112(nextId++, col2X, y1, halfW, rowH, "Offset Y", "", -10.0, 10.0, p.offsetY, 0.1, val -> p.offsetY = val));
                addControl(new SodiumSlider112(nextId++, col1X, y2, halfW, rowH, "Offset Z", "", -10.0, 10.0, p.offsetZ, 0.1, val -> p.offsetZ = val));
                addControl(new SodiumSlider112(nextId++, col2X, y2, halfW, rowH, "Distance", "m", 0.5, 100.0, p.distance, 0.5, val -> p.distance = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col1X, y3, halfW, rowH, "Pitch", "°", -90.0, 90.0, p.pitchTilt, 1.0, val -> p.pitchTilt = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col2X, y3, halfW, rowH, "Yaw", "°", -180.0, 180.0, p.yawTilt, 1.0, val -> p.yawTilt = val.floatValue()));
                addControl(new SodiumButton112(nextId++, col1X, y4, halfW, rowH, "Reset", btn -> {
                    config.preset2 = new CamConfig.PerspectivePreset(1.0, 0.2, 0.0, 0.0f, 0.0f, 6.0f);
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton112(nextId++, col2X, y4, halfW, rowH, "Done", btn -> this.field_146297_k.func_147108_a(null)));
                break;
            }
            case 4: // Cinematic
            {
                // After toggling, the label is read back from isCinematicActive, so it mirrors the
                // manager's actual state instead of an assumed flip.
                SodiumButton112 toggleBtn = new SodiumButton112(nextId++, col1X, y0, fullW, rowH, state.isCinematicActive() ? "Cinematic: ON" : "Cinematic: OFF", null);
                toggleBtn.setAction(btn -> {
                    state.toggleCinematic();
                    btn.field_146126_j = state.isCinematicActive() ? "Cinematic: ON" : "Cinematic: OFF";
                });
                addControl(toggleBtn);
                // A step of 0.01 with no unit shows two decimals, for example "Inertia: 0.10".
                addControl(new SodiumSlider112(nextId++, col1X, y1, halfW, rowH, "Inertia", "", 0.01, 1.0, config.cinematicInertia, 0.01, val -> config.cinematicInertia = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col2X, y1, halfW, rowH, "Rotation", "", 0.01, 1.0, config.cinematicRotationSmoothness, 0.01, val -> config.cinematicRotationSmoothness = val.floatValue()));
                addControl(new SodiumSlider112(nextId++, col1X, y2, fullW, rowH, "Translation", "", 0.01, 1.0, config.cinematicTranslationSmoothness, 0.01, val -> config.cinematicTranslationSmoothness = val.floatValue()));
                addControl(new SodiumButton112(nextId++, col1X, y3, halfW, rowH, "Reset", btn -> {
                    config.cinematicInertia = 0.10f;
                    config.cinematicRotationSmoothness = 0.15f;
                    config.cinematicTranslationSmoothness = 0.15f;
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton112(nextId++, col2X, y3, halfW, rowH, "Done", btn -> this.field_146297_k.func_147108_a(null)));
                break;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // After super, only the two click-aware types are dispatched to onClick. Sliders react
        // through their own func_146116_c override instead.
        super.func_146284_a(button);
        if (button instanceof SodiumTabButton112) {
            ((SodiumTabButton112) button).onClick();
        } else if (button instanceof SodiumButton112) {
            ((SodiumButton112) button).onClick();
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Every widget in field_146292_n receives func_146118_a. On a SodiumSlider112 that clears
        // dragging, and this is the only place a drag ends.
        for (GuiButton btn : this.field_146292_n) {
            btn.func_146118_a(mouseX, mouseY);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Recomputes startY with the layout formula, so the title sits 14 px above the tab row. It
        // is drawn before super so the widgets paint over it.
        int startY = (this.field_146295_m - 130) / 2;
        func_73732_a(this.field_146289_q, "Cam Utilities", this.field_146294_l / 2, startY - 14, 0xFFFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    public void func_146281_b() {
        // Saves the shared config, persisting every slider change made since the last Reset.
        CamConfig.getInstance().save();
    }

    public boolean func_73868_f() {
        return false;
    }

    // --- Custom Sodium-Style Components ---

    public static class SodiumButton112 extends GuiButton {
        /**
         * Not final, because toggle buttons are built with null and given their handler later
         * through setAction. onClick does nothing while the action is null.
         */
        private Consumer<SodiumButton112> action;

        public SodiumButton112(int id, int x, int y, int width, int height, String text, Consumer<SodiumButton112> action) {
            super(id, x, y, width, height, text);
            this.action = action;
        }

        public void setAction(Consumer<SodiumButton112> action) {
            this.action = action;
        }

        public void onClick() {
            if (this.action != null) {
                this.action.accept(this);
            }
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (!this.field_146125_m) return;
            // Hover is recomputed every frame, inclusive at the left and top and exclusive at the
            // right and bottom. A 124-px button therefore covers x through x + 123.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i &&
                    mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            int bgColor = this.field_146123_n ? 0x90000000 : 0x50000000;
            int borderColor = this.field_146123_n ? 0x80FFFFFF : 0x30FFFFFF;

            // The background fills 1 px inside the edges and the outline covers the outer ring, so
            // the two never overlap.
            func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i + this.field_146121_g - 1, bgColor);
            CamSodiumScreenLegacy.drawOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, borderColor);

            // field_146124_l chooses between the hover-dependent light colors and a fixed grey.
            int textColor = this.field_146124_l ? (this.field_146123_n ? 0xFFFFFFFF : 0xFFE0E0E0) : 0xFF707070;
            // Text is centred horizontally and offset (height - 8) / 2 from the top, which is 5 px
            // for both 19-px rows and 18-px tabs.
            func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
        }
    }

    public static class SodiumTabButton112 extends GuiButton {
        /**
         * Only the screen changes this flag, through setSelected. Clicking the tab does not set it
         * directly.
         */
        private boolean selected;
        private final Consumer<SodiumTabButton112> action;

        public SodiumTabButton112(int id, int x, int y, int width, int height, String text, Consumer<SodiumTabButton112> action) {
            super(id, x, y, width, height, text);
            this.action = action;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void onClick() {
            if (this.action != null) {
                this.action.accept(this);
            }
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (!this.field_146125_m) return;
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i &&
                    mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            // The selected state takes precedence over hover for background, border and text
            // color.
            int bgColor = this.selected ? 0x90000000 : (this.field_146123_n ? 0x60000000 : 0x30000000);
            int borderColor = this.selected ? 0xFFFFFFFF : (this.field_146123_n ? 0x80FFFFFF : 0x40FFFFFF);

            func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i + this.field_146121_g - 1, bgColor);
            CamSodiumScreenLegacy.drawOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, borderColor);

            if (this.selected) {
                // A selected tab also gets a 2-px solid bar along its bottom edge, inset 2 px from
                // each side and drawn over the outline.
                func_73734_a(this.field_146128_h + 2, this.field_146129_i + this.field_146121_g - 2, this.field_146128_h + this.field_146120_f - 2, this.field_146129_i + this.field_146121_g, 0xFFFFFFFF);
            }

            int textColor = this.selected ? 0xFFFFFFFF : (this.field_146123_n ? 0xFFE0E0E0 : 0xFFA0A0A0);
            func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
        }
    }

    public static class SodiumSlider112 extends GuiButton {
        private final String label;
        private final String unit;
        private final double min;
        private final double max;
        private final double step;
        private double value;
        private boolean dragging;
        private final Consumer<Double> onValueChange;

        public SodiumSlider112(int id, int x, int y, int width, int height, String label, String unit, double min, double max, double value, double step, Consumer<Double> onValueChange) {
            // Passes an empty label to super because updateText fills field_146126_j once the
            // fields below are set.
            super(id, x, y, width, height, "");
            this.label = label;
            this.unit = unit;
            this.min = min;
            this.max = max;
            this.step = step;
            this.value = value;
            this.onValueChange = onValueChange;
            updateText();
        }

        /**
         * The number of decimals depends on step. With no unit: a step of 1 or more shows none,
         * 0.1 or more shows one, smaller shows two. With a unit: zero or one decimal, and the unit
         * is appended with no space, for example "Distance: 4.0m" or "Pitch: 0°". String.format
         * uses the default locale, so the decimal separator can be a comma.
         */
        private void updateText() {
            if (unit.isEmpty()) {
                if (step >= 1.0) {
                    this.field_146126_j = String.format("%s: %.0f", label, value);
                } else if (step >= 0.1) {
                    this.field_146126_j = String.format("%s: %.1f", label, value);
                } else {
                    this.field_146126_j = String.format("%s: %.2f", label, value);
                }
            } else {
                if (step >= 1.0) {
                    this.field_146126_j = String.format("%s: %.0f%s", label, value, unit);
                } else {
                    this.field_146126_j = String.format("%s: %.1f%s", label, value, unit);
                }
            }
        }

        private void setValueFromMouse(int mouseX) {
            // Maps the mouse onto 0 to 1 across a track inset 2 px on each side. On a 252-px
            // slider, mouseX = x + 127 gives 125 / 248 ≈ 0.504, and the clamp holds points past
            // either end at 0 or 1.
            double ratio = (double) (mouseX - (this.field_146128_h + 2)) / (this.field_146120_f - 4);
            ratio = Math.max(0, Math.min(1, ratio));
            double rawVal = min + ratio * (max - min);
            // Snaps to a multiple of step counted from zero, not from min. For Zoom Factor (1.2 to
            // 50, step 0.5), a ratio of 0.504 gives raw 25.80, 51.59 rounds to 52, and the value
            // is 26.0. A ratio of 0 gives raw 1.2, which snaps to 1.0, and the clamp below lifts
            // it back to 1.2.
            double stepped = Math.round(rawVal / step) * step;
            this.value = Math.max(min, Math.min(max, stepped));
            updateText();
            // The callback fires on each recompute, including every frame of a drag, even when the
            // value has not changed.
            if (this.onValueChange != null) {
                this.onValueChange.accept(this.value);
            }
        }

        @Override
        public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
            // Only a press that super accepts starts a drag, and it sets the value at once.
            if (super.func_146116_c(mc, mouseX, mouseY)) {
                this.dragging = true;
                setValueFromMouse(mouseX);
                return true;
            }
            return false;
        }

        @Override
        public void func_146118_a(int mouseX, int mouseY) {
            // Ends any drag, whatever the mouse position.
            this.dragging = false;
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (!this.field_146125_m) return;
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i &&
                    mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            // While dragging, the value follows the mouse every frame, even outside the slider,
            // because setValueFromMouse clamps the ratio.
            if (this.dragging) {
                setValueFromMouse(mouseX);
            }

            // The fill comes from the stored value across the inner width of width - 2. For a
            // value of 26 on Zoom Factor, (26 - 1.2) / 48.8 ≈ 0.508, and times 250 that is 127 px.
            // The clamp keeps the fill inside the box if a config value lies outside the slider's
            // range.
            double ratio = (value - min) / (max - min);
            ratio = Math.max(0, Math.min(1, ratio));
            int bgColor = 0x60000000;
            int fillW = (int) (ratio * (this.field_146120_f - 2));
            int fillColor = (this.field_146123_n || this.dragging) ? 0x50FFFFFF : 0x30FFFFFF;
            int borderColor = (this.field_146123_n || this.dragging) ? 0x80FFFFFF : 0x30FFFFFF;

            func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i + this.field_146121_g - 1, bgColor);
            // A value at min gives fillW 0, and the fill rectangle is skipped.
            if (fillW > 0) {
                func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + 1 + fillW, this.field_146129_i + this.field_146121_g - 1, fillColor);
            }
            CamSodiumScreenLegacy.drawOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, borderColor);

            int textColor = (this.field_146123_n || this.dragging) ? 0xFFFFFFFF : 0xFFE0E0E0;
            func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
        }
    }
}
