/*
 * Lets the user pick one picture from the album and reads a QR code from it with ZXing, then
 * returns the decoded text to the caller and closes. The album button starts the picker under
 * REQ_PICK, and onActivityResult picks up that answer, decodes the first chosen path off the file
 * and image, and either finishes with the text or stays open and shows a toast. createQRImage runs
 * the other way, drawing any non-empty text as a black-on-white QR bitmap of the requested size,
 * and other screens can call it without this activity.
 */
package com.norratec.ytb.android.third.qrscan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.imnjh.imagepicker.SImagePicker;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.util.ToastUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The QR scanner. The camera is a device and has a stand-in here: the reader is handed a picture
 * picked from the album, and decodes it with ZXing. A code read returns RESULT_OK with "result".
 */
public class QRReaderActivity extends BaseActivity {

    /**
     * Request code for the album picker; onActivityResult ignores answers that carry any other
     * code.
     */
    private static final int REQ_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_reader);
        // Wires the back and album clicks through the generated binder, so it must come after
        // setContentView or the views cannot be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llyt_back, R.id.tv_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_album:
                // The picker is limited to one picture, and its answer comes back to
                // onActivityResult under REQ_PICK.
                SImagePicker.from(this).maxCount(1).rowCount(3).pickMode(SImagePicker.MODE_AVATAR).forResult(REQ_PICK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or another request's answer returns silently with no
        // toast.
        if (requestCode != REQ_PICK || resultCode != RESULT_OK || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION);
        // Only the first selected path is decoded; a null or empty selection is treated the same
        // as a picture without a code.
        String text = paths == null || paths.isEmpty() ? null : decode(paths.get(0));
        if (text == null) {
            ToastUtils.showShort(this, "未发现二维码");
            return;
        }
        // The caller reads the decoded text from the "result" extra of the RESULT_OK intent.
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }

    /**
     * Returns null for every failure (unreadable file, data that is not an image, no QR code
     * found), because the catch swallows any exception.
     */
    private static String decode(String path) {
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // One ARGB int per pixel, row after row with a stride of width, which is the layout
            // RGBLuminanceSource expects.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new HashMap<>();
            // Restricting the reader to QR codes and reading the content as UTF-8 skips trying
            // other barcode formats.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            // MultiFormatReader throws when it finds no code, and that lands in the catch below as
            // a null result.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws a QR code of the text, or returns null when it cannot be encoded. */
    public static Bitmap createQRImage(String content, int width, int height) {
        // Null or empty text returns null before the encoder is reached.
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // MARGIN 1 keeps the quiet zone around the code to one module; the matrix comes back
            // at the requested width by height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index; with width 200 the module at x 3, y 2 goes to 2 * 200 + 3 =
                    // 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Text the encoder cannot fit into a QR code yields null instead of a bitmap.
            return null;
        }
    }
}
