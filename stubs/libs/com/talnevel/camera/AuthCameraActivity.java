// Stands in for the camera module's landscape capture screen (the camera is a device): it "takes" a small
// generated landscape image showing the prompt it was given, puts it in CameraResult and returns RESULT_OK.
package com.talnevel.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class AuthCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(28);
        String msg = getIntent().getStringExtra("right_msg");
        canvas.drawText(msg == null ? "" : msg, 20, 200, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        CameraResult.bitmap = photo;
        CameraResult.base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        setResult(RESULT_OK);
        finish();
    }
}
