/*
 * Turns bitmaps, byte arrays, drawables and image files into each other and into scaled or
 * round-cornered images for display. The rounded-corner path decodes bytes or rasterizes a
 * drawable, then paints the bitmap through a BitmapShader onto a RoundRectShape sized to the
 * requested dimensions, and can hand the result straight to an ImageView. zoomImage shrinks an
 * in-memory bitmap against density-scaled limits while keeping its aspect ratio. zoomBitmap
 * instead shrinks a file while decoding it, by subsampling. The methods are static and share no
 * state.
 */
package com.ixnobex.kunleencaipiao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;

public final class ImageUtil {
	public static final int CHAT_IMAGE_WIDTH = 132;
	public static final int CHAT_IMAGE_HEIGHT = 170;
	
	private ImageUtil() {
	}
	
	/**
	 * Skips null and already recycled bitmaps, so calling this twice on the same bitmap is
	 * harmless.
	 */
	public static void recycleIfNeeded(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		return outStream.toByteArray();
	}
	
	public static Bitmap bytes2Bimap(byte[] byteArray) {
		// An empty array yields null rather than a decode attempt.
		if (byteArray.length != 0) {
			return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		} else {
			return null;
		}
	}

	public static void drawRoundCorner(byte[] bitmapByte, int bitmapWidth,int bitmapHeight, int pixels,ImageView imageView) {
		SoftReference<Bitmap> bitmapReference = 
			new SoftReference<Bitmap>(BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length));
		// The decoded bitmap is null when the bytes cannot be decoded, and then the view is left
		// unchanged.
		if (bitmapReference.get() != null) {
			drawRoundCorner(bitmapReference.get(), bitmapWidth, bitmapHeight, pixels,imageView);
		}
	}

	public static void drawRoundCorner(Bitmap bitmap, int bitmapWidth,
			int bitmapHeight, int pixels, ImageView imageView) {
		SoftReference<Drawable> dr = 
			new SoftReference<Drawable>(drawRoundCornerForDrawable(bitmap, bitmapWidth, bitmapHeight, pixels));
		// The view is updated only when a drawable was produced.
		if (dr != null && dr.get() != null) {
			imageView.setImageDrawable(dr.get());
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// The bounds must match the bitmap size, or the drawable draws at whatever bounds it had
		// before.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap zoomImage(Context context,Bitmap bgimage, int newWidth, int newHeight) {
		if (bgimage == null){
			return null;
		}
		DisplayMetrics dm = SystemUtil.getDisplayMetris(context);
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// A limit below 1 means that axis keeps the image's own size. A positive limit is in
		// density-independent units and is multiplied by the screen density, so 100 at density 2
		// becomes 200 pixels.
		if (newWidth < 1){
			newWidth = (int) width;
		}else{
			newWidth = ((int)(newWidth*dm.density));
		}
		if (newHeight < 1){
			newHeight = (int) height;
		}else{
			newHeight = ((int)(newHeight*dm.density));
		}
		// Images that already fit both limits are returned as is, so this only ever shrinks.
		if (width <= newWidth && height <= newHeight){
			return bgimage;
		}
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// keep the aspect ratio by using the smaller scale for both axes
		if(scaleWidth-scaleHeight<0){
			scaleHeight = scaleWidth;
		}else{
			scaleWidth = scaleHeight;
		}
		matrix.setScale(scaleWidth,scaleHeight);
		// Example: a 400x300 image with both limits at 200 px gives scales 0.5 and 0.667. Both
		// axes use 0.5, so the result is 200x150.
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0,
				(int) bgimage.getWidth(), (int) bgimage.getHeight(), matrix,
				true);
		
		return bitmap;
	}

	public static Drawable drawRoundCornerForDrawable(Bitmap bitmap,
			int bitmapWidth, int bitmapHeight, int pixels) {
		
		 
		// Eight values give the x and y radius for each of the four corners, all equal here.
		float[] outerR = new float[] { pixels, pixels, pixels, pixels,
				pixels, pixels, pixels, pixels };
		RoundRectShape rr = new RoundRectShape (outerR, null, null);
		ShapeDrawable mDrawables = new ShapeDrawable (rr);
		mDrawables.setIntrinsicWidth (bitmapWidth);
		mDrawables.setIntrinsicHeight (bitmapHeight);
		Shader mBitmapShader = new BitmapShader (bitmap, TileMode.MIRROR,
				TileMode.MIRROR);
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) bitmapWidth) / bitmap.getWidth ();
		float scaleHeight = ((float) bitmapHeight) / bitmap.getHeight ();
		// This scales the source bitmap to exactly bitmapWidth by bitmapHeight, without keeping
		// its aspect ratio. For example, a 66-pixel-wide bitmap drawn at 132 gets an x scale of 2.
		// MIRROR tiling fills any area outside the scaled bitmap.
		matrix.setScale(scaleWidth, scaleHeight);
		mBitmapShader.setLocalMatrix (matrix);
		mDrawables.getPaint ().setShader (mBitmapShader);
		// Anti-aliasing smooths the curved corner edges.
		mDrawables.getPaint ().setFlags (mDrawables.getPaint ().getFlags ()
				| Paint.ANTI_ALIAS_FLAG);
		
		return mDrawables;
		
	}
	
    public static Drawable drawChatRoundCornerForDrawable(Drawable drawable,
            int bitmapWidth, int bitmapHeight, int pixels) {
        // The drawable is rasterized at its intrinsic size first. The rest matches
        // drawRoundCornerForDrawable.
        Bitmap bitmap = drawableToBitmap(drawable);
		float[] outerR = new float[] { pixels, pixels, pixels, pixels,
				pixels, pixels, pixels, pixels };
		RoundRectShape rr = new RoundRectShape (outerR, null, null);
		ShapeDrawable mDrawables = new ShapeDrawable (rr);
		mDrawables.setIntrinsicWidth (bitmapWidth);
		mDrawables.setIntrinsicHeight (bitmapHeight);
		Shader mBitmapShader = new BitmapShader (bitmap, TileMode.MIRROR,
				TileMode.MIRROR);
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) bitmapWidth) / bitmap.getWidth ();
		float scaleHeight = ((float) bitmapHeight) / bitmap.getHeight ();
		matrix.setScale(scaleWidth, scaleHeight);
		mBitmapShader.setLocalMatrix (matrix);
		mDrawables.getPaint ().setShader (mBitmapShader);
		mDrawables.getPaint ().setFlags (mDrawables.getPaint ().getFlags ()
				| Paint.ANTI_ALIAS_FLAG);

        return mDrawables;
    }
    
    public static Bitmap zoomBitmap(String imagePath, int proportion) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // first pass only reads the image dimensions
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inSampleSize = 1;
        // Width is checked first, and height is used only when the width already fits. Example: a
        // 1000-wide image with proportion 300 gives an inSampleSize of 3 after integer division.
        if (width > proportion) {
            options.inSampleSize = (int) (width / proportion);
        } else if (height > proportion) {
            options.inSampleSize = (int) (height / proportion);
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the reduced sample size.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap;
    }

}
