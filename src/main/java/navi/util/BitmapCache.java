/*
 * Caches bitmaps decoded from app assets in an LruCache keyed by asset file name. A miss in get
 * calls create, which decodes the asset, and sizeOf weighs each entry against the capacity set in
 * the constructor.
 */
package navi.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapCache extends LruCache<String, Bitmap> {
    public final AssetManager assets;

    public BitmapCache(Context context) {
        // Capacity is maxMemory divided by 1034 and then by 64, counted in sizeOf's units. For
        // example, a 268435456-byte heap gives 259608 and then 4056.
        super((int)(Runtime.getRuntime().maxMemory() / 1034 / 64));

        this.assets = context.getAssets();
    }

    @Override
    public Bitmap create(String fn) {
        return loadBitmap(fn);
    }

    public final Bitmap loadBitmap(String fn) {
        InputStream  str = null;
        try{
            str = assets.open(fn);
            return BitmapFactory.decodeStream(str);
        }catch(IOException e){
            e.printStackTrace();
            // A null from create makes LruCache store nothing, so the next get retries the load.
            return null;
        }finally{
            if(str != null){
                try {
                    str.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Weight in whole kilobytes, rounded down. A bitmap with 400 row bytes and 100 rows counts
        // as 40000/1024 = 39, and one under 1024 bytes counts as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
