/*
 * Shows an image that the user can pan, pinch-zoom between 1x and 2x, and turn 90 degrees with a
 * button, then cuts out a square as wide as the view. Every change builds up in one shared Matrix.
 * getRectF maps the drawable's bounds through that matrix to find where the image sits, and
 * checkBorder and limitTranslation shift the matrix so the image keeps covering borderRect, a
 * square band centred vertically. The first global layout sets borderRect and centres the image,
 * so the image view must already hold a bitmap by then, and borderRect exists only afterwards.
 * Touches go to the scroll GestureDetector, and reach the ScaleGestureDetector only when the
 * scroll detector reports them unhandled.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;

/**
 * @describe 图片剪切自定义控件
 */
public class CropImageView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnClickListener,
        View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MAX_SCALE = 2.0f;    //最大缩放比例
    /**
     * The starting scale and the zoom floor. scale tracks only pinch zoom; rotation through
     * setRotateDegree does not change it.
     */
    private static final float MIN_SCALE = 1.0f; //初始缩放比例
    private ImageView imageView;
    private View cropRectView;
    /**
     * The crop square: the view's full width, a height equal to that width, centred vertically. It
     * is null until the first onGlobalLayout.
     */
    private RectF borderRect;
    /**
     * Every pan, zoom and rotation is posted onto this matrix, and each change is followed by
     * setImageMatrix so the image view shows it.
     */
    private Matrix matrix;
    private float scale = MIN_SCALE;   //缩放比例
    private ScaleGestureDetector scaleGestureDetector;  //缩放监听器
    private GestureDetector gestureDetector;
    /**
     * Global layout fires many times, so this flag limits the centring and border setup to the
     * first pass.
     */
    private boolean firstLayout = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this FrameLayout as the root attaches the layout's children directly to
        // it, so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.crop_image_layout, this);
        imageView = (ImageView) view.findViewById(R.id.zoom_img);
        cropRectView = view.findViewById(R.id.crop_rect);
        ImageView rotateImageView = (ImageView) view.findViewById(R.id.rotate);
        rotateImageView.setOnClickListener(this);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        imageView.setOnTouchListener(this);

    }

    @Override
    protected void onFinishInflate() {
        // The matrix is fetched again in onGlobalLayout, where that value replaces this one before
        // the centring translation.
        matrix = imageView.getImageMatrix();
        super.onFinishInflate();
    }

    /**
     * 图片旋转
     *
     * @param degree 旋转角度
     */
    public void setRotateDegree(float degree) {
        // The rotation turns around the view's centre and runs no border check, so a turned image
        // may not cover borderRect until the next zoom or pan.
        matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
        imageView.setImageMatrix(matrix);
    }

    /**
     * 获取剪切后的图片
     */
    public Bitmap getCropBitmap() {
        Bitmap originalBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Bitmap resizeBmp;
        if (originalBitmap != null) {
            Log.d("originalBitmap", originalBitmap.getWidth() + "," + originalBitmap.getHeight());
            int cropWidth = getWidth();
            RectF rectF = getRectF();
            // These are the offsets of the crop square inside the transformed bitmap. For a
            // 1080-wide view with borderRect.top 420 and an image rect at left -100 and top 300,
            // cropX is 100 and cropY is 120; an edge lying inside the border gives 0.
            int cropX = (int) (rectF.left > borderRect.left ? 0 : -rectF.left);
            int cropY = (int) (rectF.top > borderRect.top ? 0 : borderRect.top - rectF.top);
            Log.d("originalBitmap", "cropX:" + cropX + ",cropY:" + cropY + ",width:" + cropWidth + ",height:" + cropWidth + ",scale" + scale);
            // The bitmap is redrawn through the whole matrix, so the crop sees the same zoom and
            // rotation as the screen.
            Bitmap tempBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
            Log.d("originalBitmap", "tempBitmap.width:" + tempBitmap.getWidth() + ",tempBitmap.height:" + tempBitmap.getHeight());
            // The square is as wide as the view. Each side is cut short when it would run past the
            // transformed bitmap: with cropX 100 and a bitmap width of 1000, the width becomes
            // 900.
            resizeBmp = Bitmap.createBitmap(tempBitmap, cropX, cropY, (cropX + cropWidth) > tempBitmap.getWidth() ? (tempBitmap.getWidth() - cropX) : cropWidth, (cropY + cropWidth) > tempBitmap.getHeight() ? (tempBitmap.getHeight() - cropY) : cropWidth);
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        } else {
            resizeBmp = null;
        }
        return resizeBmp;
    }

    /**
     * 获取图片当前的显示区域
     */
    private RectF getRectF() {
        Matrix matrix = this.matrix;
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            // The drawable's own size mapped through the matrix gives the image's current
            // rectangle in image-view coordinates. Without a drawable the result is an empty
            // rectangle.
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * 加载适当大小的图片，避免OOM
     *
     * @param imagePath 图片地址
     * @param size      目标图片短边长度
     */
    public void loadSampledImage(String imagePath, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions. The second decode, further down, loads the
        // pixels using the sample size chosen from them.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imagePath, options);
        int inSampleSize = 1;
        int width, height;
        Log.d("ImageBitmap", options.outWidth + "," + options.outHeight);
        if (options.outWidth >= options.outHeight) {
            if (options.outWidth > size) {
                // The long side sets the integer sample size, and the target size makes the short
                // side equal to size, keeping the aspect ratio. For 4000x3000 with size 1080,
                // inSampleSize is 3 and the target is 4000 / (3000 / 1080) = 1440 by 1080.
                inSampleSize = options.outWidth / size;
                width = (int) (options.outWidth / ((float) options.outHeight / size));
                height = size;
            } else {
                // When the long side already fits, the sample size stays 1 and the target is a
                // size-by-size square.
                width = size;
                height = size;
            }
        } else {
            if (options.outHeight > size) {
                inSampleSize = options.outHeight / size;
                width = size;
                height = (int) (options.outHeight / ((float) options.outWidth / size));
            } else {
                width = size;
                height = size;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // extractThumbnail scales and crops the decoded bitmap to the target width and height.
        Bitmap sampledBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        imageView.setImageBitmap(sampledBitmap);
        Log.d("ImageBitmap", options.outWidth + "," + options.outHeight);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();//获取缩放比例
        //根据当前缩放比例和要缩放的比例
        if ((scale < MAX_SCALE && factor > 1.0f)
                || (scale > MIN_SCALE && factor < 1.0f)) {
            if (scale * factor < MIN_SCALE) {
                factor = MIN_SCALE / scale;
                scale = MIN_SCALE;
            } else if (scale * factor > MAX_SCALE) {
                // The factor is clamped so the scale lands exactly on the limit. With scale 1.8
                // and factor 1.25 the product is 2.25, so the factor becomes 2 / 1.8, about 1.11,
                // and scale becomes 2.
                factor = MAX_SCALE / scale;
                scale = MAX_SCALE;
            } else {
                scale *= factor;
            }
            //根据中心点缩放
            matrix.postScale(factor, factor, getWidth() / 2, getHeight() / 2);
            // The border check runs before setImageMatrix, so a zoom that would uncover the crop
            // square is corrected within the same frame.
            checkBorder();
            imageView.setImageMatrix(matrix);
        }
        Log.d("ZoomImageView", "------scale:" + scale + ", factor:" + factor);
        // Returning true tells the detector the event was consumed, so the next factor it reports
        // is relative to this one.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to report onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            scaleGestureDetector.onTouchEvent(event);
        }
        // Returning true claims every touch on the image view, so the rest of each gesture keeps
        // arriving here.
        return true;
    }

    @Override
    public void onGlobalLayout() {
        if (firstLayout) {
            // Setting the crop overlay's height to the view width makes it a square that matches
            // borderRect.
            cropRectView.getLayoutParams().height = getWidth();
            // The integer divisions round down. For a 1080x1920 view, borderRect spans y 420 to
            // 1500.
            borderRect = new RectF(0, (getHeight() - getWidth()) / 2, getWidth(), (getHeight() + getWidth()) / 2);
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            matrix = imageView.getImageMatrix();
            // This centres the bitmap at its own pixel size. A 1440x1080 bitmap in a 1080x1920
            // view moves by (-180, 420), so it exactly fills borderRect vertically.
            matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2);//初始化，让原图显示在中心
            imageView.setImageMatrix(matrix);
            firstLayout = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so the view tree does not keep
        // calling it once the view is gone.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rotate:
                // The rotate button in the inflated layout turns the image a quarter turn each
                // time it is pressed.
                setRotateDegree(90);
                break;
        }
    }

    private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d("distance", distanceX + "," + distanceY);
            RectF rectF = getRectF();
            // Panning is allowed only along axes where the image is larger than the crop square.
            if (rectF.width() > borderRect.width() || rectF.height() > borderRect.height()) {
                float realDistanceX = 0;
                float realDistanceY = 0;
                if (rectF.width() > borderRect.width()) {
                    // The distance is the previous position minus the current one, so a negative
                    // distanceX is a drag to the right. That drag is dropped when the image's left
                    // edge is already inside the border, and the opposite drag when its right edge
                    // is.
                    realDistanceX = distanceX < 0 ? (rectF.left > borderRect.left ? 0 : distanceX) : (rectF.right < borderRect.right ? 0 : distanceX);
                }
                if (rectF.height() > borderRect.height()) {
                    realDistanceY = distanceY > 0 ? (rectF.bottom < borderRect.bottom ? 0 : distanceY) : (rectF.top > borderRect.top ? 0 : distanceY);
                }
                // The distances are negated because they point against the finger's movement.
                // limitTranslation then snaps back any overshoot from a large step.
                matrix.postTranslate(-realDistanceX, -realDistanceY);
                limitTranslation();
                imageView.setImageMatrix(matrix);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    private void checkBorder() {
        RectF rectF = getRectF();
        float deltaX = 0;
        float deltaY = 0;
        int width = getWidth();
        int height = getHeight();

        // 缩放时进行边界检测，防止出现白边
        if (rectF.width() >= borderRect.width()) {
            // Horizontally the image is held to the view's edges, 0 and width, which are also
            // borderRect's edges. The right-edge test comes second, so it wins when both apply.
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }

        if (rectF.height() >= borderRect.height()) {
            if (rectF.top > borderRect.top) {
                deltaY = borderRect.top - rectF.top;
            }

            if (rectF.bottom < borderRect.bottom) {
                deltaY = borderRect.bottom - rectF.bottom;
            }
        }
        // 如果宽度小于屏幕宽度，则禁止左右移动
        if (rectF.width() < width) {
            // An image narrower than the view is centred horizontally instead, which overrides the
            // edge correction above.
            deltaX = width * 0.5f - rectF.right + 0.5f * rectF.width();
        }

        // 如果高度小于屏幕高度，则禁止上下移动
        if (rectF.height() < height) {
            // Likewise, an image shorter than the view is centred vertically, overriding the
            // border correction. For a rect from y 500 to 1400 in a 1920-high view, deltaY is 960
            // - 1400 + 450 = 10, which puts its centre at 960.
            deltaY = height * 0.5f - rectF.bottom + 0.5f * rectF.height();
        }
        Log.e("checkBorder", "deltaX = " + deltaX + " , deltaY = " + deltaY);
        matrix.postTranslate(deltaX, deltaY);
    }

    private void limitTranslation() {
        float deltaX = 0;
        float deltaY = 0;

        RectF rectF = getRectF();
        float viewWidth = getWidth();

        // This matches the edge clamping in checkBorder but uses a strict greater-than and has no
        // centring step. It runs after each pan.
        if (rectF.width() > borderRect.width()) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < viewWidth) {
                deltaX = viewWidth - rectF.right;
            }
        }

        if (rectF.height() > borderRect.height()) {
            if (rectF.top > borderRect.top) {
                deltaY = borderRect.top - rectF.top;
            }

            if (rectF.bottom < borderRect.bottom) {
                deltaY = borderRect.bottom - rectF.bottom;
            }
        }
        matrix.postTranslate(deltaX, deltaY);
    }
}
