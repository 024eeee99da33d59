/*
 * Holds the camera settings as public fields that other code reads and writes directly, with one
 * shared instance created lazily from a pretty-printed JSON file in the game's config folder.
 * Loading falls back to a fresh default object whenever the file is absent, unreadable or empty,
 * and writes that object out at once. Changes stay in memory until save is called.
 */
package dev.norvatec.camutilities.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.client.Minecraft;

public class CamConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static CamConfig instance;

    public double baseZoomFactor = 4.0;
    public double minZoomFactor = 1.2;
    public double maxZoomFactor = 50.0;
    public double zoomStep = 0.5;
    public float zoomSmoothness = 0.25f;

    public float defaultThirdPersonDistance = 4.0f;
    public float minThirdPersonDistance = 0.5f;
    public float maxThirdPersonDistance = 100.0f;
    public float distanceStep = 0.5f;
    public float distanceSmoothness = 0.25f;

    /**
     * Holds the camera offsets, pitch and yaw tilt, and distance for one switchable perspective.
     * copyFrom copies all six values into this object, so every holder of this reference sees the
     * change.
     */
    public static class PerspectivePreset {
        public double offsetX = 0.0;
        public double offsetY = 0.0;
        public double offsetZ = 0.0;
        public float pitchTilt = 0.0f;
        public float yawTilt = 0.0f;
        public float distance = 4.0f;

        public PerspectivePreset() {}

        public PerspectivePreset(double offsetX, double offsetY, double offsetZ, float pitchTilt, float yawTilt, float distance) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.offsetZ = offsetZ;
            this.pitchTilt = pitchTilt;
            this.yawTilt = yawTilt;
            this.distance = distance;
        }

        public void copyFrom(PerspectivePreset other) {
            this.offsetX = other.offsetX;
            this.offsetY = other.offsetY;
            this.offsetZ = other.offsetZ;
            this.pitchTilt = other.pitchTilt;
            this.yawTilt = other.yawTilt;
            this.distance = other.distance;
        }
    }

    /**
     * These defaults match the values that load substitutes for a null preset and that the
     * settings screen's Reset buttons write.
     */
    public PerspectivePreset preset1 = new PerspectivePreset(0.0, 0.0, 0.0, 0.0f, 0.0f, 4.0f);
    public PerspectivePreset preset2 = new PerspectivePreset(1.0, 0.2, 0.0, 0.0f, 0.0f, 6.0f);

    public float cinematicInertia = 0.1f;
    public float cinematicRotationSmoothness = 0.15f;
    public float cinematicTranslationSmoothness = 0.15f;

    /**
     * The first call loads from disk and later calls return the same object, so an edit made
     * through any caller is seen by all of them.
     */
    public static CamConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * Creates the config folder under the game directory when needed, then returns the file path
     * without creating the file itself.
     */
    private static File getConfigFile() {
        File configDir = new File(Minecraft.getInstance().gameDirectory, "config");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return new File(configDir, "camutilities.json");
    }

    public static CamConfig load() {
        File file = getConfigFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // Gson builds the object through the class's no-argument constructor, so fields
                // absent from the JSON keep their initializer values. An empty file yields null
                // and falls through to the defaults below.
                CamConfig loaded = GSON.fromJson(reader, CamConfig.class);
                if (loaded != null) {
                    if (loaded.preset1 == null) loaded.preset1 = new PerspectivePreset(0.0, 0.0, 0.0, 0.0f, 0.0f, 4.0f);
                    if (loaded.preset2 == null) loaded.preset2 = new PerspectivePreset(1.0, 0.2, 0.0, 0.0f, 0.0f, 6.0f);
                    return loaded;
                }
            } catch (Exception e) {
                // Any read or parse failure lands here and continues to the default path, which
                // then overwrites the unreadable file.
                System.err.println("[Cam Utilities] Failed to read config file, falling back to defaults: " + e.getMessage());
            }
        }
        CamConfig defaultConfig = new CamConfig();
        defaultConfig.save();
        return defaultConfig;
    }

    /**
     * Writes current config values to the JSON file.
     */
    public void save() {
        File file = getConfigFile();
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            System.err.println("[Cam Utilities] Failed to save config file: " + e.getMessage());
        }
    }

}
