/*
 * Shows one of 39 avatar pictures, indexed 0 to 38, in an ImageView. The two public setters run
 * the same index-to-avatar switch: one picks pre-rendered grayscale drawables, the other the
 * colour drawables, and both end in setImageResource. A private helper can instead build a
 * grayscale bitmap at run time from any drawable resource id. It reads that resource through the
 * Context kept by each constructor. Indexes outside 0 to 38 leave the resource id at 0 before it
 * is passed on.
 */
package com.obvafen.android.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvafen.android.R;

public class AvatarImageView extends ImageView {

    /**
     * Set by each of the three constructors and read only by setGrayScaleImageResource to decode
     * resources.
     */
    Context context;
    /**
     * Constructor for creating the view in code.
     */
    public AvatarImageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor used when the view is inflated from layout XML with attributes.
     */
    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * Adds a default style attribute on top of the XML attributes.
     */
    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Selects the grayscale drawable for an avatar index. The case order must match
     * setImageWithNoBgAvatarId, so that, for example, index 13 shows the same avatar in both
     * modes.
     */
    public void setImageWithNoBgGrayAvatarId(int p_avatarId) {
        // Stays 0 when the index matches no case, for example -1 or 39, and that 0 reaches
        // setImageResource unchanged.
        int nResId = 0;
        switch (p_avatarId) {
            case 0:        nResId = R.drawable.avatars_larger_geniebot_grayscale; break;
            case 1:        nResId = R.drawable.avatars_larger_brown_shirt_guy_grayscale; break;
            case 2:        nResId = R.drawable.avatars_larger_rich_man_grayscale; break;
            case 3:        nResId = R.drawable.avatars_larger_alien_grayscale; break;
            case 4:        nResId = R.drawable.avatars_larger_diablo_grayscale;; break;
            case 5:        nResId = R.drawable.avatars_larger_einstein_grayscale; break;
            case 6:        nResId = R.drawable.avatars_larger_nerd_grayscale; break;
            case 7:        nResId = R.drawable.avatars_larger_checker_guy_grayscale; break;
            case 8:        nResId = R.drawable.avatars_larger_gray_hat_girl_grayscale; break;
            case 9:        nResId = R.drawable.avatars_larger_cali_girl_grayscale; break;
            case 10:       nResId = R.drawable.avatars_larger_green_dress_girl_grayscale; break;
            case 11:       nResId = R.drawable.avatars_larger_pink_dress_girl_grayscale; break;
            case 12:       nResId = R.drawable.avatars_larger_caveman_grayscale; break;
            case 13:       nResId = R.drawable.avatars_larger_viking_grayscale; break;
			case 14:       nResId = R.drawable.avatars_larger_french_girl_grayscale; break;
			case 15:       nResId = R.drawable.avatars_larger_french_guy_grayscale; break;
			case 16:       nResId = R.drawable.avatars_larger_german_girl_grayscale; break;
			case 17:       nResId = R.drawable.avatars_larger_blue_sweater_guy_grayscale; break;
			case 18:       nResId = R.drawable.avatars_larger_white_shirt_girl_grayscale; break;
			case 19:       nResId = R.drawable.avatars_larger_bling_guy_grayscale; break;
			case 20:       nResId = R.drawable.avatars_larger_afro_guy_grayscale; break;
			case 21:       nResId = R.drawable.avatars_larger_jester_grayscale; break;
			case 22:       nResId = R.drawable.avatars_larger_king_grayscale; break;
			case 23:       nResId = R.drawable.avatars_larger_queen_grayscale; break;
			case 24:       nResId = R.drawable.avatars_larger_cowboy_grayscale; break;
			case 25:       nResId = R.drawable.avatars_larger_cowgirl_grayscale; break;
			case 26:       nResId = R.drawable.avatars_larger_red_dress_girl_grayscale; break;
			case 27:       nResId = R.drawable.avatars_larger_rose_girl_grayscale; break;
			case 28:       nResId = R.drawable.avatars_larger_old_guy_grayscale; break;
			case 29:       nResId = R.drawable.avatars_larger_old_lady_grayscale; break;
			case 30:       nResId = R.drawable.avatars_larger_rasta_grayscale; break;
			case 31:       nResId = R.drawable.avatars_larger_orange_shirt_guy_grayscale; break;
			case 32:       nResId = R.drawable.avatars_larger_hippie_girl_grayscale; break;
			case 33:       nResId = R.drawable.avatars_larger_hippie_guy_grayscale; break;
			case 34:       nResId = R.drawable.avatars_larger_chinese_guy_grayscale; break;
			case 35:       nResId = R.drawable.avatars_larger_chinese_girl_grayscale; break;
			case 36:       nResId = R.drawable.avatars_larger_skull_guy_grayscale; break;
			case 37:       nResId = R.drawable.avatars_larger_spider_girl_grayscale; break;
			case 38:       nResId = R.drawable.avatars_larger_gray_hat_guy_grayscale; break;

            // Unknown indexes end up here without picking a resource.
            default:
                break;
        }
        setImageResource(nResId);
    }

