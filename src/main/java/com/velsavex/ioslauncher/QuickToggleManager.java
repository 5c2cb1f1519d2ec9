/*
 * Toggles device settings from one shared instance: screen auto-rotation, Wi-Fi, Bluetooth, and
 * the camera flash used as a torch. getInstance stores the latest context in a static field, and
 * the Wi-Fi methods use that context, while setAutoRotation takes its own. The flashlight keeps a
 * camera open between enableFlashlight and disableFlashlight, so those calls must come in that
 * order.
 */
package com.velsavex.ioslauncher;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class QuickToggleManager {
    private static Context context;
    private static QuickToggleManager instance;
    private Camera camera;

    /**
     * Every call replaces the stored context, even after the instance exists, so the Wi-Fi methods
     * use whichever context was passed last.
     */
    public static QuickToggleManager getInstance(Context context) {
        QuickToggleManager.context = context;
        if (instance == null) {
            instance = new QuickToggleManager();
        }
        return instance;
    }

    public void setAutoRotation(Context context, boolean value) {
        // Writes 1 to turn auto-rotation on and 0 to lock the orientation.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, value ? 1 : 0);
    }

    public void setWifiEnabled(boolean state) {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(state);
    }

    public boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // True when Wi-Fi is on, whether or not it is connected to a network.
        return wifiManager.isWifiEnabled();
    }

    /**
     * Calls enable or disable only when the state differs from the requested one, so asking for
     * the current state does nothing.
     */
    public void setBluetoothEnabled(boolean state) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = bluetoothAdapter.isEnabled();
        if (state && !enabled) {
            bluetoothAdapter.enable();
        } else if (!state && enabled) {
            bluetoothAdapter.disable();
        }
    }

    public boolean isBluetoothEnabled() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Holds the opened camera until disableFlashlight releases it; Camera.open throws if the
     * camera is unavailable, and a camera that refuses the torch is released before the error goes
     * on.
     */
    public void enableFlashlight() {
        this.camera = Camera.open();
        try {
            Camera.Parameters p = this.camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            this.camera.setParameters(p);
            this.camera.startPreview();
        } catch (RuntimeException e) {
            this.camera.release();
            this.camera = null;
            throw e;
        }
    }

    /**
     * Turns the flash off, stops the preview and releases the camera, then clears the field so a
     * later enableFlashlight opens the camera again; does nothing when no camera is held.
     */
    public void disableFlashlight() {
        try {
            if (this.camera != null) {
                Camera.Parameters p = this.camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                this.camera.setParameters(p);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
        }
    }
}
