package net.minecraft.client;

/** Stand-in for Minecraft 1.21.1's Options: the key mappings and the camera type, whose changes are printed. */
public class Options {
    public KeyMapping[] keyMappings = new KeyMapping[0];
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        if (cameraType != this.cameraType) {
            System.out.println("[Camera] " + cameraType);
        }
        this.cameraType = cameraType;
    }
}
