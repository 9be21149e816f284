/*
 * Builds an ImageInfo.Result by copying the maps, MIME type, pixel map and URI into its fields.
 * Width, height and the center coordinates come from the optional Rect and PointF.
 */
package media.info;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import imaging.ImageInfo;

import java.util.Map;

public class ResultFactory
{
    public static ImageInfo.Result createResult(Map<String, Object> imageData, Map<String, Object> imageAttributes, Map<String, Object> text, Rect area, String mimeType, PointF center, Map<String, Object> options, Object pixelMap, Uri uri)
    {
        ImageInfo.Result result = new ImageInfo.Result();
        // A null area leaves width and height as the new Result sets them. For example, Rect(2, 3,
        // 12, 7) gives width 12 - 2 = 10 and height 7 - 3 = 4.
        if(area != null)
        {
            result.width = area.width();
            result.height = area.height();
        }
        result.mimeType = mimeType;
        // A null center likewise leaves centerX and centerY untouched.
        if(center != null)
        {
            result.centerX = center.x;
            result.centerY = center.y;
        }
        result.pixelMap = pixelMap;
        result.uri = uri;
        // The maps are stored by reference, so later changes the caller makes to them also show up
        // in the result.
        result.text = text;
        result.options = options;
        result.imageAttributes = imageAttributes;
        result.imageData = imageData;
        return result;
    }

}
