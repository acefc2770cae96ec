package me.bribevio.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    /**
     * Reads an asset as UTF-8 text. Returns null when the asset is missing or cannot be read.
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The whole buffer is decoded once at the end, so a multibyte character split across
            // two 4096-byte reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
