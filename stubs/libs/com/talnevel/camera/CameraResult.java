// Stands in for the camera module's capture result (the camera is a device): the last photo and its Base64 JPEG.
package com.talnevel.camera;

import android.graphics.Bitmap;

public final class CameraResult {
    public static Bitmap bitmap;
    public static String base64;
}
