package com.caldetro.book.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Holds one shared instance; the class keeps no state, so every caller gets the same blur
 * behaviour.
 */
public class BlurBitmapUtil {
    private static BlurBitmapUtil instance;

    private BlurBitmapUtil(){

    }

    /**
     * Uses double-checked locking, but the field is not volatile, so another thread may see it
     * before construction has finished.
     */
    public static BlurBitmapUtil getInstance(){
        if (instance == null){
            synchronized (BlurBitmapUtil.class){
                if (instance == null){
                    instance = new BlurBitmapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Scales the bitmap to the given size and blurs it with RenderScript.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius,int width,int height) {
        // The output always has the requested width and height, whatever the source size. A width
        // or height of zero makes createScaledBitmap throw.
        Bitmap scaleOutBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // This is a copy of the scaled bitmap used as the blur target, so the scaled input is
        // never written over.
        Bitmap outBitmap = Bitmap.createBitmap(scaleOutBitmap);

        RenderScript rs = RenderScript.create(context);
        // Create an intrinsic to blur a bitmap
        ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur
                .create(rs, Element.U8_4(rs));
        // Allocations hold the input and output images
        Allocation tmpIn = Allocation.createFromBitmap(rs,  scaleOutBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        // setRadius is only called from API 17 on. Below that the intrinsic keeps its default
        // radius. The radius has to stay within the range ScriptIntrinsicBlur accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurIntrinsic.setRadius(radius);
        }
        //Set the input for the script
        blurIntrinsic.setInput(tmpIn);

        //Run the script for every pixel on the input allocation and put the result in output Allocation
        blurIntrinsic.forEach(tmpOut);
        //Copy the final bitmap created by the out Allocation to the outBitmap
        tmpOut.copyTo(outBitmap);
        // The allocations, the script and the RenderScript context are released with each call.
        tmpIn.destroy();
        tmpOut.destroy();
        blurIntrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }

}
