/*
 * Decodes image resources into bitmaps on first request and keeps them in a static map keyed by
 * resource id, so repeat calls for an id return the same Bitmap object.
 */
package net.solronix.soccercoachanimation.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapUtils {

    private static HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    /**
     * Synchronized on the class so that only one thread at a time reads or fills the shared map.
     */
    public synchronized static Bitmap createBitmap(Resources res, int resId){
        Bitmap res_bitmap = bitmaps.get(resId);
        if (res_bitmap == null){
            res_bitmap = createBitmapInternal(res, resId);
            bitmaps.put(resId, res_bitmap);
        }
        return res_bitmap;
    }

    private static Bitmap createBitmapInternal(Resources res, int resId){
        return BitmapFactory.decodeResource(res, resId);
    }
}