    /**
     * Builds a grayscale copy of a resource at run time instead of using a pre-rendered grayscale
     * drawable. It decodes the resource and writes each pixel's luminance into a new bitmap of the
     * same size and config. It then displays that bitmap and frees the decoded source.
     */
    private void setGrayScaleImageResource(int p_resId) {
        Bitmap orgBitmap = BitmapFactory.decodeResource(context.getResources(), p_resId);

        // Standard luma weights that sum to 1.0, so the weighted result stays within the 0 to 255
        // channel range.
        double GS_RED = 0.299;
        double GS_GREEN = 0.587;
        double GS_BLUE = 0.114;
        // A separate output bitmap is needed because the decoded one is still being read pixel by
        // pixel while the result is written; it copies the source's width, height and config.
        Bitmap bmOut = Bitmap.createBitmap(orgBitmap.getWidth(), orgBitmap.getHeight(), orgBitmap.getConfig());
        int A, R, G, B;
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        // Visits every column and row with getPixel and setPixel, so the cost grows with width
        // times height.
        for(int x = 0; x < width; x++) {
            for(int y = 0; y < height; y++) {
                // Get pixel color
                int pixel = orgBitmap.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                // The int cast truncates the weighted sum; for R=200, G=100, B=50 it is 59.8 +
                // 58.7 + 5.7 = 124.2, which becomes 124.
                B = (int)(GS_RED * R + GS_GREEN * G + GS_BLUE * B);
                // All three channels take the same value, which gives gray; alpha A is carried
                // over unchanged, so transparent areas stay transparent.
                R = G = B;

                // Set new pixel color to output image
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }
        // The view now holds bmOut, so only the source bitmap is recycled below.
        setImageBitmap(bmOut);
        // Frees the decoded source's pixel memory; this must come after the loop, which still
        // reads it.
        orgBitmap.recycle();
    }

    /**
     * Colour counterpart of setImageWithNoBgGrayAvatarId, using the same index order 0 to 38 and
     * the same fallback to resource id 0 for unknown indexes.
     */
    public void setImageWithNoBgAvatarId(int p_avatarId) {
        int nResId = 0;
        switch (p_avatarId) {
            case 0:        nResId = R.drawable.avatars_larger_geniebot; break;
            case 1:        nResId = R.drawable.avatars_larger_brown_shirt_guy; break;
            case 2:        nResId = R.drawable.avatars_larger_rich_man; break;
            case 3:        nResId = R.drawable.avatars_larger_alien; break;
            case 4:        nResId = R.drawable.avatars_larger_diablo;; break;
            case 5:        nResId = R.drawable.avatars_larger_einstein; break;
            case 6:        nResId = R.drawable.avatars_larger_nerd; break;
            case 7:        nResId = R.drawable.avatars_larger_checker_guy; break;
            case 8:        nResId = R.drawable.avatars_larger_gray_hat_girl; break;
            case 9:        nResId = R.drawable.avatars_larger_cali_girl; break;
            case 10:       nResId = R.drawable.avatars_larger_green_dress_girl; break;
            case 11:       nResId = R.drawable.avatars_larger_pink_dress_girl; break;
            case 12:       nResId = R.drawable.avatars_larger_caveman; break;
            case 13:       nResId = R.drawable.avatars_larger_viking; break;
			case 14:       nResId = R.drawable.avatars_larger_french_girl; break;
			case 15:       nResId = R.drawable.avatars_larger_french_guy; break;
			case 16:       nResId = R.drawable.avatars_larger_german_girl; break;
			case 17:       nResId = R.drawable.avatars_larger_blue_sweater_guy; break;
			case 18:       nResId = R.drawable.avatars_larger_white_shirt_girl; break;
			case 19:       nResId = R.drawable.avatars_larger_bling_guy; break;
			case 20:       nResId = R.drawable.avatars_larger_afro_guy; break;
			case 21:       nResId = R.drawable.avatars_larger_jester; break;
			case 22:       nResId = R.drawable.avatars_larger_king; break;
			case 23:       nResId = R.drawable.avatars_larger_queen; break;
			case 24:       nResId = R.drawable.avatars_larger_cowboy; break;
			case 25:       nResId = R.drawable.avatars_larger_cowgirl; break;
			case 26:       nResId = R.drawable.avatars_larger_red_dress_girl; break;
			case 27:       nResId = R.drawable.avatars_larger_rose_girl; break;
			case 28:       nResId = R.drawable.avatars_larger_old_guy; break;
			case 29:       nResId = R.drawable.avatars_larger_old_lady; break;
			case 30:       nResId = R.drawable.avatars_larger_rasta; break;
			case 31:       nResId = R.drawable.avatars_larger_orange_shirt_guy; break;
			case 32:       nResId = R.drawable.avatars_larger_hippie_girl; break;
			case 33:       nResId = R.drawable.avatars_larger_hippie_guy; break;
			case 34:       nResId = R.drawable.avatars_larger_chinese_guy; break;
			case 35:       nResId = R.drawable.avatars_larger_chinese_girl; break;
			case 36:       nResId = R.drawable.avatars_larger_skull_guy; break;
			case 37:       nResId = R.drawable.avatars_larger_spider_girl; break;
			case 38:       nResId = R.drawable.avatars_larger_gray_hat_guy; break;

            default:
                break;
        }
        // Called even when no case matched, so an unknown index still passes resource id 0 to
        // setImageResource.
        setImageResource(nResId);


	}

}
