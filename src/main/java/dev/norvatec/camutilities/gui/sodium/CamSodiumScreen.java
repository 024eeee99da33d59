/*
 * Shows a five-tab settings screen over the running game that edits the shared config and camera
 * state in place. init lays out a fixed row of tab buttons, and buildTabContent adds the controls
 * for whichever tab the static activeTab names. Switching tabs or pressing Reset removes only
 * those content controls and builds them again. Sliders write straight into config fields, Reset
 * writes defaults and saves at once, and every other edit reaches disk when the screen closes
 * through onClose.
 */
package dev.norvatec.camutilities.gui.sodium;

import dev.norvatec.camutilities.config.CamConfig;
import dev.norvatec.camutilities.state.CameraStateManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class CamSodiumScreen extends Screen {

    /**
     * This is static, so the last chosen tab is still selected when the screen is closed and
     * opened again.
     */
    private static int activeTab = 0; // 0: Zoom, 1: Distance, 2: Preset 1, 3: Preset 2, 4: Cinematic

    /**
     * The tab buttons are tracked so their highlight can be moved when another tab is selected.
     */
    private final List<SodiumTabButton> tabButtons = new ArrayList<>();
    /**
     * The content controls are tracked separately so a rebuild can remove exactly them and leave
     * the tab row in place.
     */
    private final List<AbstractWidget> optionWidgets = new ArrayList<>();

    public CamSodiumScreen() {
        super(CamText.of("Cam Utilities"));
    }

    @Override
    protected void init() {
        super.init();
        
        // init can run again on the same screen, so the widgets and both lists are emptied first
        // to avoid duplicates.
        clearWidgets();
        tabButtons.clear();
        optionWidgets.clear();

        // Five 48-pixel tabs with four 3-pixel gaps measure 5*48 + 4*3 = 252, exactly this width,
        // and 130 is the block height used for centering. For example, an 854 by 480 screen gives
        // startX = 301 and startY = 175.
        int containerWidth = 252;
        int startX = (width - containerWidth) / 2;
        int startY = (height - 130) / 2; // Centers the layout vertically

        // Horizontal tab navigation row
        String[] tabNames = {"Zoom", "Distance", "Preset 1", "Preset 2", "Cinematic"};
        int tabCount = tabNames.length;
        int tabGap = 3;
        int tabWidth = 48;
        int tabHeight = 18;

        for (int i = 0; i < tabCount; i++) {
            final int index = i;
            SodiumTabButton tabBtn = new SodiumTabButton(
                    startX + i * (tabWidth + tabGap),
                    startY,
                    tabWidth,
                    tabHeight,
                    CamText.of(tabNames[i]),
                    (btn) -> selectTab(index)
            );
            tabBtn.setSelected(i == activeTab);
            tabButtons.add(tabBtn);
            addRenderableWidget(tabBtn);
        }

        // Controls of the active tab
        buildTabContent();
    }

    /**
     * Records the tab, moves the highlight to the pressed button, then swaps the content controls;
     * the tab row itself is not rebuilt.
     */
    private void selectTab(int index) {
        activeTab = index;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(i == index);
        }
        rebuildTabContent();
    }

    /**
     * Only widgets registered through addControl are removed. buildTabContent then reads the
     * current config, so the new sliders show fresh values.
     */
    private void rebuildTabContent() {
        // Remove options from tree
        for (AbstractWidget widget : optionWidgets) {
            removeWidget(widget);
        }
        optionWidgets.clear();
        buildTabContent();
    }

    /**
     * Every content control must go through here; otherwise rebuildTabContent cannot remove it,
     * and it stays on screen after a tab switch.
     */
    private void addControl(AbstractWidget widget) {
        optionWidgets.add(widget);
        addRenderableWidget(widget);
    }

    /**
     * Builds the active tab's controls in a grid under the tab row. Its positions must match init,
     * since both derive startX and startY from the same constants.
     */
    private void buildTabContent() {
        CamConfig config = CamConfig.getInstance();
        CameraStateManager state = CameraStateManager.getInstance();

        int containerWidth = 252;
        int startX = (width - containerWidth) / 2;
        int startY = (height - 130) / 2;
        int contentY = startY + 22;

        int fullW = containerWidth;
        int colGap = 4;
        // The two columns are (252 - 4) / 2 = 124 pixels wide, and the second starts at startX +
        // 128, so a paired row ends at startX + 252 just like a full-width row.
        int halfW = (containerWidth - colGap) / 2;
        int col1X = startX;
        int col2X = startX + halfW + colGap;

        // Rows advance by 22 pixels. With startY = 175 they sit at 197, 219, 241, 263 and 285, and
        // the last one ends at 304, inside the 130-pixel block that ends at 305.
        int rowH = 19;
        int rowGap = 3;
        int y0 = contentY;
        int y1 = contentY + (rowH + rowGap);
        int y2 = contentY + (rowH + rowGap) * 2;
        int y3 = contentY + (rowH + rowGap) * 3;
        int y4 = contentY + (rowH + rowGap) * 4;

        switch (activeTab) {
            case 0: // Zoom Tab
                // Each slider callback stores the new value in the shared config; float fields
                // narrow it with floatValue. Nothing is written to disk until Reset or close.
                addControl(new SodiumSlider(col1X, y0, fullW, rowH, "Zoom Factor", "x", 1.2, 50.0, config.baseZoomFactor, 0.5,
                        val -> config.baseZoomFactor = val));
                addControl(new SodiumSlider(col1X, y1, halfW, rowH, "Smooth", "", 0.05, 1.0, config.zoomSmoothness, 0.05,
                        val -> config.zoomSmoothness = val.floatValue()));
                addControl(new SodiumSlider(col2X, y1, halfW, rowH, "Step", "x", 0.1, 2.0, config.zoomStep, 0.1,
                        val -> config.zoomStep = val));
                addControl(new SodiumSlider(col1X, y2, halfW, rowH, "Min", "x", 1.1, 5.0, config.minZoomFactor, 0.1,
                        val -> config.minZoomFactor = val));
                addControl(new SodiumSlider(col2X, y2, halfW, rowH, "Max", "x", 5.0, 100.0, config.maxZoomFactor, 5.0,
                        val -> config.maxZoomFactor = val));
                // Restores this tab's defaults and saves immediately, then rebuilds so the sliders
                // show the reset values.
                addControl(new SodiumButton(col1X, y3, halfW, rowH, CamText.of("Reset"), (btn) -> {
                    config.baseZoomFactor = 4.0;
                    config.zoomSmoothness = 0.25f;
                    config.zoomStep = 0.5;
                    config.minZoomFactor = 1.2;
                    config.maxZoomFactor = 50.0;
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton(col2X, y3, halfW, rowH, CamText.of("Done"), (btn) -> onClose()));
                break;

            case 1: // Distance Tab
                addControl(new SodiumSlider(col1X, y0, fullW, rowH, "Distance", "m", 0.5, 100.0, config.defaultThirdPersonDistance, 0.5,
                        val -> config.defaultThirdPersonDistance = val.floatValue()));
                addControl(new SodiumSlider(col1X, y1, halfW, rowH, "Smooth", "", 0.05, 1.0, config.distanceSmoothness, 0.05,
                        val -> config.distanceSmoothness = val.floatValue()));
                addControl(new SodiumSlider(col2X, y1, halfW, rowH, "Step", "m", 0.1, 2.0, config.distanceStep, 0.1,
                        val -> config.distanceStep = val.floatValue()));
                addControl(new SodiumSlider(col1X, y2, fullW, rowH, "Max Limit", "m", 4.0, 100.0, config.maxThirdPersonDistance, 2.0,
                        val -> config.maxThirdPersonDistance = val.floatValue()));
                addControl(new SodiumButton(col1X, y3, halfW, rowH, CamText.of("Reset"), (btn) -> {
                    config.defaultThirdPersonDistance = 4.0f;
                    config.maxThirdPersonDistance = 100.0f;
                    config.distanceStep = 0.5f;
                    config.distanceSmoothness = 0.25f;
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton(col2X, y3, halfW, rowH, CamText.of("Done"), (btn) -> onClose()));
                break;

            // The braces give each preset case its own scope, so both can declare p and toggleBtn.
            case 2: // Preset 1 Tab
            {
                CamConfig.PerspectivePreset p = config.preset1;
                // The handler is attached after construction because it refers to toggleBtn
                // itself, which a lambda cannot use inside that variable's own initializer.
                SodiumButton toggleBtn = new SodiumButton(col1X, y0, fullW, rowH, CamText.empty(), null);
                toggleBtn.setToggle(state.getActivePerspectiveIndex() == 1, "Preset 1: ACTIVE", "Preset 1: INACTIVE");
                toggleBtn.setOnPress((btn) -> {
                    state.togglePerspective(1);
                    // The label is read back from the state manager rather than flipped locally,
                    // so it shows whatever state the toggle actually produced.
                    toggleBtn.setActiveState(state.getActivePerspectiveIndex() == 1, "Preset 1: ACTIVE", "Preset 1: INACTIVE");
                });
                addControl(toggleBtn);

                // The sliders capture this preset object, so they edit config.preset1 in place.
                addControl(new SodiumSlider(col1X, y1, halfW, rowH, "Offset X", "", -10.0, 10.0, p.offsetX, 0.1,
                        val -> p.offsetX = val));
                addControl(new SodiumSlider(col2X, y1, halfW, rowH, "Offset Y", "", -10.0, 10.0, p.offsetY, 0.1,
                        val -> p.offsetY = val));
                addControl(new SodiumSlider(col1X, y2, halfW, rowH, "Offset Z", "", -10.0, 10.0, p.offsetZ, 0.1,
                        val -> p.offsetZ = val));
                addControl(new SodiumSlider(col2X, y2, halfW, rowH, "Distance", "m", 0.5, 100.0, p.distance, 0.5,
                        val -> p.distance = val.floatValue()));
                addControl(new SodiumSlider(col1X, y3, halfW, rowH, "Pitch", "°", -90.0, 90.0, p.pitchTilt, 1.0,
                        val -> p.pitchTilt = val.floatValue()));
                addControl(new SodiumSlider(col2X, y3, halfW, rowH, "Yaw", "°", -180.0, 180.0, p.yawTilt, 1.0,
                        val -> p.yawTilt = val.floatValue()));

                addControl(new SodiumButton(col1X, y4, halfW, rowH, CamText.of("Reset"), (btn) -> {
                    // Reset replaces the preset object instead of changing its fields, so the
                    // rebuild is required. Until it runs, the sliders still hold the old object,
                    // and their edits would not reach the config.
                    config.preset1 = new CamConfig.PerspectivePreset(0.0, 0.0, 0.0, 0.0f, 0.0f, 4.0f);
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton(col2X, y4, halfW, rowH, CamText.of("Done"), (btn) -> onClose()));
                break;
            }

            case 3: // Preset 2 Tab
            {
                CamConfig.PerspectivePreset p = config.preset2;
                SodiumButton toggleBtn = new SodiumButton(col1X, y0, fullW, rowH, CamText.empty(), null);
                toggleBtn.setToggle(state.getActivePerspectiveIndex() == 2, "Preset 2: ACTIVE", "Preset 2: INACTIVE");
                toggleBtn.setOnPress((btn) -> {
                    state.togglePerspective(2);
                    toggleBtn.setActiveState(state.getActivePerspectiveIndex() == 2, "Preset 2: ACTIVE", "Preset 2: INACTIVE");
                });
                addControl(toggleBtn);

                addControl(new SodiumSlider(col1X, y1, halfW, rowH, "Offset X", "", -10.0, 10.0, p.offsetX, 0.1,
                        val -> p.offsetX = val));
                addControl(new SodiumSlider(col2X, y1, halfW, rowH, "Offset Y", "", -10.0, 10.0, p.offsetY, 0.1,
                        val -> p.offsetY = val));
                addControl(new SodiumSlider(col1X, y2, halfW, rowH, "Offset Z", "", -10.0, 10.0, p.offsetZ, 0.1,
                        val -> p.offsetZ = val));
                addControl(new SodiumSlider(col2X, y2, halfW, rowH, "Distance", "m", 0.5, 100.0, p.distance, 0.5,
                        val -> p.distance = val.floatValue()));
                addControl(new SodiumSlider(col1X, y3, halfW, rowH, "Pitch", "°", -90.0, 90.0, p.pitchTilt, 1.0,
                        val -> p.pitchTilt = val.floatValue()));
                addControl(new SodiumSlider(col2X, y3, halfW, rowH, "Yaw", "°", -180.0, 180.0, p.yawTilt, 1.0,
                        val -> p.yawTilt = val.floatValue()));

                addControl(new SodiumButton(col1X, y4, halfW, rowH, CamText.of("Reset"), (btn) -> {
                    // These are the same defaults as the preset2 field initializer in the config.
                    config.preset2 = new CamConfig.PerspectivePreset(1.0, 0.2, 0.0, 0.0f, 0.0f, 6.0f);
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton(col2X, y4, halfW, rowH, CamText.of("Done"), (btn) -> onClose()));
                break;
            }

            case 4: // Cinematic Tab
                // This last case needs no braces, because no later case declares another
                // toggleBtn.
                SodiumButton toggleBtn = new SodiumButton(col1X, y0, fullW, rowH, CamText.empty(), null);
                toggleBtn.setToggle(state.isCinematicActive(), "Cinematic: ON", "Cinematic: OFF");
                toggleBtn.setOnPress((btn) -> {
                    state.toggleCinematic();
                    toggleBtn.setActiveState(state.isCinematicActive(), "Cinematic: ON", "Cinematic: OFF");
                });
                addControl(toggleBtn);

                addControl(new SodiumSlider(col1X, y1, halfW, rowH, "Inertia", "", 0.01, 1.0, config.cinematicInertia, 0.01,
                        val -> config.cinematicInertia = val.floatValue()));
                addControl(new SodiumSlider(col2X, y1, halfW, rowH, "Rotation", "", 0.01, 1.0, config.cinematicRotationSmoothness, 0.01,
                        val -> config.cinematicRotationSmoothness = val.floatValue()));
                addControl(new SodiumSlider(col1X, y2, fullW, rowH, "Translation", "", 0.01, 1.0, config.cinematicTranslationSmoothness, 0.01,
                        val -> config.cinematicTranslationSmoothness = val.floatValue()));

                addControl(new SodiumButton(col1X, y3, halfW, rowH, CamText.of("Reset"), (btn) -> {
                    config.cinematicInertia = 0.1f;
                    config.cinematicRotationSmoothness = 0.15f;
                    config.cinematicTranslationSmoothness = 0.15f;
                    config.save();
                    rebuildTabContent();
                }));
                addControl(new SodiumButton(col2X, y3, halfW, rowH, CamText.of("Done"), (btn) -> onClose()));
                break;
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw title above the tab row
        int startY = (height - 130) / 2;
        // The title sits 14 pixels above the tab row, just outside the centered 130-pixel block.
        graphics.drawCenteredString(this.font, "Cam Utilities", this.width / 2, startY - 14, 0xFFFFFFFF);
        
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No background is drawn, so the world stays visible behind the controls.
    }

    @Override
    public void onClose() {
        // Slider edits live only in memory until this point, so closing through Done or any other
        // path that calls onClose writes them to disk.
        CamConfig.getInstance().save();
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
